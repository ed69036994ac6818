/*
 * Lets a Material cross an Android Parcel. writeToParcel and CREATOR start a fresh
 * IdentityCollection and call the static write and read, which encode an identity key followed by
 * the chinese text and the optional id. A repeat of an instance already written is sent as its key
 * alone and is decoded back to the same object. write and read have to agree on order and
 * encoding, field by field.
 */
package cn.dorridor.engoo.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Material$$Parcelable implements Parcelable, ParcelWrapper<Material>
{

    public static final Creator<Material$$Parcelable> CREATOR = new Creator<Material$$Parcelable>() {
        public Material$$Parcelable createFromParcel(Parcel parcel )
        {
            return new Material$$Parcelable(Material$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Material$$Parcelable[] newArray(int size)
        {
            return new Material$$Parcelable[size];
        }
    }
;
    private Material material;

    public Material$$Parcelable(Material material)
    {
        this.material = material;
    }

    public Material getParcel()
    {
        return material;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(material, parcel, i, new IdentityCollection());
    }

    public static void write(Material material, Parcel parcel, int i, IdentityCollection parcelidentitymap)
    {
        int j = parcelidentitymap.getKey(material);
        if(j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcelidentitymap.put(material));
            parcel.writeString(material.chinese);
            // The nullable Long id is sent after a marker int: -1 alone for null, or 1 followed by
            // the long value.
            if(material.id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(material.id.longValue());
            }
        }
    }

    public static Material read(Parcel parcel, IdentityCollection parcelidentitymap)
    {
        int i;
        Long long1;
        Material material1;
        // Reads the identity key first. If it is already known, the earlier Material instance is
        // reused instead of reading fields.
        i = parcel.readInt();
        if(parcelidentitymap.containsKey(i))
        {
            if(parcelidentitymap.isReserved(i))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            material1 = (Material)parcelidentitymap.get(i);
        } else
        {
            int j;
            j = parcelidentitymap.reserve();
            Material material = new Material();
            // The new Material is registered under a reserved key before its fields are read, then
            // put again under key i once it is complete.
            parcelidentitymap.put(j, material);
            material.chinese = parcel.readString();
            // Mirrors the marker from write: any non-negative marker means a long follows, and a
            // negative one means the id is null.
            if(parcel.readInt() >= 0)
                long1 = Long.valueOf(parcel.readLong());
            else
                long1 = null;
            material.id = long1;
            parcelidentitymap.put(i, material);
            material1 = material;
        }
        return material1;
    }
}
