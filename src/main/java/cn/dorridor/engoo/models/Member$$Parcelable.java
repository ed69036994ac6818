/*
 * Moves a Member through an Android Parcel together with its two Ticket lists. writeToParcel and
 * CREATOR each open a fresh IdentityCollection and delegate to the static write and read. The same
 * collection is passed on to Ticket$$Parcelable for every ticket, so a Ticket that appears in both
 * lists, or twice in one, is written once and decoded as one shared object. read pulls values in
 * exactly the order write emits them, so any field change has to be made on both sides.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Member$$Parcelable implements Parcelable, ParcelWrapper<Member>
{

    public static final Creator<Member$$Parcelable> CREATOR = new Creator<Member$$Parcelable>() {
        public Member$$Parcelable createFromParcel(Parcel parcel )
        {
            return new Member$$Parcelable(Member$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Member$$Parcelable[] newArray(int size)
        {
            return new Member$$Parcelable[size];
        }
    }
;
    private Member member;

    public Member$$Parcelable(Member member)
    {
        this.member = member;
    }

    public Member getParcel()
    {
        return member;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(member, parcel, i, new IdentityCollection());
    }

    public static void write(Member member, Parcel parcel, int i, IdentityCollection parcelidentitymap)
    {
        // A key other than -1 means this member was already written in this traversal, so only the
        // key is emitted.
        int j = parcelidentitymap.getKey(member);
        if(j != -1)
            parcel.writeInt(j);
        else
        {
            parcel.writeInt(parcelidentitymap.put(member));
            // Each list is encoded as -1 for null, or as its size followed by each Ticket. An
            // empty list writes 0 and reads back as an empty list, not as null.
            if(member.tickets == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(member.tickets.size());
                // Each ticket is written through the shared identity collection with the same
                // flags, so repeated tickets become back-references.
                for(Iterator iterator = member.tickets.iterator(); iterator.hasNext(); Ticket$$Parcelable.write((Ticket)iterator.next(), parcel, i, parcelidentitymap));
            }
            parcel.writeInt(member.gender);
            parcel.writeInt(member.nativeTicketsNumber);
            parcel.writeInt(member.freeTrial ? 1 : 0);
            parcel.writeString(member.memberStatus);
            if(member.nativeTickets == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(member.nativeTickets.size());
                for(Iterator iterator1 = member.nativeTickets.iterator(); iterator1.hasNext(); Ticket$$Parcelable.write((Ticket)iterator1.next(), parcel, i, parcelidentitymap));
            }
            parcel.writeString(member.qqId);
            parcel.writeString(member.skype);
            parcel.writeInt(member.transferTickets);
            parcel.writeInt(member.incomingLessonsCount);
            parcel.writeString(member.phoneNumber);
            parcel.writeString(member.talkToolPriority);
            // Dates go through writeSerializable and are cast back to Date in read.
            parcel.writeSerializable(member.startPaymentDate);
            parcel.writeString(member.nickname);
            parcel.writeInt(member.remainingLessons);
            parcel.writeString(member.email);
            parcel.writeString(member.status);
            parcel.writeSerializable(member.expirationDate);
        }
    }

    public static Member read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        // Reads the leading identity key. A key already seen returns the earlier Member instead of
        // reading more.
        int i = parcel.readInt();
        Member member2;
        if(parcelidentitymap.containsKey(i))
        {
            // A reserved key belongs to a member still under construction; reaching it again would
            // loop, so decoding aborts.
            if(parcelidentitymap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            member2 = (Member)parcelidentitymap.get(i);
        } else
        {
            Member member1;
            int j;
            int l;
            // The new Member is registered under a reserved key before its ticket lists are read,
            // and the ticket reads use the same collection.
            j = parcelidentitymap.reserve();
            member1 = new Member();
            parcelidentitymap.put(j, member1);
            l = parcel.readInt();
            ArrayList<Ticket> arraylist;
            // A negative count is the null marker that write emits for a missing list; a count of
            // 0 yields an empty list.
            if(l < 0)
            {
                arraylist = null;
            } else
            {
                // Capacity is sized from the count. Each Ticket is read with the shared identity
                // collection, so back-references to a ticket resolve to the same instance.
                arraylist = new ArrayList<>(l);
                for(int k = 0; k < l; k++)
                    arraylist.add(Ticket$$Parcelable.read(parcel, parcelidentitymap));
            }
            member1.tickets = arraylist;
            member1.gender = parcel.readInt();
            member1.nativeTicketsNumber = parcel.readInt();
            // Only 1 reads as true.
            member1.freeTrial = parcel.readInt() == 1;
            member1.memberStatus = parcel.readString();
            int i1 = parcel.readInt();
            ArrayList<Ticket> arraylist1;
            if(i1 >= 0)
            {
                arraylist1 = new ArrayList<>(i1);
                for(int l1 = 0; l1 < i1; l1++)
                    arraylist1.add(Ticket$$Parcelable.read(parcel, parcelidentitymap));
            } else
            {
                arraylist1 = null;
            }
            member1.nativeTickets = arraylist1;
            member1.qqId = parcel.readString();
            member1.skype = parcel.readString();
            member1.transferTickets = parcel.readInt();
            member1.incomingLessonsCount = parcel.readInt();
            member1.phoneNumber = parcel.readString();
            member1.talkToolPriority = parcel.readString();
            member1.startPaymentDate = (Date)parcel.readSerializable();
            member1.nickname = parcel.readString();
            member1.remainingLessons = parcel.readInt();
            member1.email = parcel.readString();
            member1.status = parcel.readString();
            member1.expirationDate = (Date)parcel.readSerializable();
            // Registers the member again under the key from the stream, so later references to
            // that key return this instance.
            parcelidentitymap.put(i, member1);
            member2 = member1;
        }
        return member2;
    }
}
