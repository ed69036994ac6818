/*
 * Shows a full-screen, top-aligned, dimmed dialog bound to the current member. It both listens to
 * a shared member stream and fetches the member once when the view is created. A tap on the root
 * dismisses it, and a successful activity result with request code 1 fetches the member again. The
 * with_billing_induction flag travels in the arguments and is copied to a field that callers read
 * through isWithBillingInduction.
 */
package cn.dorridor.engoo.fragments.dialog;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.PartialLessonPlanCardBinding;
import cn.dorridor.engoo.fragments.BaseDialogFragment;

public class BillingInductionDialogFragment extends BaseDialogFragment {
  static final String TAG = BillingInductionDialogFragment.class.getSimpleName();

  private PartialLessonPlanCardBinding binding;
  private boolean withBillingInduction;

  /**
   * Reads the field that onCreateView copies from the arguments, so before the view is created it
   * returns false.
   */
  public static boolean isWithBillingInduction(BillingInductionDialogFragment dialogFragment) {
    return dialogFragment.withBillingInduction;
  }

  /**
   * Same as create(true).
   */
  public static BillingInductionDialogFragment newInstance() {
    return create(true);
  }

  public static BillingInductionDialogFragment create(boolean withBillingInduction) {
    BillingInductionDialogFragment instance = new BillingInductionDialogFragment();
    Bundle args = new Bundle();
    args.putBoolean("with_billing_induction", withBillingInduction);
    instance.setArguments(args);
    return instance;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.partial_lesson_plan_card, container, true);
    // requestFeature has to run before setContentView on the next line, because a window rejects
    // feature requests once content has been added.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().setContentView(binding.getRoot());
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    getDialog().getWindow().setGravity(Gravity.TOP);
    WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
    // Dims whatever lies behind the transparent window to 70 percent.
    lp.dimAmount = 0.7f;
    getDialog().getWindow().setAttributes(lp);
    // A tap anywhere on the root view dismisses the dialog.
    binding.getRoot().setOnClickListener(v -> dismiss());
    binding.setPresenter(new CloseHandler());
    // The shared stream and the direct fetch below both write into the same binding, so whichever
    // emits last decides what is shown. bindToLifecycle ends both streams with the fragment.
    apiService.memberObservable().compose(bindToLifecycle())
        .subscribe(binding::setMember, e -> Log.w(TAG, e.getMessage(), e));
    loadMembersMe();
    withBillingInduction = getArguments().getBoolean("with_billing_induction");
    return null;
  }

  private void loadMembersMe() {
    // The progress bar is shown on subscribe and hidden on both completion and error. An error
    // also shows the network error toast.
    apiService.getMembersMe().compose(bindToLifecycle())
        .doOnSubscribe(() -> binding.progressBar.setVisibility(View.VISIBLE))
        .subscribe(binding::setMember, e -> {
          Toast.makeText(getActivity().getApplicationContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
          Log.w(TAG, e.getMessage(), e);
          binding.progressBar.setVisibility(View.GONE);
        }, () -> binding.progressBar.setVisibility(View.GONE));
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // For example, when an activity started with request code 1 returns RESULT_OK, the member is
    // fetched again.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      loadMembersMe();
    }
  }

  /**
   * Gives the layout's presenter variable a reference to this fragment.
   */
  public final class CloseHandler {
    public final BillingInductionDialogFragment fragment = BillingInductionDialogFragment.this;
  }
}
