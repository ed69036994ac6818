/*
 * Callback interface with a single no-argument, no-result method, onComplete.
 */
package cn.dorridor.engoo.views;

public interface ActionCallback {
    void onComplete();
}
