package cn.dorridor.engoo.views;

/**
 * States of the list footer (partial_list_footer). ListFooterBinding shows the progress bar for
 * LOADING, the retry icon for RETRY and the error row for ERROR. Any other value, including the
 * initial 0, hides all three.
 */
public final class ListFooterState {
    private ListFooterState() {}

    public static final int LOADING = 1;
    public static final int RETRY = 2;
    public static final int ERROR = 3;
}
