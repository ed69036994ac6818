/*
 * Binds the lesson history list screen to a LessonHistoryListFragment.ListScrollHandler. The
 * handler itself serves as the swipe-refresh, item-click and scroll listener. Two small cached
 * listener classes route the home button and the connection view's retry to the handler's
 * fragment. setHandler, or setVariable with id 29, sets dirty bit 1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock and re-attaches every listener when
 * bit 1 or 2 is set.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.MainActivity;
import cn.dorridor.engoo.fragments.history.LessonHistoryListFragment;
import cn.dorridor.engoo.views.ConnectionView;

public final class FragmentLessonHistoryListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The empty-history container is found by id rather than by binding tag and fills slot 5,
        // so the constructor does not clear its tag.
        sViewsWithIds.put(R.id.container_no_lesson_history, 5);
    }

    public final SwipeRefreshLayout swipeRefresh;
    public final ConnectionView connectionView;
    public final Button homeButton;
    private LessonHistoryListFragment.ListScrollHandler handler;
    public final ListView lessonList;
    private HomeClickListener homeClickListener;
    public final FrameLayout container;
    private RetryClickListener retryClickListener;
    private long mDirtyFlags;
    public final LinearLayout noLessonContainer;

    public static final class RetryClickListener implements View.OnClickListener {
        LessonHistoryListFragment.ListScrollHandler handler;

        @Override
        public void onClick(View view) {
            // Refreshes the handler's outer fragment. handler is assigned by executeBindings
            // before this listener is attached.
            LessonHistoryListFragment.refresh(handler.outer);
        }
    }

    public static final class HomeClickListener implements View.OnClickListener {
        LessonHistoryListFragment.ListScrollHandler handler;

        @Override
        public void onClick(View view) {
            // Opens MainActivity on its HOME page, using the fragment's host activity.
            MainActivity.start(this.handler.outer.getActivity(), MainActivity.Page.HOME);
        }
    }

    /**
     * The array size 6 covers indexes 0 to 5. Dirty bit 2 marks the initial bind, and bit 1 is set
     * by setHandler.
     */
    private FragmentLessonHistoryListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit while views are mapped; the value is narrowed below to bit 2.
        this.mDirtyFlags = -1L;
        Object[] binding = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.homeButton = (Button) binding[3];
        this.homeButton.setTag((Object) null);
        this.container = (FrameLayout) binding[0];
        this.container.setTag((Object) null);
        this.noLessonContainer = (LinearLayout) binding[5];
        this.swipeRefresh = (SwipeRefreshLayout) binding[1];
        this.swipeRefresh.setTag((Object) null);
        this.connectionView = (ConnectionView) binding[4];
        this.connectionView.setTag((Object) null);
        this.lessonList = (ListView) binding[2];
        this.lessonList.setTag((Object) null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public static FragmentLessonHistoryListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws a
        // RuntimeException.
        if (!"layout/fragment_lesson_history_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLessonHistoryListBinding(bindingComponent, view);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observables, so any field change returns false.
        return false;
    }

    /**
     * Marks bit 1 so all five listeners are rebound in the next executeBindings().
     */
    public final void setHandler(LessonHistoryListFragment.ListScrollHandler handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers under id 29, the same id that setVariable routes here.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Mask 3 is bit 1 (setHandler) or bit 2 (initial bind).
     */
    @Override
    protected final void executeBindings() {
        RetryClickListener retryListener;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LessonHistoryListFragment.ListScrollHandler handler = this.handler;
        HomeClickListener homeListener = null;
        if ((dirtyFlags & 3) != 0 && handler != null) {
            // Reuses the cached listener objects so repeated rebinds only swap their handler.
            if (homeClickListener == null) {
                homeListener = new HomeClickListener();
                homeClickListener = homeListener;
            } else {
                homeListener = homeClickListener;
            }
            homeListener.handler = handler;
            homeListener = handler == null ? null : homeListener;
            if (retryClickListener == null) {
                retryListener = new RetryClickListener();
                retryClickListener = retryListener;
            } else {
                retryListener = retryClickListener;
            }
            retryListener.handler = handler;
            retryListener = handler == null ? null : retryListener;
        } else {
            // homeListener already starts as null, so only the retry listener needs
            // resetting here.
            retryListener = null;
        }
        // A null handler clears the home, refresh, retry, item-click and scroll listeners
        // together.
        if ((dirtyFlags & 3) != 0) {
            this.homeButton.setOnClickListener(homeListener);
            // The handler is passed as the OnRefreshListener, OnItemClickListener and
            // OnScrollListener, so its type implements all three.
            this.swipeRefresh.setOnRefreshListener(handler);
            this.connectionView.setOnRetryClickListener(retryListener);
            this.lessonList.setOnItemClickListener(handler);
            this.lessonList.setOnScrollListener(handler);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setHandler((LessonHistoryListFragment.ListScrollHandler) variable);
                return true;
            default:
                // Any other id returns false, meaning this layout has no such variable.
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone falls inside mask 3, so the next pass re-attaches every listener with
            // the current handler.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after setHandler or
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
}
