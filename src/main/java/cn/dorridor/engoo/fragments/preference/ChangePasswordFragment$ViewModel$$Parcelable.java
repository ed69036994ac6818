/*
 * Wraps a ChangePasswordFragment.ViewModel so it can travel through an Android Parcel as its three
 * password strings. writeToParcel and CREATOR each start a fresh Parceler IdentityCollection and
 * hand off to the static write and read. Those methods first exchange an integer identity, so an
 * instance already seen in the same pass is sent as a reference and its fields are not sent again.
 * read must take the strings in the order write put them: confirmNewPassword, newPassword,
 * currentPassword.
 */
package cn.dorridor.engoo.fragments.preference;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dorridor.engoo.fragments.preference.ChangePasswordFragment.ViewModel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChangePasswordFragment$ViewModel$$Parcelable implements Parcelable, ParcelWrapper<ViewModel> {
    /**
     * Android finds a Parcelable's creator through a public static field that must be named
     * CREATOR; this one rebuilds the ViewModel through read.
     */
    public static final Creator<ChangePasswordFragment$ViewModel$$Parcelable> CREATOR = new ViewModelCreator();
    private ViewModel viewModel;

    static class ViewModelCreator implements Creator<ChangePasswordFragment$ViewModel$$Parcelable> {
        ViewModelCreator() {
        }

        @Override
        public ChangePasswordFragment$ViewModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ChangePasswordFragment$ViewModel$$Parcelable(ChangePasswordFragment$ViewModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ChangePasswordFragment$ViewModel$$Parcelable[] newArray(int size) {
            return new ChangePasswordFragment$ViewModel$$Parcelable[size];
        }
    }

    public ChangePasswordFragment$ViewModel$$Parcelable(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public ViewModel getParcel() {
        return this.viewModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.viewModel, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The identity int always comes first. An instance already in identityMap is written as that
     * int alone, and the method returns before any fields.
     */
    public static void write(ViewModel viewModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(viewModel);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(viewModel));
        // This order must match the reads in read(); swapping two lines would silently put one
        // password into the other's field.
        parcel.writeString(viewModel.confirmNewPassword);
        parcel.writeString(viewModel.newPassword);
        parcel.writeString(viewModel.currentPassword);
    }

    public static ViewModel read(Parcel parcel, IdentityCollection identityMap) {
        ViewModel viewmodel;
        int identity = parcel.readInt();
        // A reserved identity belongs to an instance whose fields are still being read, so
        // returning it would hand back a half-built object.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ViewModel) identityMap.get(identity);
        }
        // Registers the new instance under a reserved key before its fields are read, then under
        // the stream's identity. Later references to that identity return this same object.
        int reservation = identityMap.reserve();
        viewmodel = new ViewModel();
        identityMap.put(reservation, viewmodel);
        viewmodel.confirmNewPassword = parcel.readString();
        viewmodel.newPassword = parcel.readString();
        viewmodel.currentPassword = parcel.readString();
        identityMap.put(identity, viewmodel);
        return viewmodel;
    }
}
