/*
 * Binds the lesson history detail layout to a Book and a
 * LessonHistoryDetailFragment.ActionHandler, including an included TeacherInfoBinding. The comment
 * box and the good/bad radio group are bound two-way. setBook registers the book as an observable
 * under local field 1, so its property changes arrive through onFieldChange as dirty bits;
 * setPresenter sets bit 4. executeBindings snapshots and clears mDirtyFlags under the lock,
 * computes each value only when its mask matches, writes the views, and then runs the child
 * binding. User edits flow back into the same book through commentWatcher and statusListener.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.bindingadapters.RadioGroupAdapter;
import cn.dorridor.engoo.fragments.history.LessonHistoryDetailFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.views.ConnectionView;

public final class FragmentLessonHistoryDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(18);
        // The teacher info layout is included inside the view in slot 1 (the answer container),
        // and its binding fills slot 15.
        sIncludes.setIncludes(1, new String[]{"view_teacher_info"}, new int[]{15}, new int[]{R.layout.view_teacher_info});
        sViewsWithIds = new SparseIntArray();
        // These two views are found by id rather than by binding tag and fill slots 16 and 17;
        // that is why the constructor does not clear their tags.
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.text_container_evaluation_comment, 17);
    }

    public final ConnectionView connectionView;
    public final FrameLayout contentContainer;
    /**
     * Also returned by getBook. The two inverse listeners write user edits into whichever book is
     * held here at the time of the edit.
     */
    public Book book;
    public final Button submitButton;
    public final RadioButton badRadio;
    private final LinearLayout badContainer;
    public final EditText evaluationComment;
    public final RadioGroup evaluationGroup;
    public final RadioButton goodRadio;
    private final LinearLayout goodContainer;
    private long mDirtyFlags;
    public final TextView commentText;
    public final TextView teacherMessageText;
    public final TextView sentenceText;
    public final TextView wordText;
    public final TeacherInfoBinding teacherInfo;
    public final TextView statusText;
    public final ScrollView scrollView;
    public final TextInputLayout commentLayout;
    private final LinearLayout answerContainer;
    private Boolean evaluationStatus;
    private RetryClickListener retryClickListener;
    private SubmitClickListener submitClickListener;
    private LessonHistoryDetailFragment.ActionHandler presenter;

    // Writes the edited comment back into the bound book
    private InverseBindingListener commentWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentLessonHistoryDetailBinding.this.evaluationComment);
            Book book = FragmentLessonHistoryDetailBinding.this.book;
            // Before setBook is called, or after setBook(null), edits stay only in the view.
            if (book != null) {
                book.setEvaluationComment(text);
            }
        }
    };

    // Writes the checked radio button's tag back into the bound book
    private InverseBindingListener statusListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The radios carry Boolean tags, set in executeBindings(), so the cast holds for either checked
            // button.
            Object checked = RadioGroupAdapter.getCheckedTag(FragmentLessonHistoryDetailBinding.this.evaluationGroup);
            Book book = FragmentLessonHistoryDetailBinding.this.book;
            if (book != null) {
                book.setEvaluationStatus((Boolean) checked);
            }
        }
    };

    public static final class RetryClickListener implements View.OnClickListener {
        LessonHistoryDetailFragment.ActionHandler presenter;

        @Override
        public void onClick(View view) {
            // The click goes to the fragment through the handler's outer reference. presenter is
            // filled in by executeBindings before this listener is attached.
            LessonHistoryDetailFragment.refresh(presenter.outer);
        }
    }

    public static final class SubmitClickListener implements View.OnClickListener {
        LessonHistoryDetailFragment.ActionHandler presenter;

        @Override
        public void onClick(View view) {
            LessonHistoryDetailFragment.submitComment(this.presenter.outer);
        }
    }

    private FragmentLessonHistoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 2 matches local field ids 0 (presenter) and 1 (book) handled in onFieldChange.
        super(bindingComponent, root, 2);
        // -1 marks every bit while views are mapped; the value is replaced below.
        this.mDirtyFlags = -1L;
        // There are 18 slots. Slots 0 to 14 have their tags cleared below, slot 15 holds the
        // included binding, and slots 16 and 17 are the views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[13];
        this.submitButton.setTag((Object) null);
        this.contentContainer = (FrameLayout) bindings[0];
        this.contentContainer.setTag((Object) null);
        this.connectionView = (ConnectionView) bindings[14];
        this.connectionView.setTag((Object) null);
        this.evaluationComment = (EditText) bindings[9];
        this.evaluationComment.setTag((Object) null);
        this.answerContainer = (LinearLayout) bindings[1];
        this.answerContainer.setTag((Object) null);
        this.badContainer = (LinearLayout) bindings[10];
        this.badContainer.setTag((Object) null);
        this.goodContainer = (LinearLayout) bindings[5];
        this.goodContainer.setTag((Object) null);
        this.badRadio = (RadioButton) bindings[8];
        this.badRadio.setTag((Object) null);
        this.goodRadio = (RadioButton) bindings[7];
        this.goodRadio.setTag((Object) null);
        this.evaluationGroup = (RadioGroup) bindings[6];
        this.evaluationGroup.setTag((Object) null);
        this.scrollView = (ScrollView) bindings[16];
        this.teacherInfo = (TeacherInfoBinding) bindings[15];
        // The included teacherInfo binding is contained by this one right after it is cast from
        // bindings[15].
        setContainedBinding(this.teacherInfo);
        this.commentLayout = (TextInputLayout) bindings[17];
        this.commentText = (TextView) bindings[12];
        this.commentText.setTag((Object) null);
        this.statusText = (TextView) bindings[11];
        this.statusText.setTag((Object) null);
        this.sentenceText = (TextView) bindings[3];
        this.sentenceText.setTag((Object) null);
        this.wordText = (TextView) bindings[4];
        this.wordText.setTag((Object) null);
        this.teacherMessageText = (TextView) bindings[2];
        this.teacherMessageText.setTag((Object) null);
        setRootTag(root);
        synchronized (this) {
            // Bit 512 is the initial-bind bit. It is part of every mask in executeBindings(), so the first pass
            // sets every view.
            this.mDirtyFlags = 512;
        }
        // The child is invalidated so that its own first pass runs as well.
        this.teacherInfo.invalidateAll();
        requestRebind();
    }

    public static FragmentLessonHistoryDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws a
        // RuntimeException.
        if (!"layout/fragment_lesson_history_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLessonHistoryDetailBinding(bindingComponent, view);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = onPresenterChanged(fieldId);
                break;
            case 1:
                result = onBookChanged(fieldId);
                break;
            default:
                result = false;
        }
        // Returning true tells the framework that a rebind is needed.
        return result;
    }

    private boolean onPresenterChanged(int fieldId) {
        boolean changed = true;
        // Only field id 0, the whole-object change, sets bit 1; any other id returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    private boolean onBookChanged(int fieldId) {
        boolean changed = true;
        // Each Book property id maps to one bit, and that bit selects which views refresh. For
        // example, id 53 sets bit 8, which only mask 522 contains, so only the sentence text
        // updates. Id 0 sets bit 2, which every book mask includes, so all book views refresh.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                break;
            case 7:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                break;
            case 18:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                break;
            case 19:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                break;
            case 20:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                break;
            case 21:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                break;
            case 53:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                break;
            default:
                changed = false;
        }
        return changed;
    }

    /**
     * Bit 4 marks the presenter, so both click listeners are rebuilt in the next executeBindings().
     */
    public final void setPresenter(LessonHistoryDetailFragment.ActionHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public final void setBook(Book book) {
        // Registers the book as observable under local field 1, replacing any earlier
        // registration, so its property changes reach onBookChanged.
        updateRegistration(1, book);
        this.book = book;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers under id 3, the same id that setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long currentDirtyFlags;
        synchronized (this) {
            currentDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int evaluationContainerVisibility = 0;
        boolean evaluationEnable = false;
        int noEvaluationVisibility = 0;
        LessonHistoryDetailFragment.ActionHandler presenter = this.presenter;
        Book book = this.book;
        RetryClickListener retryListener;
        SubmitClickListener submitListener;
        // Mask 516 is bit 4 (setPresenter) plus bit 512 (initial bind).
        if ((currentDirtyFlags & 516L) != 0 && presenter != null) {
            if (this.submitClickListener == null) {
                submitListener = new SubmitClickListener();
                this.submitClickListener = submitListener;
            } else {
                submitListener = this.submitClickListener;
            }
            submitListener.presenter = presenter;
            submitListener = presenter == null ? null : submitListener;
            if (this.retryClickListener == null) {
                retryListener = new RetryClickListener();
                this.retryClickListener = retryListener;
            } else {
                retryListener = this.retryClickListener;
            }
            retryListener.presenter = presenter;
            retryListener = presenter == null ? null : retryListener;
        } else {
            // With no presenter, both listeners are null, and the button and retry view are
            // detached below when the mask matches.
            retryListener = null;
            submitListener = null;
        }
        String statusStr;
        String wordText;
        String commentStr;
        String teacherMessageText;
        Boolean evaluationStatus;
        String sentenceText;
        // 1018 is the initial bit plus every book bit (2, 8, 16, 32, 64, 128, 256). When none of
        // them is set, the values stay null and no book view is touched.
        if ((currentDirtyFlags & 1018L) != 0) {
            // 522 = 512 + 2 + 8: the initial bind, a new book, or a change to book property 53.
            if ((currentDirtyFlags & 522L) != 0 && book != null) {
                sentenceText = book.getSentence();
            } else {
                sentenceText = null;
            }
            // 546 = 512 + 2 + 32, covering book property 18.
            if ((currentDirtyFlags & 546L) != 0) {
                // An evaluation of 0 means not yet evaluated, and a null book counts as 0.
                int evaluation = book != null ? book.getEvaluation() : 0;
                boolean evaluated = evaluation != 0;
                boolean notEvaluated = evaluation == 0;

                if ((currentDirtyFlags & 546L) != 0) {
                    currentDirtyFlags = evaluated ? currentDirtyFlags | 2048 : currentDirtyFlags | 1024;
                }

                if ((currentDirtyFlags & 546L) != 0) {
                    currentDirtyFlags = notEvaluated ? currentDirtyFlags | 8192 : currentDirtyFlags | 4096;
                }
                // Example: an evaluation of 3 counts as evaluated, so the bad container becomes
                // VISIBLE while the submit button and good container get GONE. An evaluation of 0
                // reverses all three.
                evaluationContainerVisibility = evaluated ? View.VISIBLE : View.GONE;
                noEvaluationVisibility = notEvaluated ? View.VISIBLE : View.GONE;
            }

            // 578 = 512 + 2 + 64, covering book property 21.
            if ((currentDirtyFlags & 578L) != 0) {
                evaluationStatus = book != null ? book.getEvaluationStatus() : null;
                // Only Boolean.FALSE counts as bad; TRUE and null both show the good string.
                boolean isBad = Boolean.FALSE.equals(evaluationStatus);
                if ((currentDirtyFlags & 578L) != 0) {
                    currentDirtyFlags = isBad ? currentDirtyFlags | 32768 : currentDirtyFlags | 16384;
                }

                statusStr = isBad ? this.statusText.getResources().getString(R.string.bad) : this.statusText.getResources().getString(R.string.good);
            } else {
                statusStr = null;
                evaluationStatus = null;
            }

            // 770 = 512 + 2 + 256, covering property 20. With no book, evaluationEnable stays
            // false and the submit button is disabled.
            if ((currentDirtyFlags & 770L) != 0 && book != null) {
                evaluationEnable = book.isEvaluationEnabled();
            }
            // Mask 514 covers only the initial bind and a newly set book.
            if ((currentDirtyFlags & 514L) != 0 && book != null) {
                teacherMessageText = book.getTeacherMessage();
            } else {
                teacherMessageText = null;
            }
            // 530 = 512 + 2 + 16, covering book property 7.
            wordText = (currentDirtyFlags & 530L) != 0 && book != null ? book.getConcatWord() : null;
            // 642 = 512 + 2 + 128, covering book property 19.
            if ((currentDirtyFlags & 642L) != 0 && book != null) {
                commentStr = book.getEvaluationComment();
            } else {
                commentStr = null;
            }
        } else {
            commentStr = null;
            statusStr = null;
            teacherMessageText = null;
            evaluationStatus = null;
            sentenceText = null;
            wordText = null;
        }
        if ((currentDirtyFlags & 770L) != 0)
            this.submitButton.setEnabled(evaluationEnable);
        if ((currentDirtyFlags & 516L) != 0) {
            this.submitButton.setOnClickListener(submitListener);
            this.connectionView.setOnRetryClickListener(retryListener);
        }
        if ((currentDirtyFlags & 546L) != 0) {
            this.submitButton.setVisibility(noEvaluationVisibility);
            this.badContainer.setVisibility(evaluationContainerVisibility);
            this.goodContainer.setVisibility(noEvaluationVisibility);
        }
        if ((currentDirtyFlags & 642L) != 0) {
            // The same comment fills both the editable field and the read-only text view.
            TextViewBindingAdapter.setText(this.evaluationComment, commentStr);
            TextViewBindingAdapter.setText(this.commentText, commentStr);
        }
        // Runs only on the initial bind or after invalidateAll. On that pass the comment text
        // above is set before the watcher is attached, so filling it does not call commentWatcher.
        if ((currentDirtyFlags & 512L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.evaluationComment, null, null, null, this.commentWatcher);
            // badRadio carries FALSE and goodRadio carries TRUE, the same Boolean values
            // getEvaluationStatus supplies, so setCheckedTag can find a button by an equal tag.
            this.badRadio.setTag(false);
            this.goodRadio.setTag(true);
            // The listener is registered before the setCheckedTag call below. As a result, a
            // programmatic check also runs statusListener, which writes the same tag back into the
            // book.
            RadioGroupAdapter.setCheckedChangeListener(this.evaluationGroup, this.statusListener);
        }
        if ((currentDirtyFlags & 578L) != 0) {
            // A status that matches no radio tag leaves the group's selection as it was.
            RadioGroupAdapter.setCheckedTag(this.evaluationGroup, evaluationStatus);
            TextViewBindingAdapter.setText(this.statusText, statusStr);
        }
        if ((currentDirtyFlags & 514L) != 0) {
            // Hands the book to the included binding; its views update when executeBindingsOn runs
            // at the end of this pass.
            this.teacherInfo.setBook(book);
            TextViewBindingAdapter.setText(this.teacherMessageText, teacherMessageText);
        }
        if ((currentDirtyFlags & 522L) != 0) {
            TextViewBindingAdapter.setText(this.sentenceText, sentenceText);
        }
        if ((currentDirtyFlags & 530L) != 0) {
            TextViewBindingAdapter.setText(this.wordText, wordText);
        }
        if ((currentDirtyFlags & 578L) != 0) {
            this.evaluationStatus = evaluationStatus;
        }
        // Runs the child's pending bindings after this binding's own, in the same pass.
        executeBindingsOn(this.teacherInfo);
    }

    public final Book getBook() {
        return this.book;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 30:
                setPresenter((LessonHistoryDetailFragment.ActionHandler) variable);
                return true;
            case 3:
                setBook((Book) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // The child is invalidated too, so a full refresh also covers the teacher info views.
        this.teacherInfo.invalidateAll();
        synchronized (this) {
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        return this.teacherInfo.hasPendingBindings();
    }
}
