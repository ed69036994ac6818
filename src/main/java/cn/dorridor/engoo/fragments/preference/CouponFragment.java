/*
 * Lets the user enter a coupon, keeps it across recreation, and redeems it. onCreateView binds a
 * Coupon, an actions object and an ASCII-only input filter; the Coupon is restored from the saved
 * bundle through Parceler, or created new. onSaveInstanceState writes that same object back under
 * the same "coupon" key. redeemCoupon posts the bound coupon while a progress dialog shows. On
 * success it refreshes the member before showing the server message and finishing the activity,
 * and showMessage is the shared path that dismisses the dialog before toasting.
 */
package cn.dorridor.engoo.fragments.preference;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.parceler.Parcels;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.CouponFragmentBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.ProgressDialogFragment;
import cn.dorridor.engoo.models.Coupon;

public final class CouponFragment extends BaseFragment {
    CouponFragmentBinding binding;
    private Coupon coupon;

    /**
     * Holds a reference to the enclosing fragment so the binding can reach it; it has no behaviour
     * of its own.
     */
    public final class CouponActions {
        public final CouponFragment fragment = CouponFragment.this;

        public CouponActions() {
        }
    }

    public static CouponFragment newInstance() {
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon, container, false);
        this.binding.setActions(new CouponActions());
        this.binding.setViewModel(new AsciiInputFilter());
        // A bundle saved without the "coupon" key falls through to a fresh Coupon, as does a first
        // creation.
        if (savedInstanceState != null && savedInstanceState.getParcelable("coupon") != null) {
            this.coupon = Parcels.unwrap(savedInstanceState.getParcelable("coupon"));
        } else {
            this.coupon = new Coupon();
        }
        this.binding.setCoupon(this.coupon);
        return this.binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wraps the same Coupon instance that was handed to the binding, under the key
        // onCreateView reads back.
        outState.putParcelable("coupon", Parcels.wrap(this.coupon));
    }

    public static final class AsciiInputFilter implements InputFilter {
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Tests the whole source, not just start..end, so one character outside space..tilde
            // rejects all of it: typing "a" is kept, but pasting "ab" plus a tab returns "" and
            // inserts nothing. An empty source also fails the + and returns "", which for a
            // deletion gives the same result as keeping the edit.
            if (source.toString().matches("^[\\x20-\\x7E]+$")) {
                return source;
            }
            return "";
        }
    }

    public static void redeemCoupon(CouponFragment fragment) {
        fragment.showDialogOnce(ProgressDialogFragment.newInstance(R.string.loading));
        // Posts binding.coupon, the object set on the binding in onCreateView.
        fragment.apiService.postCoupons(fragment.binding.coupon).compose(fragment.bindToLifecycle()).subscribe(response -> {
            if (response.status) {
                // The message and finish wait for the member refresh to complete; the progress
                // dialog stays up until then, because showMessage is what dismisses it.
                fragment.apiService.getMembersMe().compose(fragment.bindToLifecycle()).doOnCompleted(() -> {
                    fragment.showMessage(response.message);
                    fragment.getActivity().finish();
                }).subscribe();
            } else {
                // A false status keeps the activity open and shows the server's own message.
                fragment.showMessage(response.message);
            }
        }, throwable -> {
            // Failures of the request show a fixed string instead of a server message, and the
            // full throwable goes to the log.
            fragment.dismissDialog();
            Toast.makeText(fragment.getContext(), R.string.failed_to_register_coupon, Toast.LENGTH_SHORT).show();
            Log.w("CouponFragment", throwable.getMessage(), throwable);
        });
    }

    private void showMessage(String message) {
        dismissDialog();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void closeKeyboard(CouponFragment fragment) {
        fragment.hideKeyboard();
    }
}
