/*
 * Edits a teacher search Filter. The filter arrives Parceler-wrapped in the arguments, is bound to
 * the layout, and gets one check box per teacher type from apiService.listTeacherType. Types are
 * fetched in onResume only while teacherTypes is null. Once loaded, they are saved with the filter
 * in onSaveInstanceState, so a restored fragment redraws its boxes from the bundle. Countries come
 * back from another screen through onActivityResult. Public static helpers give other classes the
 * filter, the binding and the type loading.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentTeacherFilterBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.models.TeacherType;
import cn.dorridor.engoo.views.ConnectionView;

import java.util.List;

import org.parceler.Parcels;

import rx.Observable;
import rx.observables.BlockingObservable;

public class TeacherFilterFragment extends BaseFragment {
    public static final String TAG = TeacherFilterFragment.class.getSimpleName();
    FragmentTeacherFilterBinding binding;
    Filter filter;
    List<TeacherType> teacherTypes;

    /**
     * Set as the layout's presenter and passed to every check box's listener, giving both a way
     * back to this fragment.
     */
    public final class Handler {
        public final TeacherFilterFragment fragment = TeacherFilterFragment.this;
    }

    public static TeacherFilterFragment newInstance(Filter filter) {
        TeacherFilterFragment fragment = new TeacherFilterFragment();
        Bundle args = new Bundle();
        // The argument holds a Filter built from the caller's; onCreate unwraps it on a fresh
        // start.
        args.putParcelable("filter", Parcels.wrap(new Filter(filter)));
        fragment.setArguments(args);
        return fragment;
    }

    public static Filter getFilter(TeacherFilterFragment fragment) {
        return fragment.filter;
    }

    /**
     * Shows LOADING on subscribe. On failure the error is logged and the connection view shows it,
     * and teacherTypes stays null, so the next onResume tries again.
     */
    private void loadTeacherTypes() {
        this.apiService.listTeacherType().compose(bindToLifecycle())
                .doOnSubscribe(() -> this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
                .subscribe(response -> showTeacherTypes(response.data), error -> {
                    Log.e(TAG, error.getLocalizedMessage(), error);
                    this.binding.connectionView.setFailed(error);
                });
    }

    /**
     * Caches the list, then rebuilds the check boxes. removeAllViews runs in doOnSubscribe, before
     * the first box is added, so repeated calls from the post in onCreateView or from a new load
     * never duplicate boxes. An empty list leaves the container empty and still hides the loading
     * view.
     */
    private void showTeacherTypes(List<TeacherType> teacherTypes) {
        this.teacherTypes = teacherTypes;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Rebuilds one check box per teacher type synchronously
        BlockingObservable.from(Observable.from(teacherTypes).doOnSubscribe(() -> this.binding.tagContainer.removeAllViews())).forEach(type -> {
            CheckBox box = (CheckBox) inflater.inflate(R.layout.partial_check_box, null, false);
            // The tag carries the box's TeacherType, and the checked state comes from the current
            // filter.
            box.setTag(type);
            box.setText(type.name);
            box.setChecked(this.filter.hasTeacherType(type));
            box.setOnCheckedChangeListener(TeacherTypeCheckListener.create(this.binding.presenter));
            this.binding.tagContainer.addView(box);
        });
        this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
    }

    public static void reload(TeacherFilterFragment fragment) {
        fragment.hideKeyboard();
    }

    public static void reloadData(TeacherFilterFragment fragment) {
        fragment.hideKeyboard();
    }

    public static FragmentTeacherFilterBinding getBinding(TeacherFilterFragment fragment) {
        return fragment.binding;
    }

    public static void requestTeacherTypes(TeacherFilterFragment fragment) {
        fragment.loadTeacherTypes();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // True on first start and after a failed load; a restored list skips the request.
        if (this.teacherTypes == null) {
            loadTeacherTypes();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_filter, container, false);
        this.binding.setPresenter(new Handler());
        // Deferred with post until after onCreateView returns. The filter is bound and any cached
        // types are redrawn once the binding and its views exist.
        this.binding.getRoot().post(() -> {
            this.binding.setFilter(this.filter);
            if (this.teacherTypes != null) {
                showTeacherTypes(this.teacherTypes);
            }
        });
        return this.binding.getRoot();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 4097 replaces the filter's countries.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            this.filter.setCountries(Parcels.unwrap(data.getParcelableExtra("countries")));
        }
    }

    /**
     * A fresh start takes the filter from the arguments and leaves teacherTypes null, which makes
     * onResume() fetch them. A restore takes both from the saved bundle.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            this.filter = Parcels.unwrap(getArguments().getParcelable("filter"));
            return;
        }
        this.filter = Parcels.unwrap(savedInstanceState.getParcelable("filter"));
        // The saved list is unwrapped here; if it comes back null, onResume fetches the types
        // again.
        this.teacherTypes = Parcels.unwrap(savedInstanceState.getParcelable("teacherTypes"));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreate(Bundle).
        outState.putParcelable("filter", Parcels.wrap(this.filter));
        outState.putParcelable("teacherTypes", Parcels.wrap(this.teacherTypes));
    }
}
