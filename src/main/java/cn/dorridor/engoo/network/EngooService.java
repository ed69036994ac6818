/*
 * Retrofit declaration of the main API endpoints. Each method's annotations fix the HTTP verb and
 * path: @Path fills ids into the URL, @Query appends parameters and @Body sends a Gson-serialized
 * entity. Paths start with a slash, so they resolve from the host root of the base URL. Replies
 * are parsed by the Gson set up in BaseApiClient, so only the @Expose fields of the models bind.
 */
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Date;
import java.util.List;

public interface EngooService {
  @DELETE(value = "/v1/books/{id}")
  rx.Observable<IdResponse> deleteBook(@Path(value = "id") long id, @Query(value = "status_code") int statusCode);

  @DELETE(value = "/v1/favorite_teachers/{id}")
  rx.Observable<IdResponse> deleteFavoriteTeachers(@Path(value = "id") long id, @Query(value = "status_code") int statusCode);

  @GET(value = "/v1/books/{id}")
  rx.Observable<Book> getBook(@Path(value = "id") long id, @Query(value = "status_code") int statusCode);

  @GET(value = "/v1/lessons/{id}")
  rx.Observable<Lesson> getLesson(@Path(value = "id") long id, @Query(value = "status_code") int statusCode);

  @GET(value = "/v1/members/me")
  rx.Observable<Member> getMembersMe(@Query(value = "status_code") int statusCode);

  @GET(value = "/v1/subscription_logs/{id}")
  rx.Observable<PaymentState> getSubscriptionLogs(@Path(value = "id") long id);

  @GET(value = "/v1/teachers/{id}")
  rx.Observable<Teacher> getTeacher(@Path(value = "id") long id);

  @GET(value = "/v1/books")
  rx.Observable<PagedResponse<Book>> listBook(
          @Query(value = "limit") int limit,
          @Query(value = "offset") int offset,
          @Query(value = "status") String status,
          @Query(value = "status_code") int statusCode);

  @GET(value = "/v1/condition_teachers")
  rx.Observable<PagedResponse<Teacher>> listConditionTeachers(
          @Query(value = "limit") int limit,
          @Query(value = "offset") int offset,
          @Query(value = "free_word") String freeWord,
          @Query(value = "country_id") String countryId,
          @Query(value = "gender") Integer gender,
          @Query(value = "age") String age,
          @Query(value = "teacher_type") String teacherType,
          @Query(value = "favorite") boolean favorite,
          @Query(value = "native") boolean nativeTeacher,
          @Query(value = "over_three_years") boolean overThreeYears
  );

  @GET(value = "/v1/lesson_plans")
  rx.Observable<PagedResponse<Plan>> listLessonPlan();

  @GET(value = "/v1/materials")
  rx.Observable<PagedResponse<Material>> listMaterials();

  @GET(value = "/v1/countries/region")
  rx.Observable<PagedResponse<Region>> listRegion();

  @GET(value = "/v1/teacher_types")
  rx.Observable<PagedResponse<TeacherType>> listTeacherType();

  @GET(value = "/v1/vacant_teachers")
  rx.Observable<GroupedResponse<Date, List<Teacher>>> listVacantTeachers(
          @Query(value = "limit") int limit,
          @Query(value = "offset") int offset,
          @Query(value = "start_datetime") String startDatetime,
          @Query(value = "end_datetime") String endDatetime,
          @Query(value = "free_word") String freeWord,
          @Query(value = "country_id") String countryId,
          @Query(value = "gender") Integer gender,
          @Query(value = "age") String age,
          @Query(value = "teacher_type") String teacherType,
          @Query(value = "favorite") boolean favorite,
          @Query(value = "native") boolean nativeTeacher,
          @Query(value = "over_three_years") boolean overThreeYears
  );

  @PATCH(value = "/v1/books/{id}")
  rx.Observable<IdResponse> patchBook(@Path(value = "id") long id, @Body Book entity, @Query(value = "status_code") int statusCode);

  @PATCH(value = "/v1/members/me")
  rx.Observable<IdResponse> patchMembersMe(@Body Member entity, @Query(value = "status_code") int statusCode);

  @POST(value = "/v1/books")
  rx.Observable<IdResponse> postBook(@Body Book entity);

  @POST(value = "/v1/books/{book_id}/evaluate")
  rx.Observable<IdResponse> postBookEvaluate(@Path(value = "book_id") long id, @Body Book book, @Query(value = "status_code") int statusCode);

  @POST(value = "/v1/coupons")
  rx.Observable<SimpleResponse> postCoupons(@Body Coupon entity);

  @POST(value = "/v1/favorite_teachers")
  rx.Observable<IdResponse> postFavoriteTeachers(@Body Teacher entity, @Query(value = "status_code") int statusCode);

  @POST(value = "/v1/subscription_logs?service=alipay")
  rx.Observable<AlipayRequest> postSubscriptionLogsAlipay(@Body Plan plan);

  @POST(value = "/v1/subscription_logs?service=wechat")
  rx.Observable<WeChatRequest> postSubscriptionLogsWeChat(@Body Plan plan);
}
