package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.dorridor.engoo.R;

/**
 * Binding for the lesson plan list. The root FrameLayout is at slot 0 and the ListView is at slot
 * 1.
 */
public final class LessonPlanListBinding extends android.databinding.l  {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must stay below the array size of 2 passed in the constructor.
        sViewsWithIds.put(R.id.list_lesson_plan, 1);
    }
    // views
    public final ListView listLessonPlan;
    private final FrameLayout frameLayout;
    // runtime
    private long mDirtyFlags = -1;

    public static LessonPlanListBinding bind(View view, android.databinding.d_2 bindingComponent) {
        // A tag that differs from this string, or is missing, throws instead of binding.
        if (!"layout/partial_lesson_plan_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LessonPlanListBinding(bindingComponent, view);
    }
    private LessonPlanListBinding(android.databinding.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listLessonPlan = (ListView) bindings[1];
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        a(root);
        // This bit keeps c() true until b() clears it. Nothing else is bound.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        e();
    }
    /**
     * True while any dirty bit is set.
     */
    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId)
    {
        return false;
    }

    @Override
    protected final void b(){
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
}
