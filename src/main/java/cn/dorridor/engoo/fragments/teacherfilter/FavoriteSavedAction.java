package cn.dorridor.engoo.fragments.teacherfilter;

import rx.functions.Action1;

final class FavoriteSavedAction implements Action1 {
    private final TeacherDetailFragment fragment;
    private final boolean favorite;

    FavoriteSavedAction(TeacherDetailFragment fragment, boolean favorite) {
        this.fragment = fragment;
        this.favorite = favorite;
    }

    @Override
    public void call(Object response) {
        TeacherDetailFragment.onFavoriteSaved(fragment, favorite);
    }
}
