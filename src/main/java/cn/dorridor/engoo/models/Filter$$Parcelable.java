/*
 * Carries a Filter across an Android Parcel by writing its fields in a fixed order and reading
 * them back in that same order. An IdentityCollection is shared by every nested write or read in
 * one pass. It gives each object an integer id, so an object already written is sent again as only
 * its id, and reading that id returns the instance already built. Each set is written as its size,
 * or -1 when null, followed by its elements. Enum elements are written as their name strings,
 * while TeacherType and Country elements go through their own wrappers with the same identity map.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dorridor.engoo.models.options.AgeGroup;
import cn.dorridor.engoo.models.options.Gender;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel implementation for cn.dorridor.engoo.models.Filter
 */
public class Filter$$Parcelable
    implements Parcelable, ParcelWrapper<Filter>
{

    /**
     * The wrapped instance, which writeToParcel serialises and getParcel hands back.
     */
    private Filter filter;
    public final static Creator<Filter$$Parcelable> CREATOR = new Creator<Filter$$Parcelable>() {


        @Override
        public Filter$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each unparcel starts with an empty identity map, so ids never carry over from
            // another parcel.
            return new Filter$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Filter$$Parcelable[] newArray(int size) {
            return new Filter$$Parcelable[size] ;
        }

    }
    ;

    public Filter$$Parcelable(Filter filter) {
        this.filter = filter;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(filter, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Filter filter$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this filter has not been written yet in the current pass.
        int filterId = identityMap$$0 .getKey(filter$$1);
        if (filterId != -1) {
            parcel$$2 .writeInt(filterId);
            return ;
        } else {
            // The new id goes ahead of the fields, so the reader can register the instance before
            // it reads them.
            parcel$$2 .writeInt(identityMap$$0 .put(filter$$1));
        }
        // The field order here is datetimeEnd, overThreeYears, nativeTeacher, teacherTypes,
        // freeWord, datetimeStart, ages, genders, countries, favorite, and read must consume
        // exactly that order. Changing one side alone shifts every later field.
        parcel$$2 .writeSerializable(filter$$1 .datetimeEnd);
        parcel$$2 .writeInt(filter$$1 .overThreeYears ? 1 : 0);
        parcel$$2 .writeInt(filter$$1 .nativeTeacher ? 1 : 0);
        if (filter$$1 .teacherTypes == null) {
            // Writing -1 keeps a null set apart from an empty one, which is written as size 0.
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(filter$$1 .teacherTypes.size());
            for (TeacherType teacherType : filter$$1 .teacherTypes) {
                TeacherType$$Parcelable.write(teacherType, parcel$$2, flags$$0, identityMap$$0);
            }
        }
        parcel$$2 .writeString(filter$$1 .freeWord);
        parcel$$2 .writeSerializable(filter$$1 .datetimeStart);
        if (filter$$1 .ages == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(filter$$1 .ages.size());
            for (AgeGroup ageGroup : filter$$1 .ages) {
                AgeGroup dupAgeGroup = ageGroup;
                if (dupAgeGroup == null) {
                    // A null element becomes a null string, and read turns it back into a null
                    // element.
                    parcel$$2 .writeString(null);
                } else {
                    parcel$$2 .writeString(dupAgeGroup.name());
                }
            }
        }
        if (filter$$1 .genders == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(filter$$1 .genders.size());
            for (Gender gender : filter$$1 .genders) {
                Gender dupGender = gender;
                if (dupGender == null) {
                    parcel$$2 .writeString(null);
                } else {
                    parcel$$2 .writeString(dupGender.name());
                }
            }
        }
        if (filter$$1 .countries == null) {
            parcel$$2 .writeInt(-1);
        } else {
            parcel$$2 .writeInt(filter$$1 .countries.size());
            for (Country country : filter$$1 .countries) {
                Country$$Parcelable.write(country, parcel$$2, flags$$0, identityMap$$0);
            }
        }
        parcel$$2 .writeInt(filter$$1 .favorite ? 1 : 0);
    }

    public static Filter read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int filterId$$0 = parcel$$3 .readInt();
        // A known id is either a finished object, which is returned as the shared reference, or an
        // id that is still reserved.
        if (identityMap$$1 .containsKey(filterId$$0)) {
            // A reserved id means that object is still being built further up this same read, so
            // the method throws instead of returning it half-built.
            if (identityMap$$1 .isReserved(filterId$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Filter) identityMap$$1 .get(filterId$$0));
        }
        int mapFilterId = identityMap$$1 .reserve();
        Filter filter$$2 = new Filter();
        // The instance is registered before its fields are read, so nested reads that point back
        // to it can resolve it.
        identityMap$$1 .put(mapFilterId, filter$$2);
        filter$$2 .datetimeEnd = ((Date) parcel$$3 .readSerializable());
        // Booleans travel as ints, and any value other than 1 reads back as false.
        filter$$2 .overThreeYears = (parcel$$3 .readInt() == 1);
        filter$$2 .nativeTeacher = (parcel$$3 .readInt() == 1);
        {
            int teacherTypesSize = parcel$$3 .readInt();
            Set<TeacherType> teacherTypesM = null;
            if (teacherTypesSize >= 0) {
                // The set is rebuilt as a HashSet and assigned straight to the field, which
                // replaces the set instance the Filter initialisers created.
                teacherTypesM = new HashSet<TeacherType>(teacherTypesSize);
                for (int teacherTypesI = 0; teacherTypesI < teacherTypesSize; teacherTypesI ++ ) {
                    TeacherType teacherType = TeacherType$$Parcelable.read(parcel$$3, identityMap$$1);
                    teacherTypesM .add(teacherType);
                }
            }
            filter$$2 .teacherTypes = teacherTypesM;
        }
        filter$$2 .freeWord = parcel$$3 .readString();
        filter$$2 .datetimeStart = ((Date) parcel$$3 .readSerializable());
        {
            int agesSize = parcel$$3 .readInt();
            Set<AgeGroup> agesM = null;
            if (agesSize >= 0) {
                agesM = new HashSet<AgeGroup>(agesSize);
                for (int agesI = 0; agesI < agesSize; agesI ++ ) {
                    AgeGroup ageGroup;
                    String ageGroupName = parcel$$3 .readString();
                    if (ageGroupName == null) {
                        ageGroup = null;
                    } else {
                        // valueOf throws IllegalArgumentException when the name matches no
                        // constant.
                        ageGroup = AgeGroup.valueOf(ageGroupName);
                    }
                    agesM .add(ageGroup);
                }
            }
            filter$$2 .ages = agesM;
        }
        {
            int gendersSize = parcel$$3 .readInt();
            Set<Gender> gendersM = null;
            if (gendersSize >= 0) {
                gendersM = new HashSet<Gender>(gendersSize);
                for (int gendersI = 0; gendersI < gendersSize; gendersI ++ ) {
                    Gender gender;
                    String genderName = parcel$$3 .readString();
                    if (genderName == null) {
                        gender = null;
                    } else {
                        gender = Gender.valueOf(genderName);
                    }
                    gendersM .add(gender);
                }
            }
            filter$$2 .genders = gendersM;
        }
        {
            int countriesSize = parcel$$3 .readInt();
            Set<Country> countriesM = null;
            if (countriesSize >= 0) {
                countriesM = new HashSet<Country>(countriesSize);
                for (int countriesI = 0; countriesI < countriesSize; countriesI ++ ) {
                    Country country = Country$$Parcelable.read(parcel$$3, identityMap$$1);
                    countriesM .add(country);
                }
            }
            filter$$2 .countries = countriesM;
        }
        filter$$2 .favorite = (parcel$$3 .readInt() == 1);
        // The finished filter is stored under the id that was read from the parcel.
        identityMap$$1 .put(filterId$$0, filter$$2);
        return filter$$2;
    }

    @Override
    public Filter getParcel() {
        return filter;
    }

}
