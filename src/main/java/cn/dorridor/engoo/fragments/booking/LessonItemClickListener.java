/*
 * Adapts an AdapterView item click to MaterialSelectFragment's static onItemClicked hook, so list
 * rows report the chosen position to that fragment.
 */
package cn.dorridor.engoo.fragments.booking;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards item clicks to MaterialSelectFragment.onItemClicked, passing only the position. The row id
 * is ignored.
 */
final class LessonItemClickListener implements AdapterView.OnItemClickListener {
  private final MaterialSelectFragment fragment;

  private LessonItemClickListener(MaterialSelectFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call makes a new listener that holds a strong reference to the fragment it was created
   * for.
   */
  public static AdapterView.OnItemClickListener create(MaterialSelectFragment fragment) {
    return new LessonItemClickListener(fragment);
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    MaterialSelectFragment.onItemClicked(fragment, position);
  }
}
