package cn.dorridor.engoo.fragments.teacherfilter;

final class RetryRunnable implements Runnable {
    private final TimeListFragment fragment;

    private RetryRunnable(TimeListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TimeListFragment fragment) {
        return new RetryRunnable(fragment);
    }

    @Override
    public void run() {
        TimeListFragment.onListPosted(fragment);
    }
}
