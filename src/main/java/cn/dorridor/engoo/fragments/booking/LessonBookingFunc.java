/*
 * Combines the three results zipped in BookingFragment.loadLesson into one list, in the order
 * lesson, materials page, member.
 */
package cn.dorridor.engoo.fragments.booking;

import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.network.PagedResponse;

import java.util.Arrays;

import rx.functions.Func3;

final class LessonBookingFunc implements Func3 {
  private static final LessonBookingFunc INSTANCE = new LessonBookingFunc();

  private LessonBookingFunc() {
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call(Object lesson, Object materials, Object member) {
    // The casts match the zip order, and the fragment reads the results back by index 0, 1 and 2.
    return Arrays.asList((Lesson) lesson, (PagedResponse) materials, (Member) member);
  }
}
