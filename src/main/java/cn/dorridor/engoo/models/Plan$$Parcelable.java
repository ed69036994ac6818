/*
 * Carries a Plan through an Android Parcel. writeToParcel and CREATOR each create a fresh
 * IdentityCollection and call the static write and read. write emits an identity key and then the
 * plan's fields. A plan already written in the same traversal is emitted as its key only, and read
 * returns the instance already built for that key. The two methods must keep the same field order
 * and encoding, including the 1/0 booleans and the marker before the optional coupon id.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Plan$$Parcelable implements Parcelable, ParcelWrapper<Plan>
{

    public static final Creator<Plan$$Parcelable> CREATOR = new Creator<Plan$$Parcelable>() {
        public Plan$$Parcelable createFromParcel(Parcel parcel )
        {
            return new Plan$$Parcelable(Plan$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Plan$$Parcelable[] newArray(int size)
        {
            return new Plan$$Parcelable[size];
        }
    }
;
    private Plan plan;

    public Plan$$Parcelable(Plan plan)
    {
        this.plan = plan;
    }

    public Plan getParcel()
    {
        return plan;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(plan, parcel, i, new IdentityCollection());
    }

    public static void write(Plan plan, Parcel parcel, int i, IdentityCollection parcelidentitymap)
    {
        // getKey gives -1 for a plan not yet recorded; any other value is a back-reference.
        int j = parcelidentitymap.getKey(plan);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcelidentitymap.put(plan));
            parcel.writeInt(plan.purchasable ? 1 : 0);
            parcel.writeInt(plan.additionalDays);
            parcel.writeInt(plan.lessonNumber);
            parcel.writeInt(plan.nativePlan ? 1 : 0);
            parcel.writeFloat(plan.price);
            parcel.writeLong(plan.lessonPlanId);
            parcel.writeInt(plan.ticketSale ? 1 : 0);
            parcel.writeString(plan.description);
            parcel.writeString(plan.title);
            // The nullable couponId is written as -1 alone for null, otherwise as 1 followed by
            // the long value.
            if(plan.couponId == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(plan.couponId.longValue());
            }
        }
    }

    public static Plan read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        boolean flag = true;
        boolean flag1 = false;
        // Reads the identity key first; a known key short-circuits to the existing instance.
        int i = parcel.readInt();
        Plan plan1;
        if(parcelidentitymap.containsKey(i))
        {
            // A reserved key marks a plan that is still being decoded; meeting it again would
            // recurse without end, so an exception is thrown.
            if(parcelidentitymap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            plan1 = (Plan)parcelidentitymap.get(i);
        } else
        {
            int j;
            Long long1;
            boolean flag2;
            boolean flag3;
            boolean flag4;
            // The fresh Plan is registered under a reserved key before its fields are read, then
            // stored under key i at the end.
            j = parcelidentitymap.reserve();
            Plan plan2 = new Plan();
            parcelidentitymap.put(j, plan2);
            // Booleans decode as true only for 1.
            if(parcel.readInt() == 1)
                flag4 = flag;
            else
                flag4 = false;
            plan2.purchasable = flag4;
            plan2.additionalDays = parcel.readInt();
            plan2.lessonNumber = parcel.readInt();
            if(parcel.readInt() == 1)
                flag3 = flag;
            else
                flag3 = false;
            plan2.nativePlan = flag3;
            plan2.price = parcel.readFloat();
            plan2.lessonPlanId = parcel.readLong();
            if(parcel.readInt() == 1)
                flag2 = flag;
            else
                flag2 = flag1;
            plan2.ticketSale = flag2;
            plan2.description = parcel.readString();
            plan2.title = parcel.readString();
            // Any non-negative marker means a long follows; write only ever produces -1 or 1 here.
            if(parcel.readInt() >= 0)
                long1 = Long.valueOf(parcel.readLong());
            else
                long1 = null;
            plan2.couponId = long1;
            parcelidentitymap.put(i, plan2);
            plan1 = plan2;
        }
        return plan1;
    }
}
