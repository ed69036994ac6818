package cn.dorridor.engoo.fragments.teacherfilter;

import android.view.View;

final class PageClickListener implements View.OnClickListener {
    private final TimeListFragment fragment;
    private final int offset;

    private PageClickListener(TimeListFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    public static View.OnClickListener create(TimeListFragment fragment, int offset) {
        return new PageClickListener(fragment, offset);
    }

    @Override
    public void onClick(View v) {
        TimeListFragment.retryPage(fragment, offset);
    }
}
