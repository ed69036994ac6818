package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;

/**
 * Has no variables. titleText is reached by id and receives no value here, so its content is set
 * from outside.
 */
public final class LessonPlanCategoryBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 maps the title view by id, which is why it is the one view whose tag is not
        // reset.
        sViewsWithIds.put(R.id.text_title, 1);
    }
    private final FrameLayout rootFrame;
    public final TextView titleText;
    private long mDirtyFlags = -1L;

    private LessonPlanCategoryBinding(android.databinding.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText = (TextView) bindings[1];
        a(root);
        // initialize invalidate flag
        synchronized(this) {
            // 0x1 is only a pending marker. b() has nothing to write.
            mDirtyFlags = 0x1L;
        }
        e();
    }

    public static LessonPlanCategoryBinding bind(View view, android.databinding.d_2 bindingComponent) {
        if ("layout/item_lesson_plan_category_0".equals(view.getTag())) {
            return new LessonPlanCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void b() {
        // Clearing the flags is all the pass does. Afterwards c() returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
