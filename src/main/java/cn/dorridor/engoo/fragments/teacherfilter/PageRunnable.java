package cn.dorridor.engoo.fragments.teacherfilter;

final class PageRunnable implements Runnable {
    private final TimeListFragment fragment;

    private PageRunnable(TimeListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TimeListFragment fragment) {
        return new PageRunnable(fragment);
    }

    @Override
    public void run() {
        TimeListFragment.onPagePosted(fragment);
    }
}
