/*
 * Moves an Evaluation, with its comment, registration date and status flag, through an Android
 * Parcel. Each top-level write or read starts a new IdentityCollection. The static write emits an
 * int key and then the three fields, or only the key for an instance already written in the pass.
 * read must take the fields back in that same order: string, serializable Date, int.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Evaluation$$Parcelable implements Parcelable, ParcelWrapper<Evaluation> {

    private Evaluation evaluation$$0;

    public static final Parcelable.Creator<Evaluation$$Parcelable> CREATOR = new Creator<Evaluation$$Parcelable>() {
        @Override
        public Evaluation$$Parcelable createFromParcel(Parcel in) {
            return new Evaluation$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public Evaluation$$Parcelable[] newArray(int size) {
            return new Evaluation$$Parcelable[size];
        }
    };

    public Evaluation$$Parcelable(Evaluation evaluation) {
        evaluation$$0 = evaluation;
    }

    @Override
    public Evaluation getParcel() {
        return evaluation$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(evaluation$$0, parcel, flags, new IdentityCollection());
    }

    public static Evaluation read(Parcel parcel, IdentityCollection identityMap) {
        Evaluation evaluation;
        int identity = parcel.readInt();
        // A known key that is fully built yields the shared instance; a key that is still reserved
        // signals an instance loop and aborts.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                evaluation = (Evaluation) identityMap.get(identity);
            }
        } else {
            // The new object is registered under a reserved slot before its fields are read, and
            // under the parcel's key once they are.
            int identity2 = identityMap.reserve();
            evaluation = new Evaluation();
            identityMap.put(identity2, evaluation);
            evaluation.evaluationComment = parcel.readString();
            // The Date goes through Java serialization, so a null registDatetime comes back as
            // null.
            evaluation.registDatetime = (Date) parcel.readSerializable();
            // The status is stored as 1 or 0; any value other than 1 reads back as false.
            evaluation.evaluationStatus = parcel.readInt() == 1;
            identityMap.put(identity, evaluation);
        }
        return evaluation;
    }

    public static void write(Evaluation evaluation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(evaluation);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(evaluation));
            parcel.writeString(evaluation.evaluationComment);
            parcel.writeSerializable(evaluation.registDatetime);
            parcel.writeInt(evaluation.evaluationStatus ? 1 : 0);
        }
    }
}
