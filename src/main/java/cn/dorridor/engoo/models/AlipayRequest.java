/*
 * Request data holding an order string, marked for Parceler and Gson.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

@Parcel
public class AlipayRequest extends SubscriptionBase {
    @Expose
    public String orderInfo;
}
