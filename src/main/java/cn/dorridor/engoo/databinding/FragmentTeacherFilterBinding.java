/*
 * Keeps the teacher filter screen in step with a Filter object and routes its clicks and check
 * changes to a TeacherFilterFragment.Handler. setFilter, setPresenter and the filter's property
 * notifications (through onFieldChange and markDirty) mark bits in dirtyFlags and request a
 * rebind. executeBindings() later takes and clears those bits under the lock, reads only the
 * filter values whose masks match, and writes them to the views. Cached listener objects point at
 * the current presenter and call static TeacherFilterFragment helpers when the user acts, while
 * edits to the free word text flow back into the filter through freeWordWatcher.
 */
package cn.dorridor.engoo.databinding;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.CountryFilterActivity;
import cn.dorridor.engoo.fragments.teacherfilter.CheckBoxFinder;
import cn.dorridor.engoo.fragments.teacherfilter.ClearCheckAction;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherFilterFragment;
import cn.dorridor.engoo.models.Country;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.models.options.AgeGroup;
import cn.dorridor.engoo.models.options.Gender;
import cn.dorridor.engoo.views.ConnectionView;

import org.parceler.Parcels;

import java.util.List;

/**
 * Binds a Filter and a TeacherFilterFragment.Handler to the teacher filter screen. dirtyFlags
 * bits: 0x1 is the whole filter, 0x2 the presenter, 0x4 to 0x40 single filter properties, and 0x80
 * the first pass. 0x100 and 0x200 exist only in the local copy inside executeBindings().
 */
public final class FragmentTeacherFilterBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings only has to resolve views inside this layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to binding slots for views that are found by id rather than by a binding tag;
     * tagContainer ends up in slot 16 this way.
     */
    private static final SparseIntArray idIndices = new SparseIntArray();

    static {
        idIndices.put(R.id.container_lesson_tags, 16);
    }


    /**
     * Listener instances are created lazily in executeBindings() the first time a presenter is
     * present, then reused on later passes with only their presenter field re-pointed.
     */
    private AgeListener ageListener;
    private CountryClickListener countryClickListener;
    private GenderListener genderListener;
    private FavoriteListener favoriteListener;
    private NativeTeacherListener nativeTeacherListener;
    private RetryClickListener retryListener;
    /**
     * Public because SearchClickListener reaches this filter through the fragment's binding to
     * clear its conditions.
     */
    public Filter filter;
    public TeacherFilterFragment.Handler presenter;
    private ApplyClickListener applyClickListener;
    private SearchClickListener searchClickListener;
    private OverThreeYearsListener overThreeYearsListener;
    /**
     * Each call copies the value taken from freeWordEditText into the filter's free word. With no
     * filter set, the text change is dropped. This watcher is handed over only in the 0x80 pass of
     * executeBindings().
     */
    private android.databinding.InverseBindingListener freeWordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the current text of the edit box as a String, so the filter receives a plain
            // value rather than the live Editable.
            String freeWordstringValueOfEditable = android.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentTeacherFilterBinding.this.freeWordEditText);
            Filter filter = FragmentTeacherFilterBinding.this.filter;

            if((filter) != null) {
                filter.setFreeWord(freeWordstringValueOfEditable);
            }
        }
    };
    /**
     * The constructor overwrites this, so the -1 start value never reaches executeBindings().
     */
    private long dirtyFlags = -1;
    public final Button searchButton;
    public final Button applyButton;
    public final CheckBox ageTen;
    public final CheckBox ageTwenty;
    public final CheckBox ageThirty;
    public final CheckBox ageOverForty;
    public final CheckBox countryButton;
    public final CheckBox favoriteCheckBox;
    public final CheckBox femaleCheckBox;
    public final CheckBox maleCheckBox;
    public final CheckBox nativeTeacherCheckBox;
    public final CheckBox overThreeYearsCheckBox;
    public final LinearLayout tagContainer;
    public final ConnectionView connectionView;
    private final FrameLayout rootLayout;
    public final EditText freeWordEditText;
    public final TextView countriesText;

    private FragmentTeacherFilterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Resolves all 17 view slots of the layout in one pass; the slot numbers below are fixed
        // by that layout, and each view's binding tag is cleared after it is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, idIndices);
        this.searchButton = (Button) bindings[13];
        this.searchButton.setTag(null);
        this.applyButton = (Button) bindings[14];
        this.applyButton.setTag(null);
        this.ageTen = (CheckBox) bindings[7];
        this.ageTen.setTag(null);
        this.ageTwenty = (CheckBox) bindings[8];
        this.ageTwenty.setTag(null);
        this.ageThirty = (CheckBox) bindings[9];
        this.ageThirty.setTag(null);
        this.ageOverForty = (CheckBox) bindings[10];
        this.ageOverForty.setTag(null);
        this.countryButton = (CheckBox) bindings[2];
        this.countryButton.setTag(null);
        this.favoriteCheckBox = (CheckBox) bindings[4];
        this.favoriteCheckBox.setTag(null);
        this.femaleCheckBox = (CheckBox) bindings[6];
        this.femaleCheckBox.setTag(null);
        this.maleCheckBox = (CheckBox) bindings[5];
        this.maleCheckBox.setTag(null);
        this.nativeTeacherCheckBox = (CheckBox) bindings[11];
        this.nativeTeacherCheckBox.setTag(null);
        this.overThreeYearsCheckBox = (CheckBox) bindings[12];
        this.overThreeYearsCheckBox.setTag(null);
        // tagContainer is found through idIndices, so unlike its neighbours its tag is left
        // untouched.
        this.tagContainer = (LinearLayout) bindings[16];
        this.connectionView = (ConnectionView) bindings[15];
        this.connectionView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.freeWordEditText = (EditText) bindings[1];
        this.freeWordEditText.setTag(null);
        this.countriesText = (TextView) bindings[3];
        this.countriesText.setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Marks only the first-pass bit 0x80. Every mask tested in executeBindings() includes it, so the
            // first pass reads every filter value, sets the age and gender tags and writes all
            // listeners. The listeners stay null until setPresenter is called.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    public static FragmentTeacherFilterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag; any other tag, including null, throws
        // before a binding is built.
        if (!"layout/fragment_teacher_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherFilterBinding(bindingComponent, view);
    }

    /**
     * Turns a property id from the observed filter into the bit of the one view group that depends
     * on it, judged by the masks in executeBindings(): 0 marks the whole filter, 8 the countries
     * group (mask 0x89), 22 favorite (0x91), 25 free word (0x85), 42 native teacher (0xa1) and 46
     * over three years (0xc1). Any other id returns false and marks nothing, so the binding
     * ignores it.
     */
    private boolean markDirty(int log) {
        switch (log) {
            case 0 :
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 8 :
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            case 22 :
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            case 25 :
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            case 42 :
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            case 46 :
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Only replacing the presenter is noticed; nothing registers for changes inside the presenter
     * object, so it needs no updateRegistration call.
     */
    public final void setPresenter(TeacherFilterFragment.Handler presenter) {
        // Bit 0x2 is tested only by the listener masks 0x82, so a presenter change rewires
        // listeners without rereading any filter value.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1, which every filter mask in executeBindings() includes, so one call refreshes all
     * filter-backed views. With a null filter, the check boxes are written unchecked and the
     * countries label empty.
     */
    public final void setFilter(Filter filter) {
        // Registers the new filter as observable slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0; passing null drops the observation of the previous
        // filter.
        updateRegistration(0, filter);
        this.filter = filter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int index) {
        switch (localFieldId) {
            case 0 :
                return markDirty(index);
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the filter is null or when a group's
        // value is not reread this pass.
        String countriesLabel = null;
        String filterFreeWord = null;
        boolean filterHasAgeAGE_OVER_40 = false;
        int countryCount = 0;
        boolean filterHasAgeAGE_20 = false;
        Filter filter = this.filter;
        boolean filterHasGenderFEMALE = false;
        boolean filterHasAgeAGE_10 = false;
        boolean filterIsOverThreeYears = false;
        boolean hasCountries = false;
        List<Country> filterCountries = null;
        ApplyClickListener presenterApplyClickListener = null;
        SearchClickListener presenterSearchClickListener = null;
        OverThreeYearsListener presenterOverThreeYearsListener = null;
        AgeListener presenterAgeListener = null;
        CountryClickListener presenterCountryClickListener = null;
        boolean filterHasAgeAGE_30 = false;
        GenderListener presenterGenderListener = null;
        TeacherFilterFragment.Handler presenter = this.presenter;
        FavoriteListener presenterFavoriteListener = null;
        boolean filterIsFavorite = false;
        int countriesNotNull = 0;
        NativeTeacherListener presenterNativeTeacherListener = null;
        RetryClickListener presenterRetryClickListener = null;
        boolean filterHasGenderMALE = false;
        boolean filterIsNativeTeacher = false;

        // 0xfd is every bit except the presenter bit 0x2. For example, after only setPresenter,
        // dirtyFlags is 0x2 and 0x2 & 0xfd is 0, so no filter getter is called.
        if ((((dirtyFlags) & ((0xfdL))) != (0))) {


            // Age and gender have no bit of their own, so only the whole filter bit 0x1 or the
            // first pass 0x80 refreshes these six boxes.
            if (((dirtyFlags & ((0x81L))) != (0))) {
                    if(filter != null) {
                        filterHasAgeAGE_20 = filter.hasAge(AgeGroup.AGE_20);
                        filterHasAgeAGE_30 = filter.hasAge(AgeGroup.AGE_30);
                        filterHasGenderFEMALE = filter.hasGender(Gender.FEMALE);
                        filterHasGenderMALE = filter.hasGender(Gender.MALE);
                        filterHasAgeAGE_10 = filter.hasAge(AgeGroup.AGE_10);
                        filterHasAgeAGE_OVER_40 = filter.hasAge(AgeGroup.AGE_OVER_40);
                    }
            }
            if (((dirtyFlags & ((0xa1L))) != (0))) {
                    if(filter != null) {
                        filterIsNativeTeacher = filter.isNativeTeacher();
                    }
            }

            if (((dirtyFlags & (0x89)) != 0)) {

                    if(filter != null) {
                        filterCountries = filter.getCountries();
                    }
                    // A null list counts as zero countries. For example, a list of two countries
                    // gives countryCount 2 and hasCountries true; an empty list gives 0 and false.
                    countryCount = ((filterCountries) != null) ? (filterCountries.size()) : (0);

                    hasCountries = (countryCount) > ((0));

                    countriesNotNull = (filterCountries) != null ? 1 : 0;



                // 0x200: a country list is present, 0x100: it is missing
                if((dirtyFlags & (0x89)) != 0) {
                    // The bits chosen here live only in the local copy and decide below whether
                    // the label is built by joining or set empty.
                    if(countriesNotNull != 0) {

                        dirtyFlags |= 0x200L;
                    }else {

                        dirtyFlags |= 0x100L;
                    }
                }
            }
            if (((dirtyFlags & ((0x85L))) != (0))) {
                    if(filter != null) {
                        filterFreeWord = filter.getFreeWord();
                    }
            }
            if (((dirtyFlags & ((0x91L))) != (0))) {
                    if(filter != null) {
                        filterIsFavorite = filter.isFavorite();
                    }
            }
            if (((dirtyFlags & ((0xc1L))) != (0))) {
                    if(filter != null) {
                        filterIsOverThreeYears = filter.isOverThreeYears();
                    }
            }
        }

        // Runs on a presenter change or the first pass. With a null presenter every presenter
        // listener local stays null, so the block at the listener mask below detaches all
        // listeners.
        if (((dirtyFlags & (0x82)) != 0)) {


            if ((presenter) != null) {
                if(applyClickListener == null) {

                    applyClickListener = new ApplyClickListener();
                }
                applyClickListener.presenter = presenter;

                // presenter is already known to be non-null inside this branch, so this always
                // takes the cached listener.
                presenterApplyClickListener = (presenter == null) ? (null) : (applyClickListener);
                if(searchClickListener == null) {

                    searchClickListener = new SearchClickListener();
                }
                searchClickListener.presenter = presenter;

                presenterSearchClickListener = (presenter == null) ? (null) : (searchClickListener);
                if(overThreeYearsListener == null) {

                    overThreeYearsListener = new OverThreeYearsListener();
                }
                overThreeYearsListener.presenter = presenter;

                presenterOverThreeYearsListener = (presenter == null) ? (null) : (overThreeYearsListener);
                if(ageListener == null) {

                    ageListener = new AgeListener();
                }
                ageListener.presenter = presenter;

                presenterAgeListener = (presenter == null) ? (null) : (ageListener);
                if(countryClickListener == null) {

                    countryClickListener = new CountryClickListener();
                }
                countryClickListener.presenter = presenter;

                presenterCountryClickListener = (presenter == null) ? (null) : (countryClickListener);
                if(genderListener == null) {

                    genderListener = new GenderListener();
                }
                genderListener.presenter = presenter;

                presenterGenderListener = (presenter == null) ? (null) : (genderListener);
                if(favoriteListener == null) {

                    favoriteListener = new FavoriteListener();
                }
                favoriteListener.presenter = presenter;

                presenterFavoriteListener = (presenter == null) ? (null) : (favoriteListener);
                if(nativeTeacherListener == null) {

                    nativeTeacherListener = new NativeTeacherListener();
                }
                nativeTeacherListener.presenter = presenter;

                presenterNativeTeacherListener = (presenter == null) ? (null) : (nativeTeacherListener);
                if(retryListener == null) {

                    retryListener = new RetryClickListener();
                }
                retryListener.presenter = presenter;

                presenterRetryClickListener = (presenter == null) ? (null) : (retryListener);
            }
        }


        if (((dirtyFlags & (0x200)) != 0)) {
            // TextUtils.join calls toString on each Country and separates them with a comma and a
            // space; an empty list yields an empty string.
            countriesLabel = TextUtils.join(", ", filterCountries);
        }
        // Outside a countries pass the label is not written to any view, so the null set in the
        // else branch is never shown.
        if (((dirtyFlags & (0x89)) != 0)) {
            if (countriesNotNull == 0) {
                countriesLabel = "";
            }
        } else {
            countriesLabel = null;
        }
        // Listeners are attached before the checked states are written further down, so a state
        // change written in the same pass also fires these listeners.
        if (((dirtyFlags & (0x82)) != 0)) {

            this.searchButton.setOnClickListener(presenterSearchClickListener);
            this.applyButton.setOnClickListener(presenterApplyClickListener);
            this.ageTen.setOnCheckedChangeListener(presenterAgeListener);
            this.ageTwenty.setOnCheckedChangeListener(presenterAgeListener);
            this.ageThirty.setOnCheckedChangeListener(presenterAgeListener);
            this.ageOverForty.setOnCheckedChangeListener(presenterAgeListener);
            this.countryButton.setOnClickListener(presenterCountryClickListener);
            this.favoriteCheckBox.setOnCheckedChangeListener(presenterFavoriteListener);
            this.femaleCheckBox.setOnCheckedChangeListener(presenterGenderListener);
            this.maleCheckBox.setOnCheckedChangeListener(presenterGenderListener);
            this.nativeTeacherCheckBox.setOnCheckedChangeListener(presenterNativeTeacherListener);
            this.overThreeYearsCheckBox.setOnCheckedChangeListener(presenterOverThreeYearsListener);
            this.connectionView.setOnRetryClickListener(presenterRetryClickListener);
        }
        if (((dirtyFlags & (0x81)) != 0)) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ageTen, filterHasAgeAGE_10);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ageTwenty, filterHasAgeAGE_20);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ageThirty, filterHasAgeAGE_30);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ageOverForty, filterHasAgeAGE_OVER_40);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.femaleCheckBox, filterHasGenderFEMALE);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.maleCheckBox, filterHasGenderMALE);
        }
        // Runs only on the first pass. The AgeGroup and Gender tags set here are what AgeListener
        // and GenderListener cast from view.getTag(), so those listeners depend on this pass
        // having run first.
        if (((dirtyFlags & (0x80)) != 0)) {

            this.ageTen.setTag(AgeGroup.AGE_10);
            this.ageTwenty.setTag(AgeGroup.AGE_20);
            this.ageThirty.setTag(AgeGroup.AGE_30);
            this.ageOverForty.setTag(AgeGroup.AGE_OVER_40);
            this.femaleCheckBox.setTag(Gender.FEMALE);
            this.maleCheckBox.setTag(Gender.MALE);
            // Installs freeWordWatcher once as the after-change hook; the three null arguments
            // mean no before, on or after callbacks of another kind.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.freeWordEditText, null, null, null, freeWordWatcher);
        }
        if (((dirtyFlags & (0x89)) != 0)) {

            // The country button shows checked only when at least one country is chosen, whether
            // or not the list object exists.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.countryButton, hasCountries);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countriesText, countriesLabel);
        }
        if (((dirtyFlags & (0x91)) != 0)) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, filterIsFavorite);
        }
        if (((dirtyFlags & (0xa1)) != 0)) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.nativeTeacherCheckBox, filterIsNativeTeacher);
        }
        if (((dirtyFlags & (0xc1)) != 0)) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.overThreeYearsCheckBox, filterIsOverThreeYears);
        }
        if (((dirtyFlags & (0x85)) != 0)) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.freeWordEditText, filterFreeWord);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29 :
                setPresenter((TeacherFilterFragment.Handler) variable);
                return true;
            case 24 :
                setFilter((Filter) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    /**
     * executeBindings() attaches this class's listeners only while a presenter is set, so presenter is non-null
     * when they run.
     */
    public static final class ApplyClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings() before the listener is attached, and re-pointed on every
         * presenter change.
         */
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onClick(android.view.View arg0) {

            // Reloads, then puts the fragment's filter into the result intent under "filter"
            // wrapped with Parcels. The result is set before finish() so the calling activity
            // receives RESULT_OK together with that intent.
            TeacherFilterFragment.reload(presenter.fragment);
            Intent intent = new Intent();
            intent.putExtra("filter", Parcels.wrap(TeacherFilterFragment.getFilter(presenter.fragment)));
            presenter.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            presenter.fragment.getActivity().finish();
        }
    }

    public static final class SearchClickListener implements android.view.View.OnClickListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onClick(android.view.View arg0) {

            // Clears focus from the root so the free word box stops editing before the filter's
            // conditions are cleared and the tag boxes are reset.
            TeacherFilterFragment.reloadData(presenter.fragment);
            TeacherFilterFragment.getBinding(presenter.fragment).getRoot().clearFocus();

            // Clears the conditions of the filter held by the fragment's binding, which is the one
            // whose views this binding shows.
            TeacherFilterFragment.getBinding(presenter.fragment).filter.clearConditions();

            // Unchecks every check box among the tag container's children
            rx.observables.BlockingObservable.from(rx.Observable.range(0,
                TeacherFilterFragment.getBinding(presenter.fragment).tagContainer.getChildCount()
            ).map(new CheckBoxFinder(presenter))).forEach(ClearCheckAction.instance());
        }
    }

    public static final class FavoriteListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onCheckedChanged(android.widget.CompoundButton view, boolean checked) {

            // Writes to the filter returned by the fragment, not to this binding's filter field.
            TeacherFilterFragment.getFilter(presenter.fragment).setFavorite(checked);
        }
    }

    public static final class NativeTeacherListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onCheckedChanged(android.widget.CompoundButton view, boolean checked) {

            TeacherFilterFragment.getFilter(presenter.fragment).setNativeTeacher(checked);
        }
    }

    public static final class CountryClickListener implements android.view.View.OnClickListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onClick(android.view.View arg0) {

            // Opens the country picker seeded with the filter's current country list.
            CountryFilterActivity.start(presenter.fragment, TeacherFilterFragment.getFilter(presenter.fragment).getCountries());
        }
    }

    public static final class RetryClickListener implements android.view.View.OnClickListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onClick(android.view.View arg0) {

            // Asks the fragment to request the teacher types again when the connection view's
            // retry is clicked.
            TeacherFilterFragment.requestTeacherTypes(presenter.fragment);
        }
    }

    public static final class GenderListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onCheckedChanged(android.widget.CompoundButton view, boolean checked) {

            if (checked) {
                // The view tag, set in executeBindings(), selects the Gender to add or remove. maleCheckBox and
                // femaleCheckBox share this one listener.
                TeacherFilterFragment.getFilter(presenter.fragment).addGender((Gender) view.getTag());
            }else {
                TeacherFilterFragment.getFilter(presenter.fragment).removeGender((Gender) view.getTag());
            }
        }
    }

    public static final class OverThreeYearsListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onCheckedChanged(android.widget.CompoundButton view, boolean checked) {

            TeacherFilterFragment.getFilter(presenter.fragment).setOverThreeYears(checked);
        }
    }

    public static final class AgeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        TeacherFilterFragment.Handler presenter;
        @Override
        public void onCheckedChanged(android.widget.CompoundButton view, boolean checked) {

            if (checked) {
                // The four age boxes share this one listener; the AgeGroup tag set on the first
                // pass tells which age to add or remove.
                TeacherFilterFragment.getFilter(presenter.fragment).addAge((AgeGroup) view.getTag());
            }else {
                TeacherFilterFragment.getFilter(presenter.fragment).removeAge((AgeGroup) view.getTag());
            }
        }
    }

}
