/*
 * Binds the incoming-lesson list layout to an IncomingLessonListHandler presenter, which is its
 * only variable. Setting the presenter marks bit 1 and requests a rebind. executeBindings then
 * wraps the presenter in cached action and retry listeners and also installs it directly as the
 * swipe-to-refresh listener. The toolbar, list and not-found container are found by id only and
 * carry no binding expressions.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.booking.IncomingLessonListFragment;
import cn.dorridor.engoo.fragments.booking.IncomingLessonListFragment.IncomingLessonListHandler;
import cn.dorridor.engoo.views.ConnectionView;

public final class IncomingLessonListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-only views take slots 5 to 7, after the expression views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button actionButton;
    private ActionClickListener actionListener;
    public final LinearLayout bookNotFoundContainer;
    public final RecyclerView bookList;
    public final ConnectionView connectionView;
    private long dirtyFlags;
    public final FrameLayout listContainer;
    /**
     * Not observed, so changes inside the handler object never trigger a rebind.
     */
    private IncomingLessonListHandler presenter;
    public final LinearLayout rootLayout;
    private RetryClickListener retryListener;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public static final class ActionClickListener implements OnClickListener {
        IncomingLessonListHandler presenter;

        @Override
        public final void onClick(View v) {
            IncomingLessonListHandler incomingLessonListHandler = this.presenter;
            // The fragment's presenter may be null; the click then does nothing.
            if (IncomingLessonListFragment.getPresenter(incomingLessonListHandler.fragment) != null) {
                IncomingLessonListFragment.getPresenter(incomingLessonListHandler.fragment).onAction();
            }
        }
    }

    public static final class RetryClickListener implements OnClickListener {
        IncomingLessonListHandler presenter;

        @Override
        public final void onClick(View v) {
            IncomingLessonListFragment.refresh(this.presenter.fragment);
        }
    }

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.list_books, 6);
        sViewsWithIds.put(R.id.container_book_not_find, 7);
    }

    private IncomingLessonListBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.bookNotFoundContainer = (LinearLayout) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.listContainer = (FrameLayout) bindings[1];
        this.listContainer.setTag(null);
        this.connectionView = (ConnectionView) bindings[4];
        this.connectionView.setTag(null);
        this.bookList = (RecyclerView) bindings[6];
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        synchronized (this) {
            // Bits: 1 presenter set, 2 full rebind. Only bit 2 is set here, so the first pass
            // installs null handlers until a presenter is supplied.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    public static IncomingLessonListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_incoming_lesson_list_0".equals(view.getTag())) {
            return new IncomingLessonListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public final void setPresenter(IncomingLessonListHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        RetryClickListener retryClickListener = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IncomingLessonListHandler presenter = this.presenter;
        ActionClickListener actionClickListener;
        // Mask 3 covers both bits. With a null presenter the action and retry listeners stay null,
        // so those clicks do nothing.
        if ((dirtyFlags & 3L) != 0L && presenter != null) {
            if (this.actionListener == null) {
                actionClickListener = new ActionClickListener();
                this.actionListener = actionClickListener;
            } else {
                actionClickListener = this.actionListener;
            }
            // The cached listener is reused; only its presenter reference changes between passes.
            actionClickListener.presenter = presenter;
            if (presenter == null) {
                actionClickListener = null;
            }
            RetryClickListener cachedRetryListener;
            if (this.retryListener == null) {
                cachedRetryListener = new RetryClickListener();
                this.retryListener = cachedRetryListener;
            } else {
                cachedRetryListener = this.retryListener;
            }
            cachedRetryListener.presenter = presenter;
            if (presenter != null) {
                retryClickListener = cachedRetryListener;
            }
        } else {
            actionClickListener = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.actionButton.setOnClickListener(actionClickListener);
            // The handler itself is the refresh listener, so a null presenter clears
            // swipe-to-refresh handling.
            this.refreshLayout.setOnRefreshListener(presenter);
            this.connectionView.setOnRetryClickListener(retryClickListener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setPresenter((IncomingLessonListHandler) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough because every update in executeBindings is gated on mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so this flag alone decides.
            return this.dirtyFlags != 0;
        }
    }
}
