/*
 * A Runnable that calls TimeListFragment.onListPosted for the fragment given to create, on
 * whatever thread the runnable is posted to.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

final class ListPostedRunnable implements Runnable {
    private final TimeListFragment fragment;

    private ListPostedRunnable(TimeListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TimeListFragment fragment) {
        return new ListPostedRunnable(fragment);
    }

    @Override
    public void run() {
        TimeListFragment.onListPosted(fragment);
    }
}
