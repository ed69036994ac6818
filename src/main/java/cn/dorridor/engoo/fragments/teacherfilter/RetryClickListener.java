package cn.dorridor.engoo.fragments.teacherfilter;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final TeacherListFragment fragment;
    private final int offset;

    private RetryClickListener(TeacherListFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    public static View.OnClickListener create(TeacherListFragment fragment, int offset) {
        return new RetryClickListener(fragment, offset);
    }

    @Override
    public void onClick(View v) {
        TeacherListFragment.retryPage(fragment, offset);
    }
}
