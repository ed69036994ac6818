/*
 * Runs the purchase of one plan, passed in the arguments, through Alipay or WeChat and confirms it
 * with the server. startPurchase asks the server for a payment request, hands it to the matching
 * payment client and subscribes to the result stream. That subscription stores the request in
 * payingRequest, and each outcome clears it again through resetState. While payingRequest is set,
 * onResume calls checkPurchase, which reads the payment status from the server; a failed check
 * offers retries through a dialog with request code 1 that onResult answers.
 */
package cn.dorridor.engoo.fragments.preference;

import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentPaymentPlanBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.AlertDialogFragment;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks;
import cn.dorridor.engoo.fragments.dialog.ProgressDialogFragment;
import cn.dorridor.engoo.models.AlipayRequest;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.models.SubscriptionBase;
import cn.dorridor.engoo.models.WeChatRequest;
import cn.dorridor.engoo.models.options.PaymentService;
import cn.dorridor.engoo.payment.AlipayPayment;
import cn.dorridor.engoo.payment.Payment;
import cn.dorridor.engoo.payment.WeChatPayment;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.parceler.Parcel;
import org.parceler.Parcels;

public final class PaymentPlanFragment extends BaseFragment
        implements DialogCallbacks.OnIndexSelectedListener, DialogCallbacks.OnTwoIntResultListener {

    private FragmentPaymentPlanBinding binding;
    /**
     * This is set when a payment result stream is subscribed and cleared by resetState. onResume() checks
     * with the server only while it is non-null. It is saved in onSaveInstanceState and restored in onCreateView.
     */
    private SubscriptionBase payingRequest;
    private PaymentPlanListener listener;

    /**
     * Counts the retries accepted in the retry dialog. It is raised right after a retried check
     * starts and is compared when that check fails. From a first failed check at 0, failures at 0,
     * 1 and 2 offer a retry, and a failure at 3 aborts the purchase.
     */
    int retryCount;

    public static FragmentPaymentPlanBinding getBinding(PaymentPlanFragment fragment) {
        return fragment.binding;
    }

    /**
     * The plan is wrapped with Parceler under the key "plan", which onCreateView unwraps.
     */
    public static PaymentPlanFragment newInstance(Plan plan) {
        PaymentPlanFragment fragment = new PaymentPlanFragment();

        Bundle args = new Bundle();
        args.putParcelable("plan", Parcels.wrap(plan));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Clearing payingRequest stops onResume from checking the server again for a purchase that has
     * ended.
     */
    private void resetState() {
        retryCount = 0;
        payingRequest = null;
    }

    /**
     * Static, so the fragment is passed in. The progress dialog opens when the server call is
     * subscribed and closes as soon as a payment request or an error comes back.
     */
    public static void startPurchase(PaymentPlanFragment fragment, Plan plan, PaymentService paymentMethod) {
        fragment.apiService.postSubscriptionLogs(plan, paymentMethod)
            .compose(fragment.bindToLifecycle())
            .doOnSubscribe(() -> fragment.showDialogOnce(ProgressDialogFragment.newInstance(R.string.starting_process_for_purchase)))
            .subscribe((paymentRequest) -> {
                fragment.dismissDialog();

                rx.Observable<Payment.Result> requestObservable;
                FragmentActivity activity = fragment.getActivity();

                if (paymentRequest instanceof AlipayRequest) {
                    AlipayPayment.getInstance();
                    requestObservable = AlipayPayment.pay(activity, (AlipayRequest) paymentRequest);
                } else if (paymentRequest instanceof WeChatRequest) {
                    WeChatPayment weChatPayment = WeChatPayment.getInstance();
                    WeChatRequest request = (WeChatRequest) paymentRequest;
                    // The WeChat API object is created and registered for each purchase. Each
                    // branch below that does not launch WeChat unregisters it again.
                    weChatPayment.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                    weChatPayment.api.registerApp("YOUR_WECHAT_APP_ID");
                    // A missing or unsupported WeChat app, like a failed launch, becomes a single
                    // immediate Result, so the same switch below reports it.
                    if (!weChatPayment.api.isWXAppInstalled()) {
                        weChatPayment.api.unregisterApp();
                        requestObservable = rx.Observable.just(new Payment.Result(Payment.Status.NOT_INSTALLED_APP));
                    } else if (!weChatPayment.api.isWXAppSupportAPI()) {
                        weChatPayment.api.unregisterApp();
                        requestObservable = rx.Observable.just(new Payment.Result(Payment.Status.UNSUPPORTED_API_APP));
                    } else {
                        PayReq req = new PayReq();
                        req.appId = request.appid;
                        req.partnerId = request.partnerid;
                        req.prepayId = request.prepayid;
                        req.packageValue = request.packageValue;
                        req.nonceStr = request.noncestr;
                        req.timeStamp = request.timestamp;
                        req.sign = request.sign;
                        // When sendReq returns true the request has been handed to WeChat, and the
                        // outcome arrives later through resultSubject.
                        if (weChatPayment.api.sendReq(req)) {
                            // complete the previous result stream unless it has already terminated
                            if (weChatPayment.resultSubject != null) {
                                rx.subjects.ReplaySubject<Payment.Result> previous = weChatPayment.resultSubject;
                                if (!previous.hasCompleted()) {
                                    if (!previous.hasThrowable()) {
                                        weChatPayment.resultSubject.onCompleted();
                                    }
                                }
                            }
                            // A new ReplaySubject is made for each purchase. A ReplaySubject
                            // replays its items to late subscribers, so a result delivered before
                            // the subscription below is still seen.
                            weChatPayment.resultSubject = rx.subjects.ReplaySubject.create();
                            weChatPayment.resultSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                            requestObservable = weChatPayment.resultSubject;
                        } else {
                            weChatPayment.api.unregisterApp();
                            requestObservable = rx.Observable.just(new Payment.Result(Payment.Status.FAILED_LAUNCH_APP));
                        }
                    }
                } else {
                    requestObservable = null;
                }

                // Bound until DETACH instead of the usual lifecycle, so the stream stays
                // subscribed while the user is in the payment app. payingRequest is set on
                // subscribe, so onResume checks the server in the meantime.
                requestObservable.compose(fragment.bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DETACH))
                    .doOnSubscribe(() -> fragment.payingRequest = paymentRequest)
                    .subscribe(result -> {
                        switch (result.status) {
                            case SUCCESS: {
                                fragment.showToast(R.string.successful_to_purchase, Toast.LENGTH_LONG);
                                fragment.listener.onPlanPurchased(fragment.binding.plan);
                                break;
                            }
                            case CANCEL: {
                                // DO NOT SHOW TOAST
                                break;
                            }
                            case NOT_INSTALLED_APP:
                            case UNSUPPORTED_API_APP: {
                                // The status message is formatted with the payment method's
                                // display string. The dialog uses request code 2, which onResult
                                // ignores, so it only informs.
                                String message = fragment.getString(result.status.messageRes, fragment.getString(paymentMethod.name));
                                fragment.showDialogForResult(fragment.getFragmentManager(), AlertDialogFragment.newInstance(message, fragment.getString(android.R.string.ok)), null, 2);
                                break;
                            }
                            default: {
                                String message = fragment.getString(result.status.messageRes, fragment.getString(paymentMethod.name));
                                if (!TextUtils.isEmpty(result.message)) {
                                    // Extra text from the payment client is added on its own line.
                                    message += "\n" + result.message;
                                }
                                if (fragment.getContext() != null) {
                                    Toast.makeText(fragment.getContext().getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                }
                                break;
                            }
                        }

                        // Every status, cancel included, ends the purchase, so onResume will not
                        // check the server again.
                        fragment.resetState();
                    }, error -> {
                        fragment.showToast(R.string.failed_to_purchase, Toast.LENGTH_LONG);
                        fragment.resetState();
                    });
            }, error -> {
                fragment.resetState();
                fragment.dismissDialog();
                fragment.showToast(R.string.failed_to_purchase, Toast.LENGTH_LONG);
            });
    }

    /**
     * Looks up the server's subscription log for the request. A paid log reports the plan to the
     * listener, and an unpaid one ends the purchase silently. An error shows the retry dialog
     * until retryCount reaches 3 and then aborts through onIndexSelected(1).
     */
    private void checkPurchase(SubscriptionBase request) {
        apiService.getSubscriptionLog(request.subscriptionLogId)
            .compose(bindToLifecycle())
            .doOnSubscribe(() -> showDialogOnce(ProgressDialogFragment.newInstance(R.string.checking_purchase_condition)))
            .subscribe(log -> {
                if (log.paymentStatus) {
                    resetState();
                    dismissDialog();
                    showToast(R.string.successful_to_purchase, Toast.LENGTH_LONG);

                    // call when success by api result
                    listener.onPlanPurchased(binding.plan);
                } else {
                    resetState();
                    dismissDialog();
                }
            }, error -> {
                dismissDialog();
                if (retryCount < 3) {
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.failed_check_purchase_condition, R.string.retry, android.R.string.cancel);
                    showDialogForResult(getFragmentManager(), dialog, null, 1);
                } else {
                    onIndexSelected(1);
                }
            }, () -> dismissDialog());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While a purchase is open, each resume checks the server, for example after coming back
        // from the payment app.
        if (payingRequest != null) {
            checkPurchase(payingRequest);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closing the dialog on pause keeps no progress dialog on screen, and checkPurchase shows
        // a new one on resume.
        dismissDialog();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_plan, null, false);
        binding.setHandler(new PaymentPlanHandler());

        Plan plan = Parcels.unwrap(getArguments().getParcelable("plan"));
        binding.setPlan(plan);
        // ticketSale decides whether the details show the ticket plan type or the monthly one.
        binding.setPlanDetails(plan.ticketSale ? Plan.PlanType.TICKET : Plan.PlanType.MONTHLY);

        ViewModel viewModel = new ViewModel();
        binding.setViewModel(viewModel);

        // After recreation the saved view model replaces the fresh one and payingRequest is
        // restored, so onResume checks the open purchase. retryCount starts over at 0.
        if (savedInstanceState != null) {
            ViewModel oldViewModel = Parcels.unwrap(savedInstanceState.getParcelable("viewModel"));
            binding.setViewModel(oldViewModel);

            retryCount = 0;
            payingRequest = Parcels.unwrap(savedInstanceState.getParcelable("payingRequest"));
        }
        return binding.getRoot();
    }

    @Override
    public final void onResult(int requestCode, int resultCode) {
        // Only the retry dialog from checkPurchase uses request code 1. The positive button runs
        // the check again and counts the retry. Any other answer passes 1 to onIndexSelected,
        // which aborts the purchase.
        if (requestCode == 1) {
            if (resultCode == Dialog.BUTTON_POSITIVE) {
                checkPurchase(payingRequest);
                retryCount++;
            } else {
                onIndexSelected(requestCode);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof PaymentPlanListener) {
            listener = (PaymentPlanListener) context;
        }
    }

    @Override
    public final void onIndexSelected(int which) {
        // Only index 1 is handled: it ends the purchase and tells the listener it was aborted.
        if (which == 1) {
            resetState();
            showToast(R.string.cancel_check_purchase_condition, Toast.LENGTH_LONG);

            // call on cancel
            listener.onPurchaseAborted();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the keys that onCreateView reads back.
        outState.putParcelable("viewModel", Parcels.wrap(binding.viewModel));
        outState.putParcelable("payingRequest", Parcels.wrap(payingRequest));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops calling the old host once detached.
        listener = null;
    }

    /**
     * Set as the layout's handler, and only exposes the fragment to binding expressions.
     */
    public final class PaymentPlanHandler {
        public final PaymentPlanFragment fragment = PaymentPlanFragment.this;
    }

    public interface PaymentPlanListener {
        void onPurchaseAborted();
        void onPlanPurchased(Plan plan);
    }

    /**
     * Holds the payment method the layout binds to. onSaveInstanceState wraps it with Parceler,
     * which stores the field by name.
     */
    @Parcel
    public static class ViewModel extends BaseObservable {
        public PaymentService paymentMethod;

        public PaymentService getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(PaymentService paymentMethod) {
            this.paymentMethod = paymentMethod;
            // binding property id
            notifyPropertyChanged(47);
        }
    }
}
