package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;

/**
 * Has no variables. lessonTimeCategoryText is reached by id and gets its text from outside this
 * class.
 */
public final class LessonTimeCategoryBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the category text view. Slot 0 is the root frame.
        sViewsWithIds.put(R.id.text_lesson_time_category, 1);
    }
    private final FrameLayout rootFrame;
    public final TextView lessonTimeCategoryText;
    private long mDirtyFlags = -1L;

    private LessonTimeCategoryBinding(android.databinding.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.lessonTimeCategoryText = (TextView) bindings[1];
        a(root);
        // initialize invalidate flag
        synchronized(this) {
            // Marks the one pass pending. b() only clears it.
            mDirtyFlags = 0x1L;
        }
        e();
    }

    public static LessonTimeCategoryBinding bind(View view, android.databinding.d_2 bindingComponent) {
        if ("layout/item_lesson_time_category_0".equals(view.getTag())) {
            return new LessonTimeCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void b() {
        // No values to bind. Clearing the flags lets c() report false.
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
