/*
 * Lets a Country travel through an Android Parcel by writing its name and optional id, then
 * rebuilding an instance from them on the other side. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection. The static write and read encode one object as an int key followed by
 * its fields, or as the key alone when that same instance was already written in the pass. read
 * must consume values in exactly the order write emits them.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Country$$Parcelable implements Parcelable, ParcelWrapper<Country> {

    private Country country$$0;

    public static final Parcelable.Creator<Country$$Parcelable> CREATOR = new Creator<Country$$Parcelable>() {
        @Override
        public Country$$Parcelable createFromParcel(Parcel in) {
            return new Country$$Parcelable(read(in, new IdentityCollection()));
        }

        @Override
        public Country$$Parcelable[] newArray(int size) {
            return new Country$$Parcelable[size];
        }
    };

    public Country$$Parcelable(Country country) {
        country$$0 = country;
    }

    @Override
    public Country getParcel() {
        return country$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(country$$0, parcel, flags, new IdentityCollection());
    }

    public static Country read(Parcel parcel, IdentityCollection identityMap) {
        Country country;
        int identity = parcel.readInt();
        // A key already present means this instance was decoded earlier in the pass and is shared;
        // a key that is still reserved is treated as an instance loop and aborts.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                country = (Country) identityMap.get(identity);
            }
        } else {
            int identity2 = identityMap.reserve();
            country = new Country();
            identityMap.put(identity2, country);
            country.nameCn = parcel.readString();
            // The int is a presence flag from write: -1 for a null id, or 1 followed by the long,
            // so an id of 42 occupies int 1 then long 42.
            country.countryId = parcel.readInt() < 0 ? null : parcel.readLong();
            identityMap.put(identity, country);
        }
        return country;
    }

    public static void write(Country country, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; put then assigns the key
        // that precedes its fields.
        int identity = identityMap.getKey(country);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(country));
            parcel.writeString(country.nameCn);
            if (country.countryId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(country.countryId);
            }
        }
    }
}
