package cn.dorridor.engoo.fragments.booking;

import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.network.PagedResponse;

import rx.functions.Func3;

/**
 * Three-argument combiner: casts member, then two paged responses in that order, and hands them to
 * IncomingLessonListFragment.combineResponses.
 */
final class MemberBookingFunc implements Func3 {
  private static final MemberBookingFunc INSTANCE = new MemberBookingFunc();

  private MemberBookingFunc() {
  }

  public static Func3 getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object call(Object member, Object books, Object materials) {
    return IncomingLessonListFragment.combineResponses((Member) member, (PagedResponse) books, (PagedResponse) materials);
  }
}
