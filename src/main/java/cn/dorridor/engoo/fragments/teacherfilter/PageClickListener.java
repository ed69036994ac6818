package cn.dorridor.engoo.fragments.teacherfilter;

import android.view.View;

final class PageClickListener implements View.OnClickListener {
    private final TimeListFragment fragment;
    private final int page;

    private PageClickListener(TimeListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    public static View.OnClickListener create(TimeListFragment fragment, int page) {
        return new PageClickListener(fragment, page);
    }

    @Override
    public void onClick(View v) {
        TimeListFragment.retryPage(fragment, page);
    }
}
