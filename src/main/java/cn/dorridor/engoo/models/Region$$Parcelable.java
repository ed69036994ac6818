/*
 * Lets a Region travel through an Android Parcel. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. The Country wrapper's calls share
 * that collection, so an object met twice in one pass is written once and read back as one object.
 * write and read must visit the fields in the same order: id, data, regionId, nameCn.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Region$$Parcelable
    implements Parcelable, ParcelWrapper<Region>
{

  private Region wrapped;

  public Region$$Parcelable(Region wrapped$$3) {
    wrapped = wrapped$$3;
  }

  @Override
  public Region getParcel() {
    return wrapped;
  }

  /**
   * Android looks up this field by the exact name CREATOR when it rebuilds the wrapper.
   */
  public static final Parcelable.Creator<Region$$Parcelable> CREATOR = new Parcelable.Creator<Region$$Parcelable>() {

    @Override
    public Region$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Region$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Region$$Parcelable[] newArray(int size) {
      return new Region$$Parcelable[size];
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
   * Reads the leading id first. An id already in the map returns the Region read earlier, and an
   * id that is still only reserved throws. A new id builds and fills a fresh Region.
   */
  public static Region read(Parcel parcel$$6, IdentityCollection identityMap$$3) {
    int id$$5 = parcel$$6 .readInt();
    if (identityMap$$3 .containsKey(id$$5)) {
      if (identityMap$$3 .isReserved(id$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Region) identityMap$$3 .get(id$$5);
    }
    else {
      // The new Region enters the map before any field is read, and the final put binds it under
      // the parcel's id so later references to that id return it.
      int key$$9 = identityMap$$3 .reserve();
      Region instance$$21 = new Region();
      identityMap$$3 .put(key$$9, instance$$21);
      ArrayList<Country> tmpData$$1;
      // A size of -1 restores a null list and 0 an empty one; elements come through the Country
      // wrapper with the same map.
      int size$$2 = parcel$$6 .readInt();
      if (size$$2 < 0) {
        tmpData$$1 = null;
      } else {
        tmpData$$1 = new ArrayList<Country>(size$$2);
        for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
          tmpData$$1 .add((Country) Country$$Parcelable.read(parcel$$6, identityMap$$3));
        }
      }
      instance$$21 .data = tmpData$$1;
      // A negative flag means null and no long follows: null is written as -1 alone, and 7L as 1
      // then 7.
      instance$$21 .regionId = ((Long) ((parcel$$6 .readInt() < 0)? null : Long.valueOf(parcel$$6 .readLong())));
      instance$$21 .nameCn = parcel$$6 .readString();
      identityMap$$3 .put(id$$5, instance$$21);
      return instance$$21;
    }
  }

  public static void write(Region instance$$22, Parcel parcel$$7, int flags$$2, IdentityCollection identityMap$$4) {
    int id$$6 = identityMap$$4 .getKey(instance$$22);
    // A Region already written in this pass emits only its id; getKey returns -1 for one not yet
    // seen.
    if (id$$6 != -1) {
      parcel$$7 .writeInt(id$$6);
    } else {
      parcel$$7 .writeInt(identityMap$$4 .put(instance$$22));
      if (instance$$22 .data == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(instance$$22 .data .size());
        for (Country data$$3 : instance$$22 .data) {
          Country$$Parcelable.write(data$$3, parcel$$7, flags$$2, identityMap$$4);
        }
      }
      if (instance$$22 .regionId == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeLong(instance$$22 .regionId);
      }
      parcel$$7 .writeString(instance$$22 .nameCn);
    }
  }
}
