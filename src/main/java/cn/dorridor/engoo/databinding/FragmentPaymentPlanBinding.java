/*
 * Binds the payment plan screen to a Plan, a Plan.PlanType, a handler and an observable view
 * model, with a two-way link between the radio group and the view model's payment method. Setters
 * and observed view model changes set dirty bits and request a rebind. executeBindings fills the
 * title, price, description and notes, enables the pay button only when a payment method is
 * chosen, checks the matching radio and installs the click listener. When the user checks a radio,
 * the inverse listener writes that radio's PaymentService tag back into the view model.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.bindingadapters.RadioGroupAdapter;
import cn.dorridor.engoo.fragments.preference.PaymentPlanFragment;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.models.options.PaymentService;

/**
 * Dirty bits are 0x1 for viewModel, 0x2 for plan, 0x4 for planDetails, 0x8 for handler, 0x10 for
 * viewModel field 47 and 0x20 for everything; each mask pairs one source with 0x20.
 */
public final class FragmentPaymentPlanBinding extends ViewDataBinding {

    public final Button payButton;
    public final RadioButton alipayRadio;
    public final RadioGroup paymentGroup;
    public final RadioButton wechatRadio;
    public final TextView textDescription;
    public final TextView textNotes;
    public final TextView textPrice;
    public final TextView textTitle;
    public Plan plan;
    public PaymentPlanFragment.ViewModel viewModel;
    private final FrameLayout rootLayout;
    private final LinearLayout layoutPlan;
    private Plan.PlanType planDetails;
    private PaymentPlanFragment.PaymentPlanHandler handler;
    private PaymentService selectedPaymentMethod;
    private PaymentClickListener clickListener;
    /**
     * Installed on paymentGroup only on a full pass, so it reads the viewModel current at the time
     * of the check change, not the one set when it was installed.
     */
    private InverseBindingListener paymentGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The checked radio's tag is the PaymentService set on it in the full pass, which the
            // cast below relies on.
            Object selected = RadioGroupAdapter.getCheckedTag(paymentGroup);
            // write the checked radio button's tag back to viewModel.paymentMethod
            PaymentPlanFragment.ViewModel viewModel = FragmentPaymentPlanBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // Without a viewModel, the user's choice is dropped.
            if (viewModelJavaLangObjectNull) {
                viewModel.setPaymentMethod((PaymentService) selected);
            }
        }
    };
    private long dirtyFlags = -1;
    private static final IncludedLayouts includes = null;
    /**
     * No id map, so all ten views are located through their binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;

    private FragmentPaymentPlanBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used by viewModel as local field id 0.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, 1 is layoutPlan, 2 to 5 are the texts, 6 to 8 are the radio group
        // and radios, and 9 is the pay button.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.payButton = (Button) bindings[9];
        this.payButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutPlan = (LinearLayout) bindings[1];
        this.layoutPlan.setTag(null);
        this.alipayRadio = (RadioButton) bindings[7];
        this.alipayRadio.setTag(null);
        this.paymentGroup = (RadioGroup) bindings[6];
        this.paymentGroup.setTag(null);
        this.wechatRadio = (RadioButton) bindings[8];
        this.wechatRadio.setTag(null);
        this.textDescription = (TextView) bindings[4];
        this.textDescription.setTag(null);
        this.textNotes = (TextView) bindings[5];
        this.textNotes.setTag(null);
        this.textPrice = (TextView) bindings[3];
        this.textPrice.setTag(null);
        this.textTitle = (TextView) bindings[2];
        this.textTitle.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // The first pass uses 0x20, which matches every mask, including the radio tag and
            // listener setup that only a full pass performs.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentPaymentPlanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's marker, naming the actual tag in the
        // exception.
        if (!"layout/fragment_payment_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentPlanBinding(bindingComponent, view);
    }
    /**
     * Field id 0 dirties the whole view model through 0x1; field id 47 sets only 0x10, which still
     * matches the 0x31 mask for the payment method views.
     */
    private boolean onChangeField(int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 47:
            {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(PaymentPlanFragment.ViewModel ViewModel) {
        // Observing the new view model lets its change notifications reach onFieldChange; a null
        // value only unregisters the previous one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setHandler(PaymentPlanFragment.PaymentPlanHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setPlanDetails(Plan.PlanType PlanDetails) {
        this.planDetails = PlanDetails;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Plan is not observed, so later edits to the same Plan object only show after another setPlan
     * or invalidateAll.
     */
    public void setPlan(Plan Plan) {
        this.plan = Plan;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known id casts and forwards to its setter; unknown ids return false.
        switch (variableId) {
            case 65:
                setViewModel((PaymentPlanFragment.ViewModel) variable);
                return true;
            case 29:
                setHandler((PaymentPlanFragment.PaymentPlanHandler) variable);
                return true;
            case 49:
                setPlanDetails((Plan.PlanType) variable);
                return true;
            case 48:
                setPlan((Plan) variable);
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds bits, since 0x20 alone satisfies every mask in
            // executeBindings.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a change arriving mid-pass sets new
            // bits for a following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float planGetPrice = 0;
        java.lang.String planGetDescription = null;
        java.lang.String planGetTitle = null;
        android.view.View.OnClickListener handlerStartPurchasePlan = null;
        java.lang.String resourcesGetStringTextPriceGetContextR_stringPrice_formatPlanGetPrice = null;
        boolean viewModelGetPaymentMethodJavaLangObjectNull = false;
        int planDetailsNotes = 0;
        PaymentPlanFragment.PaymentPlanHandler handler = this.handler;
        Plan plan1 = this.plan;
        PaymentService viewModelGetPaymentMethod = null;
        Plan.PlanType planDetails = this.planDetails;
        PaymentPlanFragment.ViewModel viewModel = this.viewModel;

        // Example: only a field 47 change gives 0x10, which runs this block and the matching view
        // updates but skips the plan, notes and listener blocks.
        if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.getPaymentMethod() != null
                if (viewModel != null) {
                    viewModelGetPaymentMethod = viewModel.getPaymentMethod();
                }
                // The pay button is enabled exactly when this is true, so a null viewModel or an
                // unchosen method leaves it disabled.
                viewModelGetPaymentMethodJavaLangObjectNull = (viewModelGetPaymentMethod) != (null);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                if(plan1 != null) {
                    // read plan.description
                    planGetDescription = plan1.description;
                    // read plan.title
                    planGetTitle = plan1.title;
                    // read plan.price
                    planGetPrice = plan1.price;
                }
                // With a null plan, the price stays 0 and is still formatted, while the title and
                // description are set to null.
                resourcesGetStringTextPriceGetContextR_stringPrice_formatPlanGetPrice = this.textPrice.getResources().getString(R.string.price_format, planGetPrice);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // planDetailsNotes is passed to setText(int), so it is used as a string resource
                // id.
                if(planDetails != null) {
                    // read planDetails.notes
                    planDetailsNotes = planDetails.notes;
                }
        }
        // With a null handler, the pay button's listener is set to null below.
        if ((dirtyFlags & 0x28L) != 0 && handler != null) {
                // reuse a single listener instance for the current handler
                if (clickListener == null) {
                    clickListener = new PaymentClickListener();
                }
                clickListener.value = handler;
                handlerStartPurchasePlan = clickListener;
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.textDescription, planGetDescription);
            TextViewBindingAdapter.setText(this.textPrice, resourcesGetStringTextPriceGetContextR_stringPrice_formatPlanGetPrice);
            TextViewBindingAdapter.setText(this.textTitle, planGetTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.payButton.setEnabled(viewModelGetPaymentMethodJavaLangObjectNull);
            // Checks the radio whose tag matches the view model's method, using the tags assigned
            // in the full-pass block.
            RadioGroupAdapter.setCheckedTag(this.paymentGroup, viewModelGetPaymentMethod);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.payButton.setOnClickListener(handlerStartPurchasePlan);
        }
        // Only a full pass assigns the radio tags and installs the inverse listener; ordinary
        // setter changes never repeat this.
        if ((dirtyFlags & 0x20L) != 0) {
            this.alipayRadio.setTag(PaymentService.ALIPAY);
            RadioGroupAdapter.setCheckedChangeListener(this.paymentGroup, paymentGroupandroidCheckedButtonAttrChanged);
            this.wechatRadio.setTag(PaymentService.WECHAT);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.textNotes.setText(planDetailsNotes);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.selectedPaymentMethod = viewModelGetPaymentMethod;
        }
    }
// Listener Stub Implementations
    public static final class PaymentClickListener implements android.view.View.OnClickListener{
        PaymentPlanFragment.PaymentPlanHandler value;
        @Override
        public void onClick(android.view.View arg0) {
            PaymentPlanFragment.PaymentPlanHandler handler = this.value;
            // Reads the plan and payment method from the fragment's binding at click time, so the
            // purchase uses the values current when the button is pressed.
            PaymentPlanFragment.startPurchase(handler.fragment, PaymentPlanFragment.getBinding(handler.fragment).plan,
                    PaymentPlanFragment.getBinding(handler.fragment).viewModel.paymentMethod);
        }
    }
}
