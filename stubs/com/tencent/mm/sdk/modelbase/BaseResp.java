// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (no registry serves
// this package); only the members the app reads.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
