/*
 * A Runnable that calls TimeListFragment.onPagePosted for the fragment given to create, on
 * whatever thread the runnable is posted to.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

final class PagePostedRunnable implements Runnable {
    private final TimeListFragment fragment;

    private PagePostedRunnable(TimeListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TimeListFragment fragment) {
        return new PagePostedRunnable(fragment);
    }

    @Override
    public void run() {
        TimeListFragment.onPagePosted(fragment);
    }
}
