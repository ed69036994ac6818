/*
 * Payment providers with a string key and a label resource id; EngooApiClient chooses endpoints by
 * constant, not by key.
 */
package cn.dorridor.engoo.models.options;

import cn.dorridor.engoo.R;

public enum PaymentService {
  ALIPAY("alipay", R.string.alipay),
  WECHAT("wechat", R.string.wechat);

  public final String service;
  public final int name;

  PaymentService(String service, int name) {
    this.service = service;
    this.name = name;
  }
}
