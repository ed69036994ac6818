package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CompoundButton;

final class FilterCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    private final TimeListFragment fragment;

    private FilterCheckedListener(TimeListFragment fragment) {
        this.fragment = fragment;
    }

    public static android.widget.CompoundButton.OnCheckedChangeListener create(TimeListFragment fragment) {
        return new FilterCheckedListener(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TimeListFragment.onFilterChecked(fragment, isChecked);
    }
}
