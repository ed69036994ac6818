/*
 * Listener interface with two no-argument callbacks, onShown and onHidden.
 */
package cn.dorridor.engoo.views;

public interface ViewStateListener {
    void onShown();
    void onHidden();
}
