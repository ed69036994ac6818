/*
 * Wires a TimeListFragment.Handler into the teacher list grouped by lesson: swipe-to-refresh goes
 * straight to the presenter, and the connection view's retry click goes through a cached
 * RetryClickListener that reloads the fragment. setPresenter and invalidateAll mark dirtyFlags and
 * request a rebind; executeBindings() takes and clears the flags under the lock and writes both
 * listeners whenever either bit is set. The date spinners, favorite box, list and empty container
 * are only exposed as fields; nothing here binds data to them.
 */
package cn.dorridor.engoo.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.teacherfilter.TimeListFragment;
import cn.dorridor.engoo.views.ConnectionView;
import cn.dorridor.engoo.views.SelectDatetimeSpinners;

/**
 * Binds a TimeListFragment.Handler to the grouped teacher list screen. In
 * dirtyFlags, bit 0x1 is the presenter and 0x2 the first pass. executeBindings() tests both with mask 0x3.
 */
public final class FragmentTeacherListGroupByLessonBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray idIndices = new SparseIntArray();

    static {
        // These four views are found by id and keep their tags, unlike the views whose binding
        // tags the constructor clears.
        idIndices.put(R.id.select_datetime_spinners, 4);
        idIndices.put(R.id.check_favorite, 5);
        idIndices.put(R.id.list_teachers_group_by_lesson, 6);
        idIndices.put(R.id.container_teacher_not_find, 7);
    }


    private TimeListFragment.Handler presenter;
    private RetryClickListener listener;
    /**
     * The constructor overwrites this with the first-pass bit, so the -1 start value never reaches
     * executeBindings().
     */
    private long dirtyFlags = -1;
    public final CheckBox favoriteCheckBox;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout rootLayout;
    public final LinearLayout emptyContainer;
    public final ConnectionView connectionView;
    public final RecyclerView teacherList;
    private final FrameLayout resultsContainer;
    public final SelectDatetimeSpinners datetimeSpinners;

    private FragmentTeacherListGroupByLessonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 passed up means no observable fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Resolves the layout's 8 view slots in one pass; the slot numbers below are fixed by that
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, idIndices);
        this.favoriteCheckBox = (CheckBox) bindings[5];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.swipeRefreshLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[7];
        this.connectionView = (ConnectionView) bindings[3];
        this.connectionView.setTag(null);
        this.teacherList = (RecyclerView) bindings[6];
        this.resultsContainer = (FrameLayout) bindings[1];
        this.resultsContainer.setTag(null);
        this.datetimeSpinners = (SelectDatetimeSpinners) bindings[4];
        setRootTag(root);
        synchronized(this) {
            // Only the first-pass bit is set. The first executeBindings() writes both listeners, which stay null
            // until setPresenter is called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static FragmentTeacherListGroupByLessonBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_teacher_list_group_by_lesson_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherListGroupByLessonBinding(bindingComponent, view);
    }

    /**
     * Only replacing the presenter is noticed; bit 0x1 makes the next pass rewire both listeners.
     */
    public final void setPresenter(TimeListFragment.Handler presenter) {
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimeListFragment.Handler presenter = this.presenter;
        RetryClickListener presenterRetryClickListener = null;

        if (((dirtyFlags & ((0x3L))) != (0))) {


            if ((presenter) != null) {
                // The listener is created once and reused; each pass only re-points its presenter.
                if(listener == null) {

                    listener = new RetryClickListener();
                }
                listener.presenter = presenter;

                presenterRetryClickListener = (presenter == null) ? (null) : (listener);
            }
        }

        if (((dirtyFlags & (0x3)) != 0)) {

            // The presenter itself is the refresh listener; with no presenter both listeners are
            // written as null and so detached.
            this.swipeRefreshLayout.setOnRefreshListener(presenter);
            this.connectionView.setOnRetryClickListener(presenterRetryClickListener);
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
    public static final class RetryClickListener implements android.view.View.OnClickListener{
        TimeListFragment.Handler presenter;
        @Override
        public void onClick(android.view.View arg0) {

            // Reloads the fragment's data through its static helper when the connection view's
            // retry is clicked.
            TimeListFragment.reload(presenter.fragment);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29 :
                setPresenter((TimeListFragment.Handler) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
