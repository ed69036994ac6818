/*
 * Starts an Alipay payment and reports its outcome as a single Result. pay wraps a blocking
 * PayTask.payV2 call in an Observable that runs on the io scheduler and delivers on the Android
 * main thread. Each subscription starts a new payment. getInstance returns a lazily built shared
 * instance, while pay is static and needs none.
 */
package cn.dorridor.engoo.payment;

import android.app.Activity;

import cn.dorridor.engoo.models.AlipayRequest;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AlipayPayment extends Payment<AlipayRequest> {

    private static AlipayPayment instance = null;

    private AlipayPayment() {
    }

    public static synchronized AlipayPayment getInstance() {
        if (instance == null) {
            instance = new AlipayPayment();
        }

        return instance;
    }

    public static Observable<Result> pay(final Activity activity, AlipayRequest request) {
        return Observable.create((Observable.OnSubscribe<Result>) subscriber -> {
            try {
                PayTask payTask = new PayTask(activity);
                Map<String, String> orderInfo = payTask.payV2(request.orderInfo, true);
                // A missing resultStatus makes this switch throw NullPointerException, which the
                // catch turns into onError. Any status other than the two cases below becomes
                // ERROR, carrying the raw code as its message.
                switch (orderInfo.get("resultStatus")) {
                    case "9000":
                        subscriber.onNext(new Result(Status.SUCCESS));
                        break;
                    case "6001":
                        subscriber.onNext(new Result(Status.CANCEL));
                        break;
                    default:
                        subscriber.onNext(
                                new Result(Status.ERROR, orderInfo.get("resultStatus")));
                        break;
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
