/*
 * Carries a Coupon, whose only field is its code, through an Android Parcel. writeToParcel and the
 * CREATOR each open a new IdentityCollection and delegate to the static write and read. These send
 * an int key before the code, so an instance already written in the same pass is sent as the key
 * alone and read back as the same object.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Coupon$$Parcelable implements Parcelable, ParcelWrapper<Coupon> {

    private Coupon coupon$$0;

    public static final Parcelable.Creator<Coupon$$Parcelable> CREATOR = new Creator<Coupon$$Parcelable>() {
        @Override
        public Coupon$$Parcelable createFromParcel(Parcel in) {
            return new Coupon$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public Coupon$$Parcelable[] newArray(int size) {
            return new Coupon$$Parcelable[size];
        }
    };

    public Coupon$$Parcelable(Coupon coupon) {
        coupon$$0 = coupon;
    }

    @Override
    public Coupon getParcel() {
        return coupon$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(coupon$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * read mirrors write. A known key returns the stored coupon, and a reserved key aborts with an
     * instance-loop error. An unseen key builds a new Coupon, registers it under a reserved slot,
     * reads the code, then stores the coupon under the parcel's key.
     */
    public static Coupon read(Parcel parcel, IdentityCollection identityMap) {
        Coupon coupon;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                coupon = (Coupon) identityMap.get(identity);
            }
        } else {
            int identity2 = identityMap.reserve();
            coupon = new Coupon();
            identityMap.put(identity2, coupon);
            coupon.couponCode = parcel.readString();
            identityMap.put(identity, coupon);
        }
        return coupon;
    }

    /**
     * Writes one int, plus the code when identityMap.getKey returns -1. A null couponCode round-trips as null
     * through writeString and readString.
     */
    public static void write(Coupon coupon, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(coupon);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(coupon));
            parcel.writeString(coupon.couponCode);
        }
    }
}
