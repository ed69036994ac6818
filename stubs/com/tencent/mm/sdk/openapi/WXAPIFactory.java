// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (no registry serves
// this package). There is no WeChat here: the api it makes says WeChat is not installed, unless a
// test has called setWXAppForTest.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static volatile boolean installedForTest = false;
    private static volatile int payErrCodeForTest = -2;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    /**
     * Test hook only; main code never calls it. installed true makes every api say WeChat is
     * installed and supported and accept sendReq, and its handleIntent reports a PayResp with
     * payErrCode (0 paid, -1 error, -2 cancelled). installed false restores the default.
     */
    public static void setWXAppForTest(boolean installed, int payErrCode) {
        installedForTest = installed;
        payErrCodeForTest = payErrCode;
    }

    private static final class StandInApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return installedForTest;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return installedForTest;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return installedForTest;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!installedForTest) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = payErrCodeForTest;
            handler.onResp(resp);
            return true;
        }
    }
}
