package cn.dorridor.engoo.network;

import android.content.Context;
import android.support.annotation.Keep;

import cn.dorridor.engoo.account.AccountService;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.d.a.y;
import rx.schedulers.Schedulers;

public class BaseApiClient<Service> {
  /**
   * Static, so errors from every client instance reach every apiError() subscriber.
   */
  private static final rx.i.e_2<Throwable, Throwable> apiErrorSubject =
          new rx.i.d_2<>(rx.i.b_2.h());
  private Cache cache;
  protected final Context context;
  protected final Service service;

  public BaseApiClient(Context context, String url, Class<Service> clz, AccountService accountService) {
    this.context = context;

    // A 1 MiB cache (1024 * 1024 bytes) in a directory named after EngooApiClient, so
    // AuthApiClient uses the same directory.
    this.cache = new Cache(new File(this.context.getCacheDir(), EngooApiClient.class.getSimpleName()), 1024 * 1024);

    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(chain -> {
              // The token is read on every request, so a new token applies without rebuilding the
              // client.
              Request request = chain.request().newBuilder()
                      .addHeader("Authorization", "Token token=" + accountService.getToken())
                      .build();
              return chain.proceed(request);
            })
            .build();

    com.google.gson.f gsonBuilder = new com.google.gson.f();
    // Java camelCase fields map to snake_case JSON keys, e.g. totalCount to total_count.
    gsonBuilder.a = com.google.gson.c_2.LOWER_CASE_WITH_UNDERSCORES;
    com.google.gson.e_2 gson = gsonBuilder
            .a()
            .b();

    this.service = new e.l.a_2()
            .a(okHttpClient)
            .a(url)
            .a(e.a.a.e_2.a())
            .a(e.b.a.a_2.a(gson))
            .a()
            .a(clz);
  }

  /**
   * For a ready-made service; context and cache stay null, so getCache returns null.
   */
  public BaseApiClient(Service service) {
    this.context = null;
    this.service = service;
  }

  @SuppressWarnings("unchecked")
  public rx.e_2<Throwable> apiError() {
    // The shared operator instance is untyped, so the lifted observable is re-typed here.
    return withDefaultSchedulers((rx.e_2<Throwable>) (rx.e_2<?>) apiErrorSubject.a(y.a_2.a));
  }

  protected <T> rx.e_2<T> doOnApiError(rx.e_2<T> observable) {
    // Forwards every error to the shared error subject.
    rx.d.e.a_2<T> observer = new rx.d.e.a_2<T>(rx.c.c_2.a(), apiErrorSubject::a, rx.c.c_2.a());
    return rx.e_2.a(new rx.d.a.g<T>(observable, observer));
  }

  Cache getCache() {
    return this.cache;
  }

  @Keep
  public Service getService() {
    return service;
  }

  protected <T> rx.e_2<T> withDefaultSchedulers(rx.e_2<T> observable) {
    return observable
            .b(Schedulers.io())
            .a(rx.a.b.a_2.a());
  }

}
