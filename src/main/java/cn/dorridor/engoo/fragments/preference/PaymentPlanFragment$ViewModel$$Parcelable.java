/*
 * Writes PaymentPlanFragment.ViewModel into an Android Parcel and reads it back for Parceler,
 * storing its only field, paymentMethod, as the enum constant's name. An IdentityCollection passed
 * through write and read maps each instance to an integer id. An instance met again in the same
 * pass is written as its id alone and read back as the same object. writeToParcel and CREATOR each
 * start a pass with a fresh collection.
 */
package cn.dorridor.engoo.fragments.preference;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dorridor.engoo.models.options.PaymentService;

import org.parceler.ParcelWrapper;

public class PaymentPlanFragment$ViewModel$$Parcelable implements Parcelable, ParcelWrapper<PaymentPlanFragment.ViewModel> {
   private PaymentPlanFragment.ViewModel viewModel;

   @Override
   public PaymentPlanFragment.ViewModel getParcel() {
      return this.viewModel;
   }

   /**
    * A null name reads back as a null paymentMethod. Any other name goes through Enum.valueOf,
    * which throws if no PaymentService constant has that name, so renaming a constant breaks
    * reading parcels written earlier.
    */
   public static PaymentPlanFragment.ViewModel read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
      int identity = parcel.readInt();
      PaymentPlanFragment.ViewModel viewModel;
      String paymentMethodName;
      if(identityMap.containsKey(identity)) {
         // A reserved id means that object is still being built, so meeting it again is a
         // reference loop.
         if(identityMap.isReserved(identity)) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
         }

         viewModel = (PaymentPlanFragment.ViewModel)identityMap.get(identity);
      } else {
         // The reservation is registered before the field is read, so a nested reference back to
         // this object is detected. Once built, the object is stored under the id read from the
         // parcel.
         int reservation = identityMap.reserve();
         viewModel = new PaymentPlanFragment.ViewModel();
         identityMap.put(reservation, viewModel);
         paymentMethodName = parcel.readString();
         if(paymentMethodName == null) {
            viewModel.paymentMethod = null;
         } else {
            viewModel.paymentMethod = (PaymentService)Enum.valueOf(PaymentService.class, paymentMethodName);
         }

         identityMap.put(identity, viewModel);
      }

      return viewModel;
   }

   public static void write(PaymentPlanFragment.ViewModel viewModel, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
      int identity = identityMap.getKey(viewModel);
      // getKey returns -1 for an instance not yet written in this pass. A known instance is
      // written as its id only, with no fields.
      if(identity != -1) {
         parcel.writeInt(identity);
      } else {
         parcel.writeInt(identityMap.put(viewModel));
         PaymentService paymentMethod = viewModel.paymentMethod;
         String paymentMethodName;
         if(paymentMethod == null) {
            paymentMethodName = null;
         } else {
            paymentMethodName = paymentMethod.name();
         }

         parcel.writeString(paymentMethodName);
      }
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      write(this.viewModel, parcel, flags, new org.parceler.IdentityCollection());
   }

   public PaymentPlanFragment$ViewModel$$Parcelable(PaymentPlanFragment.ViewModel viewModel) {
      this.viewModel = viewModel;
   }

   public static final Parcelable.Creator<PaymentPlanFragment$ViewModel$$Parcelable> CREATOR = new Parcelable.Creator<PaymentPlanFragment$ViewModel$$Parcelable>() {
      @Override
      public PaymentPlanFragment$ViewModel$$Parcelable createFromParcel(Parcel parcel) {
         return new PaymentPlanFragment$ViewModel$$Parcelable(PaymentPlanFragment$ViewModel$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
      }

      @Override
      public PaymentPlanFragment$ViewModel$$Parcelable[] newArray(int size) {
         return new PaymentPlanFragment$ViewModel$$Parcelable[size];
      }
   };

}
