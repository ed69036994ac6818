/*
 * A raw Action1 that ignores the emitted value and calls TeacherDetailFragment.onFavoriteSaved
 * with the fragment and flag fixed at construction.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import rx.functions.Action1;

final class FavoriteSavedAction implements Action1 {
    private final TeacherDetailFragment fragment;
    private final boolean flag;

    FavoriteSavedAction(TeacherDetailFragment fragment, boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void call(Object x0) {
        TeacherDetailFragment.onFavoriteSaved(fragment, flag);
    }
}
