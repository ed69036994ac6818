package cn.dorridor.engoo.views;

/**
 * Paging states the list fragments write into the list footer. The shown states equal the
 * ListFooterState values; the others match none of them, so the footer stays hidden.
 */
public final class LoadState {
    private LoadState() {}

    /** More pages can be loaded and no request runs: footer hidden. */
    public static final int IDLE = 0;
    /** The last page has been loaded: footer hidden. */
    public static final int END = 4;
    /** A later page is being loaded: progress bar. */
    public static final int LOADING = ListFooterState.LOADING;
    /** A later page failed: error row, whose click retries. */
    public static final int FAILED = ListFooterState.ERROR;

    /** Same as IDLE. */
    public static final int HAS_MORE = IDLE;
    /** Same as END. */
    public static final int NO_MORE = END;
    /** Same as FAILED. */
    public static final int ERROR = FAILED;
}
