package cn.dorridor.engoo.fragments.booking;

import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.network.PagedResponse;

import rx.c.g;

/**
 * Three-argument combiner: casts member, then two paged responses in that order, and hands them to
 * BookingDetailFragment.combineResponses.
 */
final class MemberBookingFunc implements g {
  private static final MemberBookingFunc INSTANCE = new MemberBookingFunc();

  private MemberBookingFunc() {
  }

  public static g getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object a(Object member, Object firstResponse, Object secondResponse) {
    return BookingDetailFragment.combineResponses((Member) member, (PagedResponse) firstResponse, (PagedResponse) secondResponse);
  }
}
