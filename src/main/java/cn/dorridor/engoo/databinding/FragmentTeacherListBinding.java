/*
 * Wires a TeacherListFragment.RefreshListener into the teacher list screen: swipe-to-refresh goes
 * straight to the presenter, and the connection view's retry click goes through a cached
 * RetryClickListener. setPresenter and invalidateAll mark dirtyFlags and request a rebind;
 * executeBindings() takes and clears the flags under the lock and, when either bit is set, writes
 * both listeners. No data is bound, so there is nothing to observe.
 */
package cn.dorridor.engoo.databinding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherListFragment;
import cn.dorridor.engoo.views.ConnectionView;

/**
 * Binds a TeacherListFragment.RefreshListener to the teacher list screen. In dirtyFlags, bit 0x1
 * is the presenter and 0x2 the first pass. executeBindings() tests both with mask 0x3.
 */
public final class FragmentTeacherListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray idIndices = new SparseIntArray();

    static {
        // The list and the not-found container are found by id and keep their tags; only the views
        // with binding tags have them cleared in the constructor.
        idIndices.put(R.id.list_teachers, 3);
        idIndices.put(R.id.container_teacher_not_find, 4);
    }


    private TeacherListFragment.RefreshListener presenter;
    private RetryClickListener listener;
    /**
     * The constructor overwrites this with the first-pass bit, so the -1 start value never reaches
     * executeBindings().
     */
    private long dirtyFlags = -1;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final FrameLayout rootLayout;
    public final LinearLayout teacherNotFoundContainer;
    public final ConnectionView connectionView;
    public final RecyclerView teacherList;

    private FragmentTeacherListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 passed up means no observable fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, idIndices);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.teacherNotFoundContainer = (LinearLayout) bindings[4];
        this.connectionView = (ConnectionView) bindings[2];
        this.connectionView.setTag(null);
        this.teacherList = (RecyclerView) bindings[3];
        setRootTag(root);
        synchronized(this) {
            // Only the first-pass bit is set. The first executeBindings() writes both listeners, which stay null
            // until setPresenter is called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    public static FragmentTeacherListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_teacher_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTeacherListBinding(bindingComponent, view);
    }

    /**
     * Only replacing the presenter is noticed; bit 0x1 makes the next pass rewire both listeners.
     */
    public final void setPresenter(TeacherListFragment.RefreshListener presenter) {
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
        TeacherListFragment.RefreshListener presenter = this.presenter;
        RetryClickListener presenterRetryClickListener = null;

        if (((dirtyFlags & ((0x3L))) != (0))) {


            if ((presenter) != null) {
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
        TeacherListFragment.RefreshListener presenter;
        @Override
        public void onClick(android.view.View arg0) {

            // Reloads the teacher list through the fragment's static helper when retry is clicked.
            TeacherListFragment.refreshTeachers(presenter.fragment);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29 :
                setPresenter((TeacherListFragment.RefreshListener) variable);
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
