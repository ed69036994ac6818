/*
 * Binds the activity_teacher_filter layout so that the toolbar's navigation button calls
 * onBackPressed on the presenter's activity. The constructor maps three views and sets the
 * first-pass bit, and setPresenter stores the presenter and raises another bit; both request a
 * rebind. executeBindings() takes and clears the flags under the lock, then sets or clears the
 * toolbar's navigation listener from the stored presenter.
 */
package cn.dorridor.engoo.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.TeacherFilterActivity;

public final class ActivityTeacherFilterBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Only the container is found by id, at slot 2. The toolbar in slot 1 is not listed, and the
     * constructor clears its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    private long dirtyFlags = -1;
    private TeacherFilterActivity.TeacherFilterBindingHandler presenter;
    /**
     * Created lazily and then reused across presenter changes.
     */
    private TeacherFilterClickHandler clickHandler;
    private final RelativeLayout root;
    public final Toolbar toolbar;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private ActivityTeacherFilterBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Three slots: root, toolbar, container.
        final Object[] bindings = mapBindings(component, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x2 marks the first pass and setPresenter adds 0x1. executeBindings() acts on either through
            // the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ActivityTeacherFilterBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A null tag fails the equals check too.
        if (!"layout/activity_teacher_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeacherFilterBinding(component, view);
    }

    public final void setPresenter(TeacherFilterActivity.TeacherFilterBindingHandler presenter) {
        // Stored before the flag is raised, so a pass that sees the bit also sees this presenter.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 29 is the id setVariable routes to this setter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        cn.dorridor.engoo.databinding.ActivityTeacherFilterBinding.TeacherFilterClickHandler clickHandlerPresenter = null;

        synchronized (this) {
            // Taking and zeroing under one lock keeps a concurrent setPresenter's bit for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.dorridor.engoo.activities.TeacherFilterActivity.TeacherFilterBindingHandler presenter = this.presenter;
        // Example: flags are 0x3 after construction plus setPresenter; 0x3 & 0x3 is nonzero, so
        // the listener is installed. With a null presenter the local stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                if (clickHandler == null) {
                    clickHandler = new TeacherFilterClickHandler();
                }
                clickHandler.value = presenter;
                clickHandlerPresenter = presenter == null ? null : clickHandler;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null removes any earlier navigation listener.
            this.toolbar.setNavigationOnClickListener(clickHandlerPresenter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after later setPresenter or
            // invalidateAll calls.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                // A variable of another type makes the cast throw.
                setPresenter((TeacherFilterActivity.TeacherFilterBindingHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the flags loses no pending presenter, because the pass reads the field
            // itself.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Shared listener whose value the pass assigns before attaching it to the toolbar.
     */
    public static final class TeacherFilterClickHandler implements android.view.View.OnClickListener{
        TeacherFilterActivity.TeacherFilterBindingHandler value;
        @Override
        public final void onClick(android.view.View view) {
            // value is assigned by executeBindings() before this listener is attached.
            this.value.activity.onBackPressed();
        }
    }
}
