/*
 * Shows one Plan as a title, a formatted price and a description, and enables all three views only
 * when the plan can be bought. setPlan() stores the plan, ORs bit 0x1 and requests a rebind, while
 * the constructor and invalidateAll() use bit 0x2 for a full pass. executeBindings() reads the
 * plan once, formats the price through a string resource and, under mask 0x3, writes the text and
 * enabled state of the three views. The plan is not observed, so changes inside it show only after
 * setPlan() or invalidateAll() runs again.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.models.Plan;

public final class LessonPlanBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    public final TextView descriptionView;
    public final TextView priceView;
    public final TextView titleView;
    /**
     * Public, but assigning it directly sets no dirty bit, so only setPlan() schedules a pass.
     */
    public Plan plan;
    private long mDirtyFlags = -1L;

    private LessonPlanBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        // sViewsWithIds is null, so all four slots come from tagged views: root 0, title 1, price
        // 2 and description 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // initialize invalidate flag
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static LessonPlanBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_lesson_plan_0".equals(view.getTag())) {
            return new LessonPlanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setPlan(Plan plan) {
        this.plan = plan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String planDescription = null;
        Plan plan = this.plan;
        java.lang.String planTitle = null;
        boolean planTicketSale = false;
        java.lang.String planPriceText;


        if ((dirtyFlags & 0x3L) != 0) {
            float planPrice;
            // A null plan leaves the title and description null, ticketSale false and the price
            // 0f.
            if (plan != null) {
                planPrice = plan.price;
                planDescription = plan.description;
                planTitle = plan.title;
                planTicketSale = plan.ticketSale;
            }
            else {
                planPrice = 0f;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (planTicketSale) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The float is the format argument of R.string.price_format, looked up through the
            // price view's resources. A null plan formats 0f.
            planPriceText = this.priceView.getResources().getString(R.string.price_format, planPrice);
        }
        else {
            planTicketSale = false;
            planPriceText = null;
            planTitle = null;
            planDescription = null;
        }

        boolean planPurchasable;
        // Local bit 0x4 means ticketSale is false, and only then is plan.purchasable read.
        if ((dirtyFlags & 0x4L) != 0 && plan != null) {
            // read plan.purchasable
            planPurchasable = plan.purchasable;
        }
        else {
            planPurchasable = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read plan.ticketSale ? true : plan.purchasable
            if (planTicketSale) {
                // The resulting rule is enabled = ticketSale || purchasable. Example: ticketSale
                // false with purchasable true enables the views, while both false, or a null plan,
                // disables them.
                planPurchasable = true;
            }
        }
        else {
            // Never applied, because the writes below share the 0x3 mask.
            planPurchasable = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.descriptionView.setEnabled(planPurchasable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, planDescription);
            this.priceView.setEnabled(planPurchasable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, planPriceText);
            this.titleView.setEnabled(planPurchasable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, planTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 37:
                setPlan((Plan) variable);
                return true;
        }
        // Only id 37, the one setPlan() notifies, is handled.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
