/*
 * Holds typed references to the lesson plan list layout's tab bar, pager and connection view. It
 * exposes no bindable variables, so executeBindings has nothing to push and only clears the dirty
 * state.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.views.ConnectionView;

public final class FragmentLessonPlanListBinding extends ViewDataBinding {

    private final FrameLayout rootLayout;
    public final ViewPager pager;
    public final TabLayout tabLayout;
    /**
     * Starts at all bits set, so a pass counts as pending until the constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    public final ConnectionView connectionView;
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab, 1);
        viewsWithIds.put(R.id.pager, 2);
        viewsWithIds.put(R.id.connection_view, 3);
    }

    private FragmentLessonPlanListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means this layout observes no objects.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 to 3 come from the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.connectionView = (ConnectionView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager = (ViewPager) bindings[2];
        this.tabLayout = (TabLayout) bindings[1];
        // Only the root's binding tag is cleared here, because the other views are found by id
        // rather than by tag.
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // Requests one initial pass, which clears the flag so hasPendingBindings then returns
            // false.
            dirtyFlags = 0x1L;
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

    public static FragmentLessonPlanListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_lesson_plan_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLessonPlanListBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock is the only work done, because no view value depends on a
            // variable.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so no id is handled.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Re-arms a pass whose only effect is to reset this flag.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
