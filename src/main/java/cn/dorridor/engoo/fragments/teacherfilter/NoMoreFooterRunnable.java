/*
 * A Runnable that calls TeacherListFragment.showNoMoreFooter for the fragment given to create, on
 * whatever thread the runnable is posted to.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

final class NoMoreFooterRunnable implements Runnable {
    private final TeacherListFragment fragment;

    private NoMoreFooterRunnable(TeacherListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TeacherListFragment fragment) {
        return new NoMoreFooterRunnable(fragment);
    }

    @Override
    public void run() {
        TeacherListFragment.showNoMoreFooter(fragment);
    }
}
