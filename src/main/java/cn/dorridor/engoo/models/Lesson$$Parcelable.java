/*
 * Wraps a Lesson so it can travel through an Android Parcel. CREATOR and writeToParcel each start
 * a fresh IdentityCollection and hand off to the static read and write, which encode the Lesson's
 * fields one after another. The identity collection lets an instance that was already written be
 * sent again as just its key, and lets read return the same object for that key. read must consume
 * exactly the sequence of values write produces, in the same order and with the same types.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Lesson$$Parcelable implements Parcelable, ParcelWrapper<Lesson>
{

    /**
     * Rebuilds the wrapper when a parcel is unmarshalled. Each call reads with its own empty
     * identity collection, so shared references are kept only within one parcel.
     */
    public static final Creator<Lesson$$Parcelable> CREATOR = new Creator<Lesson$$Parcelable>() {
        public Lesson$$Parcelable createFromParcel(Parcel parcel )
        {
            return new Lesson$$Parcelable(Lesson$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Lesson$$Parcelable[] newArray(int size)
        {
            return new Lesson$$Parcelable[size];
        }
    }
;
    private Lesson lesson;

    public Lesson$$Parcelable(Lesson lesson)
    {
        this.lesson = lesson;
    }

    public Lesson getParcel()
    {
        return lesson;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(lesson, parcel, i, new IdentityCollection());
    }

    /**
     * Writes the identity key first. When getKey finds the lesson already recorded (any value but
     * -1), nothing else follows, so a lesson reached twice in one traversal is written once. The
     * flags argument i is not used by any field here.
     */
    public static void write(Lesson lesson, Parcel parcel, int i, IdentityCollection parcelidentitymap)
    {
        int j = parcelidentitymap.getKey(lesson);
        if(j != -1)
            parcel.writeInt(j);
        else
        {
            // put records the lesson and returns its new key, which read uses to recognise later
            // references. The booleans below are written as 1 or 0 ints, and the Date goes through
            // writeSerializable.
            parcel.writeInt(parcelidentitymap.put(lesson));
            parcel.writeString(lesson.image);
            parcel.writeInt(lesson.isBookableByMonth ? 1 : 0);
            parcel.writeString(lesson.teacherName);
            parcel.writeInt(lesson.isBookableByTicket ? 1 : 0);
            parcel.writeLong(lesson.lessonId);
            parcel.writeInt(lesson.isBookableByNativeTicket ? 1 : 0);
            parcel.writeString(lesson.statusMessage);
            parcel.writeLong(lesson.teacherId);
            parcel.writeSerializable(lesson.lessonStartDatetime);
            parcel.writeString(lesson.countryFlag);
            parcel.writeString(lesson.countryName);
            parcel.writeInt(lesson.nativeFlag ? 1 : 0);
            parcel.writeInt(lesson.status);
        }
    }

    public static Lesson read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        boolean flag = true;
        boolean flag1 = false;
        // The leading int is the identity key. A key already present means this lesson was decoded
        // earlier in the same parcel, and that same instance is returned.
        int i = parcel.readInt();
        Lesson lesson1;
        if(parcelidentitymap.containsKey(i))
        {
            // A key that is reserved but not yet filled belongs to an object still being built, so
            // following it would loop; decoding stops with an exception.
            if(parcelidentitymap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            lesson1 = (Lesson)parcelidentitymap.get(i);
        } else
        {
            // The empty Lesson is registered under a reserved key before any field is read.
            int j = parcelidentitymap.reserve();
            Lesson lesson = new Lesson();
            parcelidentitymap.put(j, lesson);
            lesson.image = parcel.readString();
            boolean flag2;
            // Only 1 decodes as true; 0 or any other value gives false.
            if(parcel.readInt() == 1)
                flag2 = flag;
            else
                flag2 = false;
            lesson.isBookableByMonth = flag2;
            lesson.teacherName = parcel.readString();
            boolean flag3;
            if(parcel.readInt() == 1)
                flag3 = flag;
            else
                flag3 = false;
            lesson.isBookableByTicket = flag3;
            lesson.lessonId = parcel.readLong();
            boolean flag4;
            if(parcel.readInt() == 1)
                flag4 = flag;
            else
                flag4 = false;
            lesson.isBookableByNativeTicket = flag4;
            lesson.statusMessage = parcel.readString();
            lesson.teacherId = parcel.readLong();
            lesson.lessonStartDatetime = (Date)parcel.readSerializable();
            lesson.countryFlag = parcel.readString();
            lesson.countryName = parcel.readString();
            if(parcel.readInt() == 1)
                flag1 = flag;
            lesson.nativeFlag = flag1;
            lesson.status = parcel.readInt();
            // Stores the finished lesson under the key read from the stream, so a later occurrence
            // of the same key returns this instance.
            parcelidentitymap.put(i, lesson);
            lesson1 = lesson;
        }
        return lesson1;
    }
}
