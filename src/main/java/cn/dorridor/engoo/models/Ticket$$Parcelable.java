/*
 * Moves a Ticket through an Android Parcel with the same scheme as the other wrappers: the
 * IdentityCollection id first, then number as a plain int and expirationDate as a serialized Date.
 * read must take the fields in the order write puts them, and a Ticket already written in the pass
 * is sent as its id alone.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ticket$$Parcelable
    implements Parcelable, ParcelWrapper<Ticket>
{

  private Ticket wrapped;

  public Ticket$$Parcelable(Ticket wrapped$$3) {
    wrapped = wrapped$$3;
  }

  @Override
  public Ticket getParcel() {
    return wrapped;
  }

  public static final Parcelable.Creator<Ticket$$Parcelable> CREATOR = new Parcelable.Creator<Ticket$$Parcelable>() {

    @Override
    public Ticket$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Ticket$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Ticket$$Parcelable[] newArray(int size) {
      return new Ticket$$Parcelable[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$5, int flags) {
    write(wrapped, parcel$$5, flags, new IdentityCollection());
  }

  /**
   * An id met before returns the Ticket already built. A new one is registered before its fields
   * are read and bound under the parcel's id afterwards.
   */
  public static Ticket read(Parcel parcel$$6, IdentityCollection identityMap$$3) {
    int id$$5 = parcel$$6 .readInt();
    if (identityMap$$3 .containsKey(id$$5)) {
      if (identityMap$$3 .isReserved(id$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Ticket) identityMap$$3 .get(id$$5);
    }
    else {
      int key$$9 = identityMap$$3 .reserve();
      Ticket instance$$21 = new Ticket();
      identityMap$$3 .put(key$$9, instance$$21);
      instance$$21 .number = parcel$$6 .readInt();
      // Date is Serializable, so it travels through the Parcel's serializable slot and comes back
      // as an Object that needs the cast.
      instance$$21 .expirationDate = ((Date) parcel$$6 .readSerializable());
      identityMap$$3 .put(id$$5, instance$$21);
      return instance$$21;
    }
  }

  public static void write(Ticket instance$$22, Parcel parcel$$7, int flags$$2, IdentityCollection identityMap$$4) {
    int id$$6 = identityMap$$4 .getKey(instance$$22);
    if (id$$6 != -1) {
      parcel$$7 .writeInt(id$$6);
    } else {
      parcel$$7 .writeInt(identityMap$$4 .put(instance$$22));
      // number is a primitive int, so it needs no null flag, unlike the boxed fields in the other
      // wrappers.
      parcel$$7 .writeInt(instance$$22 .number);
      parcel$$7 .writeSerializable(instance$$22 .expirationDate);
    }
  }
}
