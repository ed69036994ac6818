package cn.dorridor.engoo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dorridor.engoo.payment.WeChatPayment;

/**
 * The activity WeChat opens after a payment (the SDK's `<package>.wxapi.WXPayEntryActivity`
 * convention). It hands the result intent to WeChatPayment, whose result stream the payment
 * screen waits on, and closes at once.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPayment.handleResponse(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatPayment.handleResponse(intent);
        finish();
    }
}
