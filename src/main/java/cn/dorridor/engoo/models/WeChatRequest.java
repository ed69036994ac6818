/*
 * Gson and Parceler model for a WeChat payment request, adding seven string fields to the
 * inherited subscription log id.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class WeChatRequest extends SubscriptionBase {

    /**
     * "package" is a Java keyword, so the JSON key is mapped onto packageValue.
     */
    @SerializedName("package")
    @Expose
    public String packageValue;
    @Expose
    public String appid;
    @Expose
    public String sign;
    @Expose
    public String partnerid;
    @Expose
    public String prepayid;
    @Expose
    public String noncestr;
    @Expose
    public String timestamp;
}
