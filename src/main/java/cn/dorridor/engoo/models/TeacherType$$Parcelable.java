/*
 * Carries a TeacherType through an Android Parcel, on its own or inside Teacher's
 * teacherTypeMaster list. read and write use the same id-first scheme as the other wrappers. A
 * shared IdentityCollection turns a repeated object into a bare id, and the fields follow in a
 * fixed order: the type id, then the name.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeacherType$$Parcelable
    implements Parcelable, ParcelWrapper<TeacherType>
{

  private TeacherType wrapped;

  public TeacherType$$Parcelable(TeacherType wrapped$$3) {
    wrapped = wrapped$$3;
  }

  @Override
  public TeacherType getParcel() {
    return wrapped;
  }

  public static final Parcelable.Creator<TeacherType$$Parcelable> CREATOR = new Parcelable.Creator<TeacherType$$Parcelable>() {

    @Override
    public TeacherType$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new TeacherType$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public TeacherType$$Parcelable[] newArray(int size) {
      return new TeacherType$$Parcelable[size];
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
   * A known id returns the TeacherType already read, so an entry shared across lists stays one
   * object; an id that is still only reserved throws.
   */
  public static TeacherType read(Parcel parcel$$6, IdentityCollection identityMap$$3) {
    int id$$5 = parcel$$6 .readInt();
    if (identityMap$$3 .containsKey(id$$5)) {
      if (identityMap$$3 .isReserved(id$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TeacherType) identityMap$$3 .get(id$$5);
    }
    else {
      int key$$9 = identityMap$$3 .reserve();
      TeacherType instance$$21 = new TeacherType();
      identityMap$$3 .put(key$$9, instance$$21);
      // The type id is a null flag followed by a long: 4L is written as 1 then 4, and null as -1
      // with nothing after.
      instance$$21 .teacherType = ((Long) ((parcel$$6 .readInt() < 0)? null : Long.valueOf(parcel$$6 .readLong())));
      instance$$21 .name = parcel$$6 .readString();
      identityMap$$3 .put(id$$5, instance$$21);
      return instance$$21;
    }
  }

  public static void write(TeacherType instance$$22, Parcel parcel$$7, int flags$$2, IdentityCollection identityMap$$4) {
    int id$$6 = identityMap$$4 .getKey(instance$$22);
    if (id$$6 != -1) {
      parcel$$7 .writeInt(id$$6);
    } else {
      // put assigns the next id, and that id goes first so read can register the object under it.
      parcel$$7 .writeInt(identityMap$$4 .put(instance$$22));
      if (instance$$22 .teacherType == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeLong(instance$$22 .teacherType);
      }
      parcel$$7 .writeString(instance$$22 .name);
    }
  }
}
