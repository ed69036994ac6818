// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp (no registry serves this
// package): the answer to a pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    /**
     * 5 is the WeChat SDK's type of a pay response.
     */
    @Override
    public int getType() {
        return 5;
    }
}
