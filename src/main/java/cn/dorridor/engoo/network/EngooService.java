package cn.dorridor.engoo.network;

import cn.dorridor.engoo.models.AlipayRequest;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Coupon;
import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Material;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.models.PaymentState;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.models.Region;
import cn.dorridor.engoo.models.SimpleResponse;
import cn.dorridor.engoo.models.Teacher;
import cn.dorridor.engoo.models.TeacherType;
import cn.dorridor.engoo.models.WeChatRequest;

import e.c.n;
import e.c.o;
import e.c.s;
import e.c.t;

import java.util.Date;
import java.util.List;

/**
 * Paths start with "/", so they resolve against the host root and drop any path in the base URL.
 */
public interface EngooService {
  @e.c.b_2(a = "/v1/books/{id}")
  rx.e_2<IdResponse> deleteBook(@s(a = "id") long id, @t(a = "status_code") int statusCode);

  @e.c.b_2(a = "/v1/favorite_teachers/{id}")
  rx.e_2<IdResponse> deleteFavoriteTeachers(@s(a = "id") long id, @t(a = "status_code") int statusCode);

  @e.c.f(a = "/v1/books/{id}")
  rx.e_2<Book> getBook(@s(a = "id") long id, @t(a = "status_code") int statusCode);

  @e.c.f(a = "/v1/lessons/{id}")
  rx.e_2<Lesson> getLesson(@s(a = "id") long id, @t(a = "status_code") int statusCode);

  @e.c.f(a = "/v1/members/me")
  rx.e_2<Member> getMembersMe(@t(a = "status_code") int statusCode);

  @e.c.f(a = "/v1/subscription_logs/{id}")
  rx.e_2<PaymentState> getSubscriptionLogs(@s(a = "id") long id);

  @e.c.f(a = "/v1/teachers/{id}")
  rx.e_2<Teacher> getTeacher(@s(a = "id") long id);

  @e.c.f(a = "/v1/books")
  rx.e_2<PagedResponse<Book>> listBook(
          @t(a = "limit") int limit,
          @t(a = "offset") int offset,
          @t(a = "status") String status,
          @t(a = "status_code") int statusCode);

  @e.c.f(a = "/v1/condition_teachers")
  rx.e_2<PagedResponse<Teacher>> listConditionTeachers(
          @t(a = "limit") int limit,
          @t(a = "offset") int offset,
          @t(a = "free_word") String freeWord,
          @t(a = "country_id") String countryId,
          @t(a = "gender") Integer gender,
          @t(a = "age") String age,
          @t(a = "teacher_type") String teacherType,
          @t(a = "favorite") boolean favorite,
          @t(a = "native") boolean nativeTeacher,
          @t(a = "over_three_years") boolean overThreeYears
  );

  @e.c.f(a = "/v1/lesson_plans")
  rx.e_2<PagedResponse<Plan>> listLessonPlan();

  @e.c.f(a = "/v1/materials")
  rx.e_2<PagedResponse<Material>> listMaterials();

  @e.c.f(a = "/v1/countries/region")
  rx.e_2<PagedResponse<Region>> listRegion();

  @e.c.f(a = "/v1/teacher_types")
  rx.e_2<PagedResponse<TeacherType>> listTeacherType();

  @e.c.f(a = "/v1/vacant_teachers")
  rx.e_2<GroupedResponse<Date, List<Teacher>>> listVacantTeachers(
          @t(a = "limit") int limit,
          @t(a = "offset") int offset,
          @t(a = "start_datetime") String startDatetime,
          @t(a = "end_datetime") String endDatetime,
          @t(a = "free_word") String freeWord,
          @t(a = "country_id") String countryId,
          @t(a = "gender") Integer gender,
          @t(a = "age") String age,
          @t(a = "teacher_type") String teacherType,
          @t(a = "favorite") boolean favorite,
          @t(a = "native") boolean nativeTeacher,
          @t(a = "over_three_years") boolean overThreeYears
  );

  @n(a = "/v1/books/{id}")
  rx.e_2<IdResponse> patchBook(@s(a = "id") long id, @e.c.a_2 Book entity, @t(a = "status_code") int statusCode);

  @n(a = "/v1/members/me")
  rx.e_2<IdResponse> patchMembersMe(@e.c.a_2 Member entity, @t(a = "status_code") int statusCode);

  @o(a = "/v1/books")
  rx.e_2<IdResponse> postBook(@e.c.a_2 Book entity);

  @o(a = "/v1/books/{book_id}/evaluate")
  rx.e_2<IdResponse> postBookEvaluate(@s(a = "book_id") long id, @e.c.a_2 Book book, @t(a = "status_code") int statusCode);

  @o(a = "/v1/coupons")
  rx.e_2<SimpleResponse> postCoupons(@e.c.a_2 Coupon entity);

  @o(a = "/v1/favorite_teachers")
  rx.e_2<IdResponse> postFavoriteTeachers(@e.c.a_2 Teacher entity, @t(a = "status_code") int statusCode);

  /**
   * Both subscription posts share /v1/subscription_logs. They differ only in the service query
   * value in the path and in their response types.
   */
  @o(a = "/v1/subscription_logs?service=alipay")
  rx.e_2<AlipayRequest> postSubscriptionLogsAlipay(@e.c.a_2 Plan plan);

  @o(a = "/v1/subscription_logs?service=wechat")
  rx.e_2<WeChatRequest> postSubscriptionLogsWeChat(@e.c.a_2 Plan plan);
}
