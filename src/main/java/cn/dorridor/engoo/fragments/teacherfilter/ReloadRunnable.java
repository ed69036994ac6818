package cn.dorridor.engoo.fragments.teacherfilter;

final class ReloadRunnable implements Runnable {
    private final TeacherListFragment fragment;

    private ReloadRunnable(TeacherListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(TeacherListFragment fragment) {
        return new ReloadRunnable(fragment);
    }

    @Override
    public void run() {
        TeacherListFragment.showNoMoreFooter(fragment);
    }
}
