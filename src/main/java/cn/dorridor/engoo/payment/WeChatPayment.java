/*
 * Routes WeChat pay responses back to a waiting observer. Outside code holds the singleton from
 * getInstance and sets its api and resultSubject before the payment starts. handleResponse later
 * passes the returned Intent to that api and turns a pay response into one Result on the subject.
 * It then completes the subject, drops it and unregisters the app. Because it is a ReplaySubject,
 * an observer that subscribes after the Result was emitted still receives it.
 */
package cn.dorridor.engoo.payment;

import android.content.Intent;

import cn.dorridor.engoo.models.WeChatRequest;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public final class WeChatPayment extends Payment<WeChatRequest> {

    private static WeChatPayment instance = null;
    public rx.subjects.ReplaySubject<Result> resultSubject;
    public IWXAPI api;

    private WeChatPayment() {
    }

    public static synchronized WeChatPayment getInstance() {
        if (instance == null) {
            instance = new WeChatPayment();
        }

        return instance;
    }

    /**
     * Does nothing when no instance exists or its api is unset, so an Intent that arrives before
     * setup is ignored.
     */
    public static void handleResponse(Intent intent) {
        if (instance == null) {
            return;
        }
        IWXAPI api = instance.api;
        if (api == null) {
            return;
        }
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public final void onReq(BaseReq baseReq) {
                //none
            }

            @Override
            public final void onResp(BaseResp baseResp) {
                // 5 is the response type of a pay request
                if (baseResp.getType() == 5) {
                    PayResp resp = (PayResp) baseResp;
                    Status status;
                    // Example: errCode 0 gives SUCCESS, -1 gives ERROR with message "-1", -2 gives
                    // CANCEL, and any other code gives ERROR with a null message.
                    switch (resp.errCode) {
                        case 0:
                            status = Status.SUCCESS;
                            instance.resultSubject.onNext(new
                                    Result(status));
                            break;
                        case -1:
                            status = Status.ERROR;
                            instance.resultSubject.onNext(new
                                    Result(status, String.valueOf(resp.errCode)));
                            break;
                        case -2:
                            status = Status.CANCEL;
                            instance.resultSubject.onNext(new
                                    Result(status));
                            break;
                        default:
                            instance.resultSubject.onNext(new
                                    Result(Status.ERROR));
                            break;
                    }
                    instance.resultSubject.onCompleted();
                    // Because the subject is cleared here, the next payment needs a fresh subject
                    // assigned before its response arrives.
                    instance.resultSubject = null;
                    instance.api.unregisterApp();
                }
            }
        });
    }
}
