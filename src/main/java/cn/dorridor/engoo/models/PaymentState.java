/*
 * Gson model that holds a single payment status flag.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

public final class PaymentState {

    @Expose
    public boolean paymentStatus;
}
