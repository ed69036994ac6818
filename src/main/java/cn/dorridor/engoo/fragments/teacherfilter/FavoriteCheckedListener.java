/*
 * Adapts a check change to TimeListFragment.onFavoriteChecked and passes only the new checked
 * state, ignoring the button itself. create returns it as the platform listener type.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CompoundButton;

final class FavoriteCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    private final TimeListFragment fragment;

    private FavoriteCheckedListener(TimeListFragment fragment) {
        this.fragment = fragment;
    }

    public static android.widget.CompoundButton.OnCheckedChangeListener create(TimeListFragment fragment) {
        return new FavoriteCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TimeListFragment.onFavoriteChecked(fragment, isChecked);
    }
}
