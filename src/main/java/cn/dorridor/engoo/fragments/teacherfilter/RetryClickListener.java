package cn.dorridor.engoo.fragments.teacherfilter;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final TeacherListFragment fragment;
    private final int position;

    private RetryClickListener(TeacherListFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    public static View.OnClickListener create(TeacherListFragment fragment, int position) {
        return new RetryClickListener(fragment, position);
    }

    @Override
    public void onClick(View v) {
        TeacherListFragment.retryPage(fragment, position);
    }
}
