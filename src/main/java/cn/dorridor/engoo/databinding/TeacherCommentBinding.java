/*
 * Shows one teacher Evaluation: the comment, a good or bad label with the matching icon, and the
 * registration date formatted with the root view's Context. setEvaluation() sets bit 0x1, and the
 * constructor and invalidateAll() set 0x2. executeBindings() recomputes and writes all five views
 * whenever either bit is set. The evaluation is not observed (zero local fields, onFieldChange()
 * always false), so changes inside it appear only after setEvaluation() or invalidateAll() runs
 * again.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.models.Evaluation;

public final class TeacherCommentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final ImageView badIcon;
    public final ImageView goodIcon;
    private final LinearLayout rootLayout;
    public final TextView commentText;
    public final TextView resultText;
    public final TextView dateText;
    private Evaluation evaluation;
    private long mDirtyFlags = -1L;

    private TeacherCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, all from tagged views: root 0, good icon 1, bad icon 2, result 3, date 4 and
        // comment 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.badIcon = (ImageView) bindings[2];
        this.badIcon.setTag(null);
        this.goodIcon = (ImageView) bindings[1];
        this.goodIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentText = (TextView) bindings[5];
        this.commentText.setTag(null);
        this.resultText = (TextView) bindings[3];
        this.resultText.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        setRootTag(root);
        // initialize invalidate flag
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static TeacherCommentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/item_teacher_comment_0".equals(view.getTag())) {
            return new TeacherCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setEvaluation(Evaluation evaluation) {
        this.evaluation = evaluation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 is the id that setVariable() routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setEvaluation() during the pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String evaluationEvaluationComment = null;
        java.lang.String resultLabel = null;
        int badIconVisibility = 0;
        java.lang.String evaluationRegistDatetimeFormatted = null;
        Evaluation evaluation = this.evaluation;
        int goodIconVisibility = 0;


        if ((dirtyFlags & 0x3L) != 0) {
            boolean evaluationStatus;
            // A null evaluation leaves the comment and date null and counts as status false.
            if (evaluation != null) {
                // read evaluation.evaluationComment
                evaluationEvaluationComment = evaluation.evaluationComment;
                evaluationStatus = evaluation.evaluationStatus;
                // read evaluation.registDatetimeFormatted(getRoot().getContext())
                evaluationRegistDatetimeFormatted = evaluation.getRegistDatetimeFormatted(getRoot().getContext());
            }
            else {
                evaluationStatus = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (evaluationStatus) {
                        dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L;
                }
            }
            // read evaluation.evaluationStatus ? @string/good : @string/bad
            resultLabel = evaluationStatus ? resultText.getResources().getString(R.string.good) : resultText.getResources().getString(R.string.bad);
            badIconVisibility = evaluationStatus ? View.GONE : View.VISIBLE;
            goodIconVisibility = evaluationStatus ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five views are written together, so none keeps text from an earlier evaluation,
            // even when the new one is null.
            this.badIcon.setVisibility(badIconVisibility);
            this.goodIcon.setVisibility(goodIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, evaluationEvaluationComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, resultLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, evaluationRegistDatetimeFormatted);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 18 is handled, and other ids return false.
            case 18:
                setEvaluation((Evaluation) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
