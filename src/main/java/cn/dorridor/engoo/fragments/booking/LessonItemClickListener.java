package cn.dorridor.engoo.fragments.booking;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards item clicks to LessonListFragment.onItemClicked, passing only the position. The row id
 * is ignored.
 */
final class LessonItemClickListener implements AdapterView.OnItemClickListener {
  private final LessonListFragment fragment;

  private LessonItemClickListener(LessonListFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(LessonListFragment fragment) {
    return new LessonItemClickListener(fragment);
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    LessonListFragment.onItemClicked(fragment, position);
  }
}
