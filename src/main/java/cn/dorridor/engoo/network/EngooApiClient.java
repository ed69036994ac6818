/*
 * Main API client: each public method calls one EngooService endpoint, sends its errors to the
 * shared apiError stream and delivers results on the main thread. It also keeps the latest member
 * in a BehaviorSubject, fed by getMembersMe responses and by memberPublish, which memberObservable
 * replays to each new subscriber. clearCache swaps in an empty subject.
 */
package cn.dorridor.engoo.network;

import android.content.Context;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Coupon;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Material;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.models.PaymentState;
import cn.dorridor.engoo.models.Region;
import cn.dorridor.engoo.models.SimpleResponse;
import cn.dorridor.engoo.models.SubscriptionBase;
import cn.dorridor.engoo.models.Teacher;
import cn.dorridor.engoo.models.TeacherType;
import cn.dorridor.engoo.models.options.BookStatus;
import cn.dorridor.engoo.models.options.PaymentService;

import java.util.Date;
import java.util.List;

import rx.functions.Actions;
import rx.internal.operators.OnSubscribeDoOnEach;
import rx.internal.util.ActionObserver;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class EngooApiClient extends BaseApiClient<EngooService> {
  /**
   * Replays only the most recent member to new subscribers; serialized because getMembersMe
   * responses arrive on io threads while memberPublish may be called from any thread.
   */
  private Subject<Member, Member> memberSubject = new SerializedSubject<>(BehaviorSubject.create());

  public EngooApiClient(EngooService service) {
    super(service);
  }

  public EngooApiClient(Context context) {
    this(context, context.getString(R.string.url_api_host));
  }

  public EngooApiClient(Context context, String url) {
    super(context, url, EngooService.class, new AccountService(context));
  }

  /**
   * Only onNext is forwarded; errors and completion never reach the member subject, so it does not
   * terminate through this path.
   */
  private rx.Observable<Member> doOnMemberNext(rx.Observable<Member> observable) {
    // Publishes every received member to the member subject.
    ActionObserver<Member> observer = new ActionObserver<Member>(memberSubject::onNext, Actions.empty(), Actions.empty());
    return rx.Observable.create(new OnSubscribeDoOnEach<Member>(observable, observer));
  }

  /**
   * Replaces the subject rather than emptying it: observables already returned by memberObservable
   * keep the old subject and see no further members, so callers must subscribe again.
   */
  public void clearCache() {
    memberSubject = new SerializedSubject<>(BehaviorSubject.create());
  }

  public rx.Observable<IdResponse> deleteBook(Book book) {
    // Passes the fixed status_code 200 as a query parameter, as do the other calls whose endpoint
    // declares one.
    return withDefaultSchedulers(doOnApiError(service.deleteBook(book.getId(), 200)));
  }

  public rx.Observable<IdResponse> deleteFavoriteTeachers(Teacher teacher) {
    return withDefaultSchedulers(doOnApiError(service.deleteFavoriteTeachers(teacher.getId(), 200)));
  }

  public rx.Observable<Book> getBook(long id) {
    return withDefaultSchedulers(doOnApiError(service.getBook(id, 200)));
  }

  public rx.Observable<Lesson> getLesson(long id) {
    return withDefaultSchedulers(doOnApiError(service.getLesson(id, 200)));
  }

  public rx.Observable<Member> getMembersMe() {
    // doOnApiError is upstream of doOnMemberNext, and both sit inside withDefaultSchedulers, so
    // the member is published before delivery moves to the main thread.
    return withDefaultSchedulers(doOnMemberNext(doOnApiError(service.getMembersMe(200))));
  }

  public rx.Observable<PaymentState> getSubscriptionLog(long id) {
    return withDefaultSchedulers(doOnApiError(service.getSubscriptionLogs(id)));
  }

  public rx.Observable<Teacher> getTeacher(long id) {
    return withDefaultSchedulers(doOnApiError(service.getTeacher(id)));
  }

  public rx.Observable<PagedResponse<Book>> listBook(int limit, int offset) {
    // Uses the "incoming" status; listHistory calls the same endpoint with "history".
    return withDefaultSchedulers(doOnApiError(service.listBook(limit, offset, BookStatus.INCOMING.getValue(), 200)));
  }

  public rx.Observable<PagedResponse<Teacher>> listConditionTeacher(int limit, int offset, Filter filter) {
    // Retrofit leaves null filter values out of the query, so unset fields add no condition; the
    // booleans are always sent.
    return withDefaultSchedulers(doOnApiError(service.listConditionTeachers(limit, offset,
            filter.getFreeWord(), filter.countriesToString(), filter.gendersToInteger(),
            filter.agesToString(), filter.teacherTypesToString(), filter.isFavorite(), filter.isNativeTeacher(),
            filter.isOverThreeYears())));
  }

  public rx.Observable<PagedResponse<Book>> listHistory(int limit, int offset) {
    return withDefaultSchedulers(doOnApiError(service.listBook(limit, offset, BookStatus.HISTORY.getValue(), 200)));
  }

  public rx.Observable<PagedResponse<Plan>> listLessonPlan() {
    return withDefaultSchedulers(doOnApiError(service.listLessonPlan()));
  }

  public rx.Observable<PagedResponse<Material>> listMaterials() {
    return withDefaultSchedulers(doOnApiError(service.listMaterials()));
  }

  public rx.Observable<PagedResponse<Region>> listRegion() {
    return withDefaultSchedulers(doOnApiError(service.listRegion()));
  }

  public rx.Observable<PagedResponse<TeacherType>> listTeacherType() {
    return withDefaultSchedulers(doOnApiError(service.listTeacherType()));
  }

  public rx.Observable<GroupedResponse<Date, List<Teacher>>> listVacantTeacher(int limit, int offset, Filter filter) {
    // Same filter as listConditionTeacher plus the start and end of the time window; results come
    // grouped by date in a GroupedResponse.
    return withDefaultSchedulers(doOnApiError(service.listVacantTeachers(limit, offset,
            filter.datetimeStartToString(), filter.datetimeEndToString(), filter.getFreeWord(),
            filter.countriesToString(), filter.gendersToInteger(), filter.agesToString(),
            filter.teacherTypesToString(), filter.isFavorite(), filter.isNativeTeacher(),
            filter.isOverThreeYears())));
  }

  public rx.Observable<Member> memberObservable() {
    // Not wrapped in doOnApiError; new subscribers receive the latest member at once if one was
    // published.
    return withDefaultSchedulers(memberSubject);
  }

  public void memberPublish(Member member) {
    // Pushes straight into the current subject; observers of memberObservable receive it on the
    // main thread.
    memberSubject.onNext(member);
  }

  public rx.Observable<IdResponse> patchBook(Book book) {
    return withDefaultSchedulers(doOnApiError(service.patchBook(book.getId(), book, 200)));
  }

  public rx.Observable<IdResponse> patchMembersMe(Member member) {
    return withDefaultSchedulers(doOnApiError(service.patchMembersMe(member, 200)));
  }

  public rx.Observable<IdResponse> postBook(Book book) {
    return withDefaultSchedulers(doOnApiError(service.postBook(book)));
  }

  public rx.Observable<IdResponse> postBookEvaluate(Book book) {
    return withDefaultSchedulers(doOnApiError(service.postBookEvaluate(book.getId(), book, 200)));
  }

  public rx.Observable<SimpleResponse> postCoupons(Coupon coupon) {
    return withDefaultSchedulers(doOnApiError(service.postCoupons(coupon)));
  }

  public rx.Observable<IdResponse> postFavoriteTeachers(Teacher teacher) {
    return withDefaultSchedulers(doOnApiError(service.postFavoriteTeachers(teacher, 200)));
  }

  public rx.Observable<? extends SubscriptionBase> postSubscriptionLogs(Plan plan,
                                                                 PaymentService method) {
    rx.Observable<? extends SubscriptionBase> observable = null;
    // Each case calls the endpoint whose fixed service query matches the provider; the wildcard
    // type holds because Alipay and WeChat return different SubscriptionBase subtypes. A null
    // method throws NullPointerException at the switch.
    switch (method) {
      case ALIPAY:
        observable = withDefaultSchedulers(doOnApiError(service.postSubscriptionLogsAlipay(plan)));
        break;
      case WECHAT:
        observable = withDefaultSchedulers(doOnApiError(service.postSubscriptionLogsWeChat(plan)));
        break;
    }
    return observable;
  }
}
