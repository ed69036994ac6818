/*
 * Gson base model that carries the subscription log id shared by subclasses.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

public class SubscriptionBase {
    @Expose
    public long subscriptionLogId;
}
