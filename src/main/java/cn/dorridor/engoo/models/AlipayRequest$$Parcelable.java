/*
 * Copies an AlipayRequest to and from an Android Parcel as its order string followed by a long,
 * wrapped so it can travel as a Parcelable. The writeToParcel method and CREATOR each start a
 * fresh IdentityCollection. The static write and read methods use that collection so an object
 * already seen is stored as just its integer key. The read method must consume values in exactly
 * the order that write produced them.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AlipayRequest$$Parcelable
    implements Parcelable, ParcelWrapper<AlipayRequest>
{

    public AlipayRequest$$Parcelable(AlipayRequest alipayrequest)
    {
        alipayRequest = alipayrequest;
    }

    public static AlipayRequest read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        // The leading int is either the key of an object already rebuilt in this pass, or a new
        // key whose fields follow.
        int i = parcel.readInt();
        if (parcelidentitymap.containsKey(i))
        {
            // A reserved key with no finished object means that object is still being built, so a
            // reference back to it is a loop.
            if (parcelidentitymap.isReserved(i))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (AlipayRequest)parcelidentitymap.get(i);
            }
        } else
        {
            // Reserve a slot before construction so that instance loops can be detected
            int j = parcelidentitymap.reserve();
            AlipayRequest alipayrequest = new AlipayRequest();
            parcelidentitymap.put(j, alipayrequest);
            // Order must match write: the string first, then the long.
            alipayrequest.orderInfo = parcel.readString();
            alipayrequest.subscriptionLogId = parcel.readLong();
            // Registering under the writer's key lets later back-references in this parcel resolve
            // to this same instance.
            parcelidentitymap.put(i, alipayrequest);
            return alipayrequest;
        }
    }

    public static void write(AlipayRequest alipayrequest, Parcel parcel, int i, IdentityCollection parcelidentitymap)
    {
        // A result of -1 means the object has not been written in this pass; any other key is
        // written alone, with no fields.
        int j = parcelidentitymap.getKey(alipayrequest);
        if (j != -1)
        {
            parcel.writeInt(j);
            return;
        } else
        {
            // The key that put assigns is written first, so read can register the rebuilt object
            // under it.
            parcel.writeInt(parcelidentitymap.put(alipayrequest));
            parcel.writeString(alipayrequest.orderInfo);
            parcel.writeLong(alipayrequest.subscriptionLogId);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public AlipayRequest getParcel()
    {
        return alipayRequest;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new collection per call means shared references are only collapsed within a single
        // parcel.
        write(alipayRequest, parcel, i, new IdentityCollection());
    }

    public static final Parcelable.Creator<AlipayRequest$$Parcelable> CREATOR = new Parcelable.Creator<AlipayRequest$$Parcelable>() {

        public final AlipayRequest$$Parcelable createFromParcel(Parcel parcel)
        {
            return new AlipayRequest$$Parcelable(AlipayRequest$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final AlipayRequest$$Parcelable[] newArray(int i)
        {
            return new AlipayRequest$$Parcelable[i];
        }

    };
    private AlipayRequest alipayRequest;

}
