/*
 * Parceler wrapper that moves a WeChatRequest through an Android Parcel. write puts down an
 * identity int and then the seven strings and the subscription log id, and read must take them
 * back in exactly that order. IdentityCollection tracks which objects have been seen: an object
 * seen before is written as its identity alone, and reading that identity returns the object
 * already built. CREATOR starts each unparceling with a fresh collection.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WeChatRequest$$Parcelable
    implements Parcelable, ParcelWrapper<WeChatRequest>
{

    /**
     * Android looks up this public static CREATOR to rebuild the wrapper. Each top-level read
     * starts with an empty IdentityCollection, so identities only resolve within one parcel.
     */
    public static final Parcelable.Creator<WeChatRequest$$Parcelable> CREATOR = new Parcelable.Creator<WeChatRequest$$Parcelable>() {
        @Override
        public final WeChatRequest$$Parcelable createFromParcel(Parcel parcel)
        {
            return new WeChatRequest$$Parcelable(WeChatRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public final WeChatRequest$$Parcelable[] newArray(int i)
        {
            return new WeChatRequest$$Parcelable[i];
        }
    };
    private WeChatRequest weChatRequest;

    public WeChatRequest$$Parcelable(WeChatRequest request)
    {
        weChatRequest = request;
    }

    public static WeChatRequest read(Parcel parcel, IdentityCollection identityMap)
    {
        // Every record starts with its identity, written by write before any field.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved identity means this object is still being built further up the call
            // chain, so it cannot be returned yet.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (WeChatRequest)identityMap.get(identity);
            }
        }
        // The reservation slot is filled before the fields are read, so a nested reference to the
        // same object finds it there.
        int reservation = identityMap.reserve();
        WeChatRequest request = new WeChatRequest();
        identityMap.put(reservation, request);
        // The field order must match write exactly. Reading out of step would assign the wrong
        // values, for example appid into packageValue.
        request.packageValue = parcel.readString();
        request.appid = parcel.readString();
        request.sign = parcel.readString();
        request.partnerid = parcel.readString();
        request.prepayid = parcel.readString();
        request.noncestr = parcel.readString();
        request.timestamp = parcel.readString();
        request.subscriptionLogId = parcel.readLong();
        // The object is also registered under the identity taken from the parcel, so a later
        // back-reference to it resolves here.
        identityMap.put(identity, request);
        return request;
    }

    public static void write(WeChatRequest request, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // i is reused to hold the object's key, which is -1 when the object has not been written
        // yet.
        i = identityMap.getKey(request);
        if (i != -1)
        {
            // An object already written becomes only its identity, which read turns back into the
            // existing instance.
            parcel.writeInt(i);
            return;
        } else
        {
            // put registers the object and returns its new identity, which goes in front of the
            // fields.
            parcel.writeInt(identityMap.put(request));
            parcel.writeString(request.packageValue);
            parcel.writeString(request.appid);
            parcel.writeString(request.sign);
            parcel.writeString(request.partnerid);
            parcel.writeString(request.prepayid);
            parcel.writeString(request.noncestr);
            parcel.writeString(request.timestamp);
            parcel.writeLong(request.subscriptionLogId);
            return;
        }
    }

    @Override
    public int describeContents()
    {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public WeChatRequest getParcel()
    {
        return weChatRequest;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A fresh IdentityCollection is used for each top-level write, matching the fresh one used
        // by CREATOR on read.
        write(weChatRequest, parcel, i, new IdentityCollection());
    }
}
