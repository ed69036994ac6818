/*
 * Builds a Retrofit service over OkHttp and adds two wrappers that subclasses chain around each
 * call. doOnApiError copies errors into one static subject shared by every client, and
 * withDefaultSchedulers runs the request on the io scheduler and delivers on the Android main
 * thread. apiError exposes that subject, so a single subscriber can react to failures from any
 * client. Subclasses apply doOnApiError first, then withDefaultSchedulers.
 */
package cn.dorridor.engoo.network;

import android.content.Context;
import android.support.annotation.Keep;

import cn.dorridor.engoo.account.AccountService;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.internal.operators.OnSubscribeDoOnEach;
import rx.internal.util.ActionObserver;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class BaseApiClient<Service> {
  /**
   * Static, so errors from every client instance reach the same observers; serialized because
   * onNext can come from several io threads, and as a PublishSubject it gives late subscribers no
   * earlier errors.
   */
  private static final Subject<Throwable, Throwable> apiErrorSubject =
          new SerializedSubject<>(PublishSubject.create());
  private Cache cache;
  protected final Context context;
  protected final Service service;

  public BaseApiClient(Context context, String url, Class<Service> serviceClass, AccountService accountService) {
    this.context = context;

    // One MiB disk cache; the directory is named after EngooApiClient for every subclass, so all
    // clients share it.
    this.cache = new Cache(new File(this.context.getCacheDir(), EngooApiClient.class.getSimpleName()), 1024 * 1024);

    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(chain -> {
              // Reads the token on every request, so a token stored after construction applies
              // without rebuilding the client.
              Request request = chain.request().newBuilder()
                      .addHeader("Authorization", "Token token=" + accountService.getAuthToken())
                      .build();
              return chain.proceed(request);
            })
            .build();

    GsonBuilder gsonBuilder = new GsonBuilder();
    // Maps Java names to snake case, e.g. totalCount to total_count, and only @Expose fields are
    // written or read.
    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    Gson gson = gsonBuilder
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    this.service = new Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(url)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(serviceClass);
  }

  /**
   * Builds no HTTP stack: context and cache stay null, so getCache returns null.
   */
  public BaseApiClient(Service service) {
    this.context = null;
    this.service = service;
  }

  @SuppressWarnings("unchecked")
  public rx.Observable<Throwable> apiError() {
    // asObservable hides the subject, so subscribers cannot push into it.
    return withDefaultSchedulers(apiErrorSubject.asObservable());
  }

  /**
   * The error still reaches the subscriber; it is copied to the subject on whatever thread it
   * occurs.
   */
  protected <T> rx.Observable<T> doOnApiError(rx.Observable<T> observable) {
    // Forwards every error to the shared error subject.
    ActionObserver<T> observer = new ActionObserver<T>(Actions.empty(), apiErrorSubject::onNext, Actions.empty());
    return rx.Observable.create(new OnSubscribeDoOnEach<T>(observable, observer));
  }

  Cache getCache() {
    return this.cache;
  }

  @Keep
  public Service getService() {
    return service;
  }

  protected <T> rx.Observable<T> withDefaultSchedulers(rx.Observable<T> observable) {
    return observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
  }

}
