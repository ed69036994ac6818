/*
 * Lists lesson plans on a tabbed pager, one page per Plan.PlanType. onCreateView builds the pager,
 * its adapter and tabs, and selects the page named by the "kindPlans" argument. onResume then
 * calls loadPlans until one load has succeeded. loadPlans fetches all plans once and splits them
 * into the monthly, ticket and native page adapters, reaching each through
 * PlanPagerAdapter.getListAdapter. onPlanClicked starts PaymentPlanActivity for a plan, and a
 * result for request 4097 is handed to the host activity, which then finishes.
 */
package cn.dorridor.engoo.fragments.preference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.PaymentPlanActivity;
import cn.dorridor.engoo.databinding.FragmentLessonPlanListBinding;
import cn.dorridor.engoo.databinding.LessonPlanBinding;
import cn.dorridor.engoo.databinding.LessonPlanCategoryBinding;
import cn.dorridor.engoo.databinding.LessonPlanFooterBinding;
import cn.dorridor.engoo.databinding.LessonPlanListBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.views.ConnectionView;
import cn.dorridor.engoo.views.SectionedListAdapter;

import java.util.List;

import rx.Observable;
import rx.observables.BlockingObservable;

public class PlanListFragment extends BaseFragment {
    private static final String TAG = PlanListFragment.class.getSimpleName();
    private FragmentLessonPlanListBinding binding;
    /**
     * Set only after a full successful load and reset in onCreateView, so a new view or a failed
     * load reloads on the next onResume.
     */
    private boolean loaded;

    final class PlanPagerAdapter extends PagerAdapter {
        LayoutInflater inflater = LayoutInflater.from(PlanListFragment.this.getContext());
        final PlanListFragment fragment = PlanListFragment.this;
        /**
         * One slot per plan type, indexed by page position; getCount returns its length, so page
         * order follows PlanType order.
         */
        LessonPlanListBinding[] itemBindings = new LessonPlanListBinding[Plan.PlanType.values().length];

        public PlanPagerAdapter() {
        }

        /**
         * Returns null for a page that is not instantiated. Because a footer is added before
         * setAdapter, the ListView wraps the adapter in a HeaderViewListAdapter, so the
         * PlanListAdapter has to be unwrapped.
         */
        final PlanListAdapter getListAdapter(int page) {
            return this.itemBindings[page] != null ? (PlanListAdapter) ((HeaderViewListAdapter) this.itemBindings[page].listLessonPlan.getAdapter()).getWrappedAdapter() : null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            LessonPlanListBinding planListBinding = DataBindingUtil.inflate(this.inflater, R.layout.partial_lesson_plan_list, null, false);
            this.itemBindings[position] = planListBinding;
            LessonPlanFooterBinding planFooterBinding = DataBindingUtil.inflate(this.inflater, R.layout.partial_lesson_plan_footer, null, false);
            planFooterBinding.textNote.setText(Plan.PlanType.values()[position].notes);
            // isSelectable false keeps the notes footer from taking clicks.
            planListBinding.listLessonPlan.addFooterView(planFooterBinding.getRoot(), null, false);
            planListBinding.listLessonPlan.setAdapter(new PlanListAdapter(PlanListFragment.this.getContext()));
            planListBinding.listLessonPlan.setOnItemClickListener(PlanItemClickListener.create(this));
            // Tags the page root with its plan type.
            planListBinding.getRoot().setTag(Plan.PlanType.values()[position]);
            container.addView(planListBinding.getRoot());
            return planListBinding;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((LessonPlanListBinding) object).getRoot());
            // Clearing the slot makes getListAdapter return null for this page until it is
            // instantiated again.
            this.itemBindings[position] = null;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the binding rather than the view, so the binding's root is
            // what gets compared.
            return view.equals(((LessonPlanListBinding) object).getRoot());
        }

        @Override
        public final int getCount() {
            return this.itemBindings.length;
        }
    }

    private static final class PlanListAdapter extends SectionedListAdapter {
        LayoutInflater inflater;

        PlanListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final View newItemView() {
            LessonPlanBinding planBinding = DataBindingUtil.inflate(this.inflater, R.layout.item_lesson_plan, null, false);
            // The binding is kept on the view so bindItemView can reach it when the row is reused.
            planBinding.getRoot().setTag(planBinding);
            return planBinding.getRoot();
        }

        @Override
        public final void bindItemView(View view, Object item) {
            // The description shows only for ticket-sale plans.
            Plan plan = (Plan) item;
            ((LessonPlanBinding) view.getTag()).descriptionView.setVisibility(plan.ticketSale ? View.VISIBLE : View.GONE);
            ((LessonPlanBinding) view.getTag()).setPlan(plan);
        }

        @Override
        public final View newCategoryView() {
            LessonPlanCategoryBinding categoryBinding = DataBindingUtil.inflate(this.inflater, R.layout.item_lesson_plan_category, null, false);
            categoryBinding.getRoot().setTag(categoryBinding);
            return categoryBinding.getRoot();
        }

        @Override
        public final void bindCategoryView(View view, Object item) {
            String category = (String) item;
            ((LessonPlanCategoryBinding) view.getTag()).titleText.setText(category);
        }

        /**
         * Only rows of view type 1, which are cast to Plan here, can be clicked, and then only
         * when the plan is ticket-sale or purchasable. Category rows and other plans stay
         * disabled.
         */
        @Override
        public final boolean isEnabled(int position) {
            if (getItemViewType(position) != 1) {
                return false;
            }
            Plan plan = (Plan) getItem(position);
            return plan.ticketSale || plan.purchasable;
        }
    }

    /**
     * The type is stored under "kindPlans" and used as the starting page in onCreateView.
     */
    public static PlanListFragment newInstance(Plan.PlanType planType) {
        PlanListFragment fragment = new PlanListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("kindPlans", planType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Orders groups by ascending key using subtraction: keys 1 and 2 give -1, so the group with
     * key 1 comes first.
     */
    static Integer compareGroupKeys(rx.observables.GroupedObservable<Integer, Plan> group, rx.observables.GroupedObservable<Integer, Plan> other) {
        return group.getKey() - other.getKey();
    }

    static void retryLoadPlans(PlanListFragment fragment) {
        fragment.loadPlans();
    }

    static void onPlanClicked(PlanListFragment fragment, Plan plan) {
        PaymentPlanActivity.start(fragment, plan);
    }

    static Integer getLessonNumber(Plan plan) {
        return plan.lessonNumber;
    }

    /**
     * True for ticket-sale plans that are not native, which are the ticket-sale plans
     * NativeTicketPredicate rejects.
     */
    static Boolean isTicketPlan(Plan plan) {
        return plan.ticketSale && !plan.nativePlan;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.loaded) {
            loadPlans();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lesson_plan_list, null, false);
        // A limit equal to the page count keeps every page instantiated, so loadPlans can reach
        // each page's adapter.
        this.binding.pager.setOffscreenPageLimit(Plan.PlanType.values().length);
        this.binding.pager.setAdapter(new PlanPagerAdapter());
        // setupWithViewPager creates the tabs from the adapter, so titles can only be set after
        // it; each tab index equals its PlanType ordinal.
        this.binding.tabLayout.setupWithViewPager(this.binding.pager);
        for (Plan.PlanType type : Plan.PlanType.values()) {
            this.binding.tabLayout.getTabAt(type.ordinal()).setText(type.title);
        }
        // false selects the page without the scroll animation.
        this.binding.pager.setCurrentItem(((Plan.PlanType) getArguments().getSerializable("kindPlans")).ordinal(), false);
        this.binding.connectionView.setOnRetryClickListener(PlanRetryClickListener.create(this));
        this.loaded = false;
        return this.binding.getRoot();
    }

    private void loadPlans() {
        // The BlockingObservable loops below iterate the already fetched list synchronously inside
        // onNext, so every page is filled before loaded is set.
        this.apiService.listLessonPlan().compose(bindToLifecycle()).doOnSubscribe(() -> this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING)).subscribe(response -> {
            List<Plan> plans = response.data;
            this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
            // Monthly plans are grouped by lessons per day, each group listed by additional days
            BlockingObservable.from(Observable.from(plans).filter(NonTicketSalePredicate.getInstance()).groupBy(PlanMapper.getInstance()).sorted(GroupKeyComparator.getInstance())).forEach(grouped -> {
                // Each group adds one category header formatted from its key, then its plans
                // sorted by PlanComparator, that is by ascending additionalDays.
                PlanListAdapter monthly = ((PlanPagerAdapter) this.binding.pager.getAdapter()).getListAdapter(Plan.PlanType.MONTHLY.ordinal());
                monthly.addCategory(getString(R.string.number_of_lessons_in_a_day_format, grouped.getKey()));
                BlockingObservable.from(grouped.sorted(PlanComparator.getInstance())).forEach((rx.functions.Action1<Plan>) monthly::addItem);
            });
            ((PlanPagerAdapter) this.binding.pager.getAdapter()).getListAdapter(Plan.PlanType.TICKET.ordinal()).addCategory(getString(R.string.payment_plan));
            // Ticket page: a single header, then every plan PlanSelector keeps, in response order.
            BlockingObservable.from(Observable.from(plans).filter(PlanSelector.getInstance())).forEach(plan -> ((PlanPagerAdapter) this.binding.pager.getAdapter()).getListAdapter(Plan.PlanType.TICKET.ordinal()).addItem(plan));
            ((PlanPagerAdapter) this.binding.pager.getAdapter()).getListAdapter(Plan.PlanType.NATIVE.ordinal()).addCategory(getString(R.string.payment_plan));
            // Native page: ticket-sale plans that are also native, in response order.
            BlockingObservable.from(Observable.from(plans).filter(NativeTicketPredicate.getInstance())).forEach(plan -> ((PlanPagerAdapter) this.binding.pager.getAdapter()).getListAdapter(Plan.PlanType.NATIVE.ordinal()).addItem(plan));
            this.loaded = true;
        }, throwable -> {
            Log.e(TAG, throwable.getMessage(), throwable);
            // loaded stays false, so the next onResume or the retry button runs loadPlans again.
            this.binding.connectionView.setFailed(throwable);
        });
    }

    /**
     * Request codes other than 4097 are neither handled here nor passed to super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result but RESULT_CANCELED for request 4097 is passed to the host activity, which
        // then finishes.
        if (requestCode == 4097 && resultCode != Activity.RESULT_CANCELED) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }
}
