package cn.dorridor.engoo.fragments.teacherfilter;

import android.animation.Animator;

final class AnimationEndListener implements Animator.AnimatorListener {

    final TeacherDetailFragment.TeacherDetailHolder holder;
    final int imageResId;

    AnimationEndListener(TeacherDetailFragment.TeacherDetailHolder holder, int imageResId) {
        this.holder = holder;
        this.imageResId = imageResId;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TeacherDetailFragment.TeacherDetailHolder.getBinding(holder).imageTeacherInfoButton.setImageResource(imageResId);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
