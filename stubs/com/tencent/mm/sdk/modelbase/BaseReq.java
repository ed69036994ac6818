// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (no registry serves
// this package); the app only passes requests to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
