/*
 * Wraps a Book as an Android Parcelable. writeToParcel hands the wrapped instance to the static
 * write, and CREATOR rebuilds one through the static read and wraps it again. write and read walk
 * the fields in the same order and encoding. Both pass one IdentityCollection down into the nested
 * Material writes and reads, so an instance already met in the same parcel is encoded as its key
 * alone. A fresh collection is made for each top-level write or read, so keys never carry over
 * between parcels.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.ParcelWrapper;

public class Book$$Parcelable
    implements Parcelable, ParcelWrapper<cn.dorridor.engoo.models.Book>
{

    /**
     * The wrapped Book; getParcel returns this same instance, not a copy.
     */
    private cn.dorridor.engoo.models.Book book;

    public Book$$Parcelable(cn.dorridor.engoo.models.Book book) {
        this.book = book;
    }

    /**
     * Returns 0 because only ints, longs, strings and serializables are written, never file
     * descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public cn.dorridor.engoo.models.Book getParcel() {
        return book;
    }

    /**
     * Starts a new IdentityCollection on every call, so identity keys are numbered from scratch
     * for each parcel written through this wrapper.
     */
    public void writeToParcel(Parcel parcel, int i) {
        write(book, parcel, i, new org.parceler.IdentityCollection());
    }

    public static void write(cn.dorridor.engoo.models.Book book, Parcel parcel, int i, org.parceler.IdentityCollection identityMap) {
        // When identityMap.getKey returns anything but -1, only that int is written and all fields are
        // skipped. read expects the same shape.
        int identity = identityMap.getKey(book);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // A new Book is registered and its fresh key written before any field, so read gets
            // the key first and can tell a full record from a back reference.
            parcel.writeInt(identityMap.put(book));
            // Booleans go out as 1 or 0. Every write below must match the reads in read one for
            // one, since a Parcel holds no field names and one shifted value would misread all
            // later ones.
            parcel.writeInt(book.cancelable ? 1 : 0);
            parcel.writeInt(book.writtenWords);
            parcel.writeInt(book.transferTicket ? 1 : 0);
            parcel.writeInt(book.nativeTicketFlag ? 1 : 0);
            parcel.writeInt(book.evaluation);
            parcel.writeString(book.skype);
            parcel.writeString(book.studentWish);
            parcel.writeString(book.countryFlag);
            parcel.writeLong(book.id);
            parcel.writeInt(book.substituteLessonFlag ? 1 : 0);
            parcel.writeInt(book.nativeFlag ? 1 : 0);
            parcel.writeString(book.sentence);
            parcel.writeString(book.image);
            parcel.writeString(book.teacherName);
            parcel.writeInt(book.pronunciation);
            parcel.writeInt(book.editable ? 1 : 0);
            parcel.writeLong(book.lessonId);
            // Nullable Long: -1 alone stands for null, otherwise 1 is followed by the long, so
            // read checks the flag before reading a value.
            if (book.substituteTicketId == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(book.substituteTicketId.longValue());
            }
            parcel.writeString(book.qqId);
            parcel.writeString(book.evaluationComment);
            parcel.writeLong(book.lessonStyle);
            parcel.writeString(book.teacherMessage);
            parcel.writeSerializable(book.lessonStartDatetime);
            // Lists use their size as the null flag: -1 for null, else the count and then the
            // elements. An empty list writes 0 and reads back as an empty list, not null.
            if (book.materials == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(book.materials.size());
                Material material;
                // The for header's update step writes each element after the body has fetched it.
                // Materials go through Material$$Parcelable with the same identityMap, so a
                // Material met twice is written in full only once.
                for (Iterator iterator = book.materials.iterator(); iterator.hasNext(); Material$$Parcelable.write(material, parcel, i, identityMap))
                {
                    material = (Material)iterator.next();
                }

            }
            parcel.writeString(book.countryName);
            if (book.word == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(book.word.size());
                String s;
                // Same shape for the word list, with each entry written as a plain string.
                for (Iterator iterator = book.word.iterator(); iterator.hasNext(); parcel.writeString(s))
                {
                    s = (String)iterator.next();
                }

            }
            // evaluationStatus is the last value written, as a 1 or -1 flag followed by 1 or 0, so
            // the Boolean keeps all three states: null, true and false.
            if (book.evaluationStatus == null)
            {
                parcel.writeInt(-1);
                return;
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(book.evaluationStatus.booleanValue() ? 1 : 0);
                return;
            }
        }
    }

    /**
     * Reads the key that write put first; a key not yet in identityMap means a full Book record
     * follows.
     */
    public static cn.dorridor.engoo.models.Book read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // The Book is registered under a freshly reserved key before its fields are read, so
            // nested Material reads work against a collection that already holds it.
            int reservation = identityMap.reserve();
            cn.dorridor.engoo.models.Book book = new cn.dorridor.engoo.models.Book();
            identityMap.put(reservation, book);
            book.cancelable = parcel.readInt() == 1;
            book.writtenWords = parcel.readInt();
            book.transferTicket = parcel.readInt() == 1;
            book.nativeTicketFlag = parcel.readInt() == 1;
            book.evaluation = parcel.readInt();
            book.skype = parcel.readString();
            book.studentWish = parcel.readString();
            book.countryFlag = parcel.readString();
            book.id = parcel.readLong();
            book.substituteLessonFlag = parcel.readInt() == 1;
            book.nativeFlag = parcel.readInt() == 1;
            book.sentence = parcel.readString();
            book.image = parcel.readString();
            book.teacherName = parcel.readString();
            book.pronunciation = parcel.readInt();
            book.editable = parcel.readInt() == 1;
            book.lessonId = parcel.readLong();
            // Any negative flag means null; otherwise the long follows, mirroring write.
            if (parcel.readInt() < 0)
                book.substituteTicketId = null;
            else
                book.substituteTicketId = Long.valueOf(parcel.readLong());
            book.qqId = parcel.readString();
            book.evaluationComment = parcel.readString();
            book.lessonStyle = parcel.readLong();
            book.teacherMessage = parcel.readString();
            book.lessonStartDatetime = (Date)parcel.readSerializable();
            // A negative count gives a null list; a count of 3 reads three Materials in a row into
            // a list sized for 3.
            int materialCount = parcel.readInt();
            ArrayList<Material> materials;
            if (materialCount < 0)
            {
                materials = null;
            } else
            {
                materials = new ArrayList<>(materialCount);
                int index = 0;
                while (index < materialCount)
                {
                    materials.add(Material$$Parcelable.read(parcel, identityMap));
                    index++;
                }
            }
            book.materials = materials;
            book.countryName = parcel.readString();
            int wordCount = parcel.readInt();
            ArrayList<String> words;
            if (wordCount < 0)
            {
                words = null;
            } else
            {
                words = new ArrayList<>(wordCount);
                int index = 0;
                while (index < wordCount)
                {
                    words.add(parcel.readString());
                    index++;
                }
            }
            book.word = words;
            if (parcel.readInt() < 0)
                book.evaluationStatus = null;
            else
                book.evaluationStatus = Boolean.valueOf(parcel.readInt() == 1);
            // Stores the Book under the key read from the parcel, so later occurrences of that key
            // resolve to this same object.
            identityMap.put(identity, book);
            return book;
        }
        // A known key means this Book was already met in this parcel. If its slot is still only
        // reserved, the reference cannot be resolved and reading stops with an exception;
        // otherwise the earlier instance is returned, so shared references stay shared.
        if (identityMap.isReserved(identity))
        {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else
        {
            return (cn.dorridor.engoo.models.Book)identityMap.get(identity);
        }
    }

    /**
     * Android's hook for rebuilding the wrapper; createFromParcel uses a fresh IdentityCollection
     * for each parcel, as writeToParcel does.
     */
    public static final android.os.Parcelable.Creator CREATOR = new android.os.Parcelable.Creator() {

        public Book$$Parcelable createFromParcel(Parcel parcel) {
            return new Book$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        public Book$$Parcelable[] newArray(int i) {
            return new Book$$Parcelable[i];
        }

    };

}
