/*
 * Lets a Teacher travel through an Android Parcel. The static write flattens its fields in a fixed
 * order and read restores them in that same order. Both share one IdentityCollection per pass, so
 * a Teacher met twice is written in full once and then as its id. Its lists hand each element to
 * the TeacherType, Evaluation and Lesson wrappers with the same collection, so objects shared
 * across them stay shared after reading. A new field must go at the same position in both methods.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Teacher$$Parcelable
    implements Parcelable, ParcelWrapper<Teacher>
{

  private Teacher wrapped;

  public Teacher$$Parcelable(Teacher wrapped$$3) {
    wrapped = wrapped$$3;
  }

  @Override
  public Teacher getParcel() {
    return wrapped;
  }

  /**
   * Android looks up this field by the exact name CREATOR; each rebuild starts with an empty
   * IdentityCollection.
   */
  public static final Parcelable.Creator<Teacher$$Parcelable> CREATOR = new Parcelable.Creator<Teacher$$Parcelable>() {

    @Override
    public Teacher$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new Teacher$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public Teacher$$Parcelable[] newArray(int size) {
      return new Teacher$$Parcelable[size];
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
   * Returns the Teacher already rebuilt for an id seen earlier in this pass, and throws
   * ParcelerRuntimeException if that id is still only reserved. Otherwise it builds a new Teacher,
   * registers it before reading any field, then fills the fields in write's order.
   */
  public static Teacher read(Parcel parcel$$6, IdentityCollection identityMap$$3) {
    int id$$5 = parcel$$6 .readInt();
    if (identityMap$$3 .containsKey(id$$5)) {
      if (identityMap$$3 .isReserved(id$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Teacher) identityMap$$3 .get(id$$5);
    }
    else {
      int key$$9 = identityMap$$3 .reserve();
      Teacher instance$$21 = new Teacher();
      identityMap$$3 .put(key$$9, instance$$21);
      instance$$21 .college = parcel$$6 .readString();
      instance$$21 .birthday = parcel$$6 .readString();
      instance$$21 .enIntro = parcel$$6 .readString();
      instance$$21 .image = parcel$$6 .readString();
      // Primitive booleans travel as 1 or 0, so any other int reads back as false.
      instance$$21 .overThreeYears = parcel$$6 .readInt() == 1;
      instance$$21 .teacherName = parcel$$6 .readString();
      // Each boxed number is an int flag followed by the value only when the flag is not negative.
      // A gender of 2 is written as 1 then 2, and null as -1 alone.
      instance$$21 .gender = ((Integer) ((parcel$$6 .readInt() < 0)? null : Integer.valueOf(parcel$$6 .readInt())));
      instance$$21 .lessonId = ((Long) ((parcel$$6 .readInt() < 0)? null : Long.valueOf(parcel$$6 .readLong())));
      ArrayList<TeacherType> tmpTeacherTypeMaster$$1;
      // A list is its size followed by its elements; -1 restores null, while 0 gives an empty
      // list.
      int size$$2 = parcel$$6 .readInt();
      if (size$$2 < 0) {
        tmpTeacherTypeMaster$$1 = null;
      } else {
        tmpTeacherTypeMaster$$1 = new ArrayList<TeacherType>(size$$2);
        for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
          tmpTeacherTypeMaster$$1 .add((TeacherType) TeacherType$$Parcelable.read(parcel$$6, identityMap$$3));
        }
      }
      instance$$21 .teacherTypeMaster = tmpTeacherTypeMaster$$1;
      instance$$21 .good = ((Integer) ((parcel$$6 .readInt() < 0)? null : Integer.valueOf(parcel$$6 .readInt())));
      // isFav keeps three states: -1 for null, 1 then 1 for true, and 1 then 0 for false.
      instance$$21 .isFav = ((Boolean) ((parcel$$6 .readInt() < 0)? null : Boolean.valueOf(parcel$$6 .readInt() == 1)));
      ArrayList<Evaluation> tmpEvaluation$$6;
      int size$$3 = parcel$$6 .readInt();
      if (size$$3 < 0) {
        tmpEvaluation$$6 = null;
      } else {
        tmpEvaluation$$6 = new ArrayList<Evaluation>(size$$3);
        for (int i$$3 = 0; i$$3 < size$$3; i$$3++) {
          tmpEvaluation$$6 .add((Evaluation) Evaluation$$Parcelable.read(parcel$$6, identityMap$$3));
        }
      }
      instance$$21 .evaluation = tmpEvaluation$$6;
      ArrayList<Integer> tmpTeacherType$$5;
      int size$$4 = parcel$$6 .readInt();
      if (size$$4 < 0) {
        tmpTeacherType$$5 = null;
      } else {
        tmpTeacherType$$5 = new ArrayList<Integer>(size$$4);
        for (int i$$4 = 0; i$$4 < size$$4; i$$4++) {
          // Each Integer carries its own null flag, so the list [3, null] is read from the ints 2,
          // 1, 3, -1.
          tmpTeacherType$$5 .add((Integer) ((parcel$$6 .readInt() < 0)? null : Integer.valueOf(parcel$$6 .readInt())));
        }
      }
      instance$$21 .teacherType = tmpTeacherType$$5;
      instance$$21 .countryFlag = parcel$$6 .readString();
      instance$$21 .id = ((Long) ((parcel$$6 .readInt() < 0)? null : Long.valueOf(parcel$$6 .readLong())));
      instance$$21 .countryName = parcel$$6 .readString();
      instance$$21 .chinaVideoService = parcel$$6 .readString();
      instance$$21 .nativeFlag = (parcel$$6 .readInt() == 1);
      instance$$21 .hobby = parcel$$6 .readString();
      List<Lesson> tmpLessons$$2;
      int size$$5 = parcel$$6 .readInt();
      if (size$$5 < 0) {
        tmpLessons$$2 = null;
      } else {
        tmpLessons$$2 = new ArrayList<Lesson>(size$$5);
        for (int i$$5 = 0; i$$5 < size$$5; i$$5++) {
          tmpLessons$$2 .add((Lesson) Lesson$$Parcelable.read(parcel$$6, identityMap$$3));
        }
      }
      instance$$21 .lessons = (tmpLessons$$2);
      // After all fields are read, the Teacher is bound under the parcel's id so later occurrences
      // of that id resolve to this object.
      identityMap$$3 .put(id$$5, instance$$21);
      return instance$$21;
    }
  }

  /**
   * When getKey finds the teacher (anything but -1), only its id is written. Otherwise put assigns
   * a new id, which is written before every field. Because put runs before the nested lists are
   * written, any later write of the same teacher in this pass, even from inside those lists, emits
   * only the id.
   */
  public static void write(Teacher instance$$22, Parcel parcel$$7, int flags$$2, IdentityCollection identityMap$$4) {
    int id$$6 = identityMap$$4 .getKey(instance$$22);
    if (id$$6 != -1) {
      parcel$$7 .writeInt(id$$6);
    } else {
      parcel$$7 .writeInt(identityMap$$4 .put(instance$$22));
      parcel$$7 .writeString(instance$$22 .college);
      parcel$$7 .writeString(instance$$22 .birthday);
      parcel$$7 .writeString(instance$$22 .enIntro);
      parcel$$7 .writeString(instance$$22 .image);
      // Pairs with read's == 1 test.
      parcel$$7 .writeInt(((instance$$22 .overThreeYears)? 1 : 0));
      parcel$$7 .writeString(instance$$22 .teacherName);
      if (instance$$22 .gender == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeInt(instance$$22 .gender);
      }
      if (instance$$22 .lessonId == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeLong(instance$$22 .lessonId);
      }
      if (instance$$22 .teacherTypeMaster == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(instance$$22 .teacherTypeMaster .size());
        for (TeacherType teacherTypeMaster$$3 : instance$$22 .teacherTypeMaster) {
          TeacherType$$Parcelable.write(teacherTypeMaster$$3, parcel$$7, flags$$2, identityMap$$4);
        }
      }
      if (instance$$22 .good == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeInt(instance$$22 .good);
      }
      if (instance$$22 .isFav == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeInt(((instance$$22 .isFav)? 1 : 0));
      }
      if (instance$$22 .evaluation == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(instance$$22 .evaluation .size());
        for (Evaluation evaluation$$2 : instance$$22 .evaluation) {
          Evaluation$$Parcelable.write(evaluation$$2, parcel$$7, flags$$2, identityMap$$4);
        }
      }
      if (instance$$22 .teacherType == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(instance$$22 .teacherType .size());
        // Elements are flagged one by one because the list may hold nulls.
        for (Integer teacherType$$6 : instance$$22 .teacherType) {
          if (teacherType$$6 == null) {
            parcel$$7 .writeInt(-1);
          } else {
            parcel$$7 .writeInt(1);
            parcel$$7 .writeInt(teacherType$$6);
          }
        }
      }
      parcel$$7 .writeString(instance$$22 .countryFlag);
      if (instance$$22 .id == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(1);
        parcel$$7 .writeLong(instance$$22 .id);
      }
      parcel$$7 .writeString(instance$$22 .countryName);
      parcel$$7 .writeString(instance$$22 .chinaVideoService);
      parcel$$7 .writeInt(((instance$$22 .nativeFlag)? 1 : 0));
      parcel$$7 .writeString(instance$$22 .hobby);
      // The lessons come last, and read expects them last as well.
      if (instance$$22 .lessons == null) {
        parcel$$7 .writeInt(-1);
      } else {
        parcel$$7 .writeInt(instance$$22 .lessons .size());
        for (Lesson lessons$$4 : instance$$22 .lessons) {
          Lesson$$Parcelable.write(lessons$$4, parcel$$7, flags$$2, identityMap$$4);
        }
      }
    }
  }
}
