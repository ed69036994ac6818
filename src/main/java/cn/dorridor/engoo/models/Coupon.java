/*
 * Observable coupon model for data binding whose code, marked with @Expose for Gson, also drives a
 * derived validity flag.
 */
package cn.dorridor.engoo.models;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import cn.dorridor.engoo.BR;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

@Parcel
public class Coupon extends BaseObservable {
    private static final int COUPON_CODE_LENGTH = 6;

    @Expose
    String couponCode;

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * True only for a code of exactly six characters: "AB12CD" passes, "AB12C" fails the length
     * test, and null or empty fail both.
     */
    public boolean isChangeValid() {
        final boolean isNotEmpty = !TextUtils.isEmpty(this.getCouponCode());
        final boolean isValidLength = this.getCouponCode() != null && this.getCouponCode().length() == COUPON_CODE_LENGTH;
        return isNotEmpty && isValidLength;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        // notify the data binding layer of the dependent properties
        notifyPropertyChanged(BR.couponCode);
        // changeValid is computed from couponCode, so bound views re-read it on every code change.
        notifyPropertyChanged(BR.changeValid);
    }
}
