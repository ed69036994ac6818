/*
 * Connects the booking form's views to a Book, a Lesson, a Member and a ButtonStateUpdater
 * handler. It pushes model values into the views and writes the user's edits back into the Book.
 * Setters and observed property changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks
 * match, while 0x1000 forces everything. Four radio groups and the wish text field report edits
 * through inverse listeners that call the Book's setters, and click listeners holding the handler
 * refresh the fragment's button state or open material selection. The monthly plan, ticket plan
 * and action buttons go through _internalCallbackOnClick, and the included teacher-info binding
 * gets the same Book and is executed at the end of each pass.
 */
package cn.dorridor.engoo.databinding;

import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.MaterialSelectActivity;
import cn.dorridor.engoo.bindingadapters.RadioGroupAdapter;
import cn.dorridor.engoo.fragments.booking.BookingFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.views.ConnectionView;

/**
 * Implements OnClickListener.Listener so the three generated click callbacks built in the
 * constructor arrive in _internalCallbackOnClick, each with its own source id.
 */
public final class FragmentBookingBinding extends ViewDataBinding implements OnClickListener.Listener{

    /**
     * Describes one included layout, view_teacher_info, placed inside the view at binding index 1;
     * its binding object fills slot 22 of the 29-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by a binding tag take slots 23 to 28, after the
     * tagged views and the include at 0 to 22, and the constructor clears no tag on them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(1,
            new String[] {"view_teacher_info"},
            new int[] {22},
            new int[] {cn.dorridor.engoo.R.layout.view_teacher_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.dorridor.engoo.R.id.text_lesson_style, 23);
        sViewsWithIds.put(cn.dorridor.engoo.R.id.text_pronunciation, 24);
        sViewsWithIds.put(cn.dorridor.engoo.R.id.text_written_words, 25);
        sViewsWithIds.put(cn.dorridor.engoo.R.id.text_substitute_lesson, 26);
        sViewsWithIds.put(cn.dorridor.engoo.R.id.text_student_wish, 27);
        sViewsWithIds.put(cn.dorridor.engoo.R.id.connection_view, 28);
    }
    // views
    public final RadioButton substituteLessonNoRadio;
    public final Button monthlyPlanButton;
    public final Button ticketPlanButton;
    public final RadioButton freeTalkRadio;
    public final RadioButton materialRadio;
    public final RadioButton noDemandRadio;
    public final Button actionButton;
    public final RadioButton cheerRadio;
    public final RadioButton modifyCorrectlyRadio;
    public final RadioButton pronunciationNoDemandRadio;
    public final RadioButton substituteLessonYesRadio;
    public final RadioButton chatBoxRadio;
    public final RadioButton writtenWordsNoDemandRadio;
    public final ConnectionView connectionView;
    public final EditText studentWishEdit;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * The four radio groups hold the lesson-style (index 2), pronunciation (7), written-words (11)
     * and substitute-lesson (14) choices, as the Book setters called by their inverse listeners
     * show.
     */
    private final RadioGroup mboundView11;
    private final RadioGroup mboundView14;
    private final RadioGroup mboundView2;
    private final RadioGroup mboundView7;
    /**
     * Child binding for the included teacher-info layout; it takes the Book in executeBindings and
     * is invalidated together with this binding.
     */
    public final TeacherInfoBinding teacherInfo;
    public final TextInputLayout studentWishLayout;
    public final TextView lessonStyleLabel;
    public final TextView materialNameText;
    public final TextView pronunciationLabel;
    public final TextView studentWishLabel;
    public final TextView substituteLessonLabel;
    public final TextView writtenWordsLabel;
    // variables
    public cn.dorridor.engoo.models.Book book;
    public cn.dorridor.engoo.models.Lesson lesson;
    private cn.dorridor.engoo.models.Member mmember;
    /**
     * These four fields record the last values pushed into the matching radio groups;
     * executeBindings stores each one after its group is updated.
     */
    private cn.dorridor.engoo.models.Book.WrittenWordsDemand mwrittenWords;
    private java.lang.Boolean mbookSubstituteLessonFlag;
    private cn.dorridor.engoo.models.Book.LessonStyle mlessonStyle;
    private cn.dorridor.engoo.models.Book.Pronunciation mpronunciation;
    /**
     * Cached between passes and null until the first pass that runs with a non-null handler.
     */
    private RefreshClickListener mrefreshClickListener;
    private FreeTalkClickListener mfreeTalkClickListener;
    private WishTextCallback mwishTextCallback;
    private NoDemandClickListener mnoDemandClickListener;
    private MaterialSelectClickListener mmaterialSelectClickListener;
    /**
     * Click callbacks read this field when the click happens, so a later setHandler takes effect
     * for the plan and action buttons even before the next pass runs.
     */
    public cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    /**
     * Runs on each change of the wish text, through the text watcher set in executeBindings, and
     * copies the text as a String into book.studentWish; with no book set, the edit stays only in
     * the view.
     */
    private InverseBindingListener studentWishandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of book.studentWish
            //         is book.setStudentWish((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(studentWishEdit);
            // book != null
            boolean bookJavaLangObjectNull = false;
            // book
            cn.dorridor.engoo.models.Book book = FragmentBookingBinding.this.book;


            // A book set later does not take this text from the view; the next book pass pushes
            // the book's own studentWish into the field instead.
            bookJavaLangObjectNull = (book) != (null);
            if (bookJavaLangObjectNull) {


                book.setStudentWish(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * mboundView11 is the group at binding index 11, the written-words choice. The checked button's tag is cast to WrittenWordsDemand, which holds because only
     * chatBoxRadio and writtenWordsNoDemandRadio carry tags of that type.
     */
    private InverseBindingListener mboundView11androidCheckedTagAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of book.writtenWords
            //         is book.setWrittenWords((cn.dorridor.engoo.models.Book.WrittenWordsDemand) callbackArg_0)
            java.lang.Object callbackArg_0 = RadioGroupAdapter.getCheckedTag(mboundView11);
            // book != null
            boolean bookJavaLangObjectNull = false;
            // book
            cn.dorridor.engoo.models.Book book = FragmentBookingBinding.this.book;


            bookJavaLangObjectNull = (book) != (null);
            if (bookJavaLangObjectNull) {


                book.setWrittenWords(((cn.dorridor.engoo.models.Book.WrittenWordsDemand) (callbackArg_0)));
            }
        }
    };
    /**
     * The substitute-lesson buttons are tagged false and true in executeBindings, so the checked tag is
     * cast to Boolean. Nothing is written back while no book is set.
     */
    private InverseBindingListener mboundView14androidCheckedTagAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of book.substituteLessonFlag
            //         is book.setSubstituteLessonFlag((java.lang.Boolean) callbackArg_0)
            java.lang.Object callbackArg_0 = RadioGroupAdapter.getCheckedTag(mboundView14);
            // book != null
            boolean bookJavaLangObjectNull = false;
            // book
            cn.dorridor.engoo.models.Book book = FragmentBookingBinding.this.book;


            bookJavaLangObjectNull = (book) != (null);
            if (bookJavaLangObjectNull) {


                book.setSubstituteLessonFlag(((java.lang.Boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads the checked tag of the lesson-style group and writes it to book.lessonStyle; the
     * LessonStyle tags are the ones given to freeTalkRadio, materialRadio and noDemandRadio in
     * executeBindings.
     */
    private InverseBindingListener mboundView2androidCheckedTagAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of book.lessonStyle
            //         is book.setLessonStyle((cn.dorridor.engoo.models.Book.LessonStyle) callbackArg_0)
            java.lang.Object callbackArg_0 = RadioGroupAdapter.getCheckedTag(mboundView2);
            // book != null
            boolean bookJavaLangObjectNull = false;
            // book
            cn.dorridor.engoo.models.Book book = FragmentBookingBinding.this.book;


            bookJavaLangObjectNull = (book) != (null);
            if (bookJavaLangObjectNull) {


                book.setLessonStyle(((cn.dorridor.engoo.models.Book.LessonStyle) (callbackArg_0)));
            }
        }
    };
    /**
     * Reads the checked tag of the pronunciation group and writes it to book.pronunciation; the
     * Pronunciation tags are the ones given to cheerRadio, modifyCorrectlyRadio and
     * pronunciationNoDemandRadio in executeBindings.
     */
    private InverseBindingListener mboundView7androidCheckedTagAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of book.pronunciation
            //         is book.setPronunciation((cn.dorridor.engoo.models.Book.Pronunciation) callbackArg_0)
            java.lang.Object callbackArg_0 = RadioGroupAdapter.getCheckedTag(mboundView7);
            // book != null
            boolean bookJavaLangObjectNull = false;
            // book
            cn.dorridor.engoo.models.Book book = FragmentBookingBinding.this.book;


            bookJavaLangObjectNull = (book) != (null);
            if (bookJavaLangObjectNull) {


                book.setPronunciation(((cn.dorridor.engoo.models.Book.Pronunciation) (callbackArg_0)));
            }
        }
    };
    // Dirty flag; bit 0x1000L marks every binding as dirty
    private  long mDirtyFlags = -1L;

    /**
     * Three observable slots, 0 = member, 1 = lesson, 2 = book, routed by onFieldChange.
     */
    private FragmentBookingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        // mapBindings walks the inflated tree once and fills the 29-entry array. Tagged views go
        // in by their index, id-only views by sViewsWithIds and the include's binding at 22, so
        // each cast below depends on these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.substituteLessonNoRadio = (android.widget.RadioButton) bindings[16];
        // Clearing the layout tag frees the view's tag slot. The radio buttons later receive value
        // tags in executeBindings, which the radio-group adapter reads back.
        this.substituteLessonNoRadio.setTag(null);
        this.monthlyPlanButton = (android.widget.Button) bindings[19];
        this.monthlyPlanButton.setTag(null);
        this.ticketPlanButton = (android.widget.Button) bindings[20];
        this.ticketPlanButton.setTag(null);
        this.freeTalkRadio = (android.widget.RadioButton) bindings[4];
        this.freeTalkRadio.setTag(null);
        this.materialRadio = (android.widget.RadioButton) bindings[5];
        this.materialRadio.setTag(null);
        this.noDemandRadio = (android.widget.RadioButton) bindings[3];
        this.noDemandRadio.setTag(null);
        this.actionButton = (android.widget.Button) bindings[21];
        this.actionButton.setTag(null);
        this.cheerRadio = (android.widget.RadioButton) bindings[10];
        this.cheerRadio.setTag(null);
        this.modifyCorrectlyRadio = (android.widget.RadioButton) bindings[9];
        this.modifyCorrectlyRadio.setTag(null);
        this.pronunciationNoDemandRadio = (android.widget.RadioButton) bindings[8];
        this.pronunciationNoDemandRadio.setTag(null);
        this.substituteLessonYesRadio = (android.widget.RadioButton) bindings[15];
        this.substituteLessonYesRadio.setTag(null);
        this.chatBoxRadio = (android.widget.RadioButton) bindings[13];
        this.chatBoxRadio.setTag(null);
        this.writtenWordsNoDemandRadio = (android.widget.RadioButton) bindings[12];
        this.writtenWordsNoDemandRadio.setTag(null);
        // connectionView and the label views come from id lookups and keep their own tags.
        this.connectionView = (cn.dorridor.engoo.views.ConnectionView) bindings[28];
        this.studentWishEdit = (android.widget.EditText) bindings[18];
        this.studentWishEdit.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.RadioGroup) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (android.widget.RadioGroup) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.RadioGroup) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.RadioGroup) bindings[7];
        this.mboundView7.setTag(null);
        // This slot holds a binding object, not a view; setContainedBinding ties the child binding
        // to this one.
        this.teacherInfo = (cn.dorridor.engoo.databinding.TeacherInfoBinding) bindings[22];
        setContainedBinding(this.teacherInfo);
        this.studentWishLayout = (android.support.design.widget.TextInputLayout) bindings[17];
        this.studentWishLayout.setTag(null);
        this.lessonStyleLabel = (android.widget.TextView) bindings[23];
        this.materialNameText = (android.widget.TextView) bindings[6];
        this.materialNameText.setTag(null);
        this.pronunciationLabel = (android.widget.TextView) bindings[24];
        this.studentWishLabel = (android.widget.TextView) bindings[27];
        this.substituteLessonLabel = (android.widget.TextView) bindings[26];
        this.writtenWordsLabel = (android.widget.TextView) bindings[25];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value drops to the single
                // full-rebind bit, which every view-update mask in executeBindings contains.
                mDirtyFlags = 0x1000L;
        }
        // The included binding is invalidated as well, so the first pass also fills the teacher
        // info.
        teacherInfo.invalidateAll();
        // Schedules the first executeBindings instead of running it here.
        requestRebind();
    }

    /**
     * Accepts only the root of this layout, recognised by its layout tag; any other tag, or no tag
     * at all, throws before anything is built.
     */
    public static FragmentBookingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_booking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBookingBinding(bindingComponent, view);
    }

    /**
     * Reports pending work while any dirty bit is set here or in the included binding, so a book
     * that has been set but not yet executed counts.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (teacherInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The handler is not observed. This marks 0x8, notifies id 29, the id setVariable maps to
     * handler, and schedules a pass that reattaches the radio click listeners and the text
     * watcher.
     */
    public final void setHandler(cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    /**
     * Registering slot 2 makes property changes on book arrive through onFieldChange with local field id 2. Bit 0x4 is
     * part of every book mask, so all book views refresh.
     */
    public final void setBook(cn.dorridor.engoo.models.Book book) {
        // A new book replaces the earlier registration on slot 2, so changes on the old book no
        // longer reach this binding.
        updateRegistration(2, book);
        this.book = book;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Unlike setBook and setMember, this registers nothing, so property changes inside the lesson
     * mark no bit; to refresh the plan buttons, pass the lesson again, which marks 0x10.
     */
    public final void setLesson(cn.dorridor.engoo.models.Lesson lesson) {
        this.lesson = lesson;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * The member is observed on slot 0. Its bit 0x1 only recomputes the monthly plan button text
     * from isFreeTrial.
     */
    public final void setMember(cn.dorridor.engoo.models.Member member) {
        updateRegistration(0, member);
        this.mmember = member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Dispatches by registration slot. A true result tells the base class the change dirtied
     * something and a rebind should follow, while false, including for an unknown slot, ignores
     * it.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMember(fieldId);
            case 1 :
                return onChangeLesson(fieldId);
            case 2 :
                return onChangeBook(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-member change, is handled; any other member property id returns
     * false and triggers nothing.
     */
    private boolean onChangeMember(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLesson(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps each book property id to its own bit, so one change refreshes only its own views. For
     * example, id 38 sets 0x20, which passes the 0x1fe4 gate and the 0x1024 lesson-style mask but
     * no other view mask; an unlisted id returns false.
     */
    private boolean onChangeBook(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 33: {
                // book.id
                synchronized(this) {
                        // 0x800 is tested only by the 0x1804 mask, so an id change touches nothing
                        // but the action button's visibility.
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 38: {
                // book.lessonStyle
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 39: {
                // book.materialName
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 51: {
                // book.pronunciation
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 56: {
                // book.studentWish
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 57: {
                // book.substituteLessonFlag
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 66: {
                // book.writtenWords
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits, computes only the values the set bits need, then writes to
     * the views whose masks meet the snapshot. Bits above 0x1000 are ORed into the local copy only
     * while branching and never reach mDirtyFlags.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookStudentWish = null;
        cn.dorridor.engoo.models.Book.WrittenWordsDemand bookWrittenWords = null;
        // Variables are read once into locals, so the whole pass works from one consistent set of
        // values even if a setter runs meanwhile.
        cn.dorridor.engoo.models.Member member = mmember;
        cn.dorridor.engoo.models.Book.LessonStyle bookLessonStyle = null;
        cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler = this.handler;
        boolean bookMaterialNameNull = false;
        int actionButtonVisibility = 0;
        cn.dorridor.engoo.models.Book book = this.book;
        cn.dorridor.engoo.models.Lesson lesson = this.lesson;
        java.lang.String monthlyPlanText;
        // A null member counts as not on a free trial, so the button reads book_by_monthly_plan; a
        // free-trial member gets book_by_free_trial instead.
        if ((dirtyFlags & 0x1001L) != 0) {
            boolean memberIsFreeTrial = false;
            if (member != null) {
                memberIsFreeTrial = member.isFreeTrial();
            }
            if ((dirtyFlags & 0x1001L) != 0) {
                if (memberIsFreeTrial) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            monthlyPlanText = memberIsFreeTrial ? monthlyPlanButton.getResources().getString(R.string.book_by_free_trial) : monthlyPlanButton.getResources().getString(R.string.book_by_monthly_plan);
        } else {
            monthlyPlanText = null;
        }
        RefreshClickListener refreshClickListener;
        FreeTalkClickListener freeTalkClickListener;
        WishTextCallback wishTextCallback;
        NoDemandClickListener noDemandClickListener;
        MaterialSelectClickListener materialSelectClickListener;
        // Listeners are reused across passes and only have their handler swapped, so the radios
        // keep the same listener objects. When handler is null, all five stay null and the 0x1008
        // block below detaches them from the views.
        if ((dirtyFlags & 0x1008L) != 0 && handler != null) {
            if (mrefreshClickListener == null) {
                mrefreshClickListener = new RefreshClickListener();
            }
            refreshClickListener = mrefreshClickListener;
            refreshClickListener.handler = (handler);
            if (handler == null) {
                refreshClickListener = null;
            }
            if (mfreeTalkClickListener == null) {
                mfreeTalkClickListener = new FreeTalkClickListener();
            }
            freeTalkClickListener = mfreeTalkClickListener;
            freeTalkClickListener.handler = (handler);
            if (handler == null) {
                freeTalkClickListener = null;
            }
            if (mwishTextCallback == null) {
                mwishTextCallback = new WishTextCallback();
            }
            wishTextCallback = mwishTextCallback;
            wishTextCallback.handler = (handler);
            if (handler == null) {
                wishTextCallback = null;
            }
            if (mnoDemandClickListener == null) {
                mnoDemandClickListener = new NoDemandClickListener();
            }
            noDemandClickListener = mnoDemandClickListener;
            noDemandClickListener.handler = (handler);
            if (handler == null) {
                noDemandClickListener = null;
            }
            if (mmaterialSelectClickListener == null) {
                mmaterialSelectClickListener = new MaterialSelectClickListener();
            }
            materialSelectClickListener = mmaterialSelectClickListener;
            materialSelectClickListener.handler = (handler);
            materialSelectClickListener = (handler == null) ? null : materialSelectClickListener;
        } else {
            noDemandClickListener = null;
            wishTextCallback = null;
            freeTalkClickListener = null;
            refreshClickListener = null;
            materialSelectClickListener = null;
        }
        cn.dorridor.engoo.models.Book.Pronunciation bookPronunciation;
        java.lang.String bookMaterialName;
        java.lang.Boolean bookSubstituteLessonFlag;
        // 0x1fe4 gathers the whole-book bit 0x4, each per-property bit from 0x20 to 0x800, and
        // 0x1000, so the book getters run only when some book view needs them, each behind its own
        // mask.
        if ((dirtyFlags & 0x1fe4L) != 0) {
            // With no book, each value below stays null, and null is what gets pushed to the
            // matching view.
            if ((dirtyFlags & 0x1404L) != 0 && book != null) {
                bookStudentWish = book.getStudentWish();
            }
            if ((dirtyFlags & 0x1104L) != 0 && book != null) {
                bookWrittenWords = book.getWrittenWords();
            }
            if ((dirtyFlags & 0x1024L) != 0 && book != null) {
                bookLessonStyle = book.getLessonStyle();
            }
            if ((dirtyFlags & 0x1084L) != 0 && book != null) {
                bookPronunciation = book.getPronunciation();
            } else {
                bookPronunciation = null;
            }
            if ((dirtyFlags & 0x1204L) != 0 && book != null) {
                bookSubstituteLessonFlag = book.getSubstituteLessonFlag();
            } else {
                bookSubstituteLessonFlag = null;
            }
            // Example: a book whose material name is null gives bookMaterialNameNull true, and the
            // text later shows the select_material string; a non-null name is shown as it is.
            if ((dirtyFlags & 0x1044L) != 0) {
                if (book != null) {
                    bookMaterialName = book.getMaterialName();
                } else {
                    bookMaterialName = null;
                }
                bookMaterialNameNull = (bookMaterialName) == (null);
                if ((dirtyFlags & 0x1044L) != 0) {
                    if (bookMaterialNameNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                bookMaterialNameNull = false;
                bookMaterialName = null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // A missing book counts as id 0. Id 0 hides the action button with GONE, and any
                // other id, say 42, makes it VISIBLE.
                boolean bookIdNot0L = (book != null ? book.getId() : 0L) != 0L;
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (bookIdNot0L) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                actionButtonVisibility = bookIdNot0L ? View.VISIBLE : View.GONE;
            }
        } else {
            bookMaterialName = null;
            bookSubstituteLessonFlag = null;
            bookPronunciation = null;
            bookLessonStyle = null;
            bookWrittenWords = null;
            bookStudentWish = null;
        }
        boolean lessonNotNative;
        int ticketPlanVisibility;
        java.lang.String ticketPlanText;
        // A null lesson makes both flags false, so the ticket plan button is hidden, labelled
        // book_by_ticket_plan, and lessonNotNative is true.
        if ((dirtyFlags & 0x1010L) != 0) {
            boolean lessonBookableAnyTicket;
            boolean lessonNativeFlag;
            if (lesson != null) {
                lessonBookableAnyTicket = lesson.isBookableAnyTicket();
                lessonNativeFlag = lesson.nativeFlag;
            } else {
                lessonNativeFlag = false;
                lessonBookableAnyTicket = false;
            }
            if ((dirtyFlags & 0x1010L) != 0) {
                if (lessonBookableAnyTicket) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x1010L) != 0) {
                if (lessonNativeFlag) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            ticketPlanVisibility = lessonBookableAnyTicket ? View.VISIBLE : View.GONE;
            if (lessonNativeFlag) {
                ticketPlanText = ticketPlanButton.getResources().getString(R.string.book_by_native_ticket);
            } else {
                ticketPlanText = ticketPlanButton.getResources().getString(R.string.book_by_ticket_plan);
            }
            lessonNotNative = !lessonNativeFlag;
            if ((dirtyFlags & 0x1010L) != 0) {
                if (lessonNotNative) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        } else {
            lessonNotNative = false;
            ticketPlanVisibility = 0;
            ticketPlanText = null;
        }
        // (book.materialName) == (null) ? @string/select_material : book.materialName
        java.lang.String materialNameTextValue = (dirtyFlags & 0x1044L) != 0
                ? bookMaterialNameNull ? materialNameText.getResources().getString(R.string.select_material) : bookMaterialName
                : null;
        // The monthly plan button needs both a non-native lesson and isBookableByMonth. A native
        // lesson hides it whatever isBookableByMonth says, while a non-native lesson with
        // isBookableByMonth true shows it.
        boolean lessonIsBookableByMonth;
        // Bit 0x1000000 never sits in mDirtyFlags after the constructor; it is set only above
        // during this same pass, when the lesson block ran and the lesson is not native. So
        // isBookableByMonth is read only in that case, and moving this above the lesson block
        // would always yield false.
        if ((dirtyFlags & 0x1000000L) != 0 && lesson != null) {
            lessonIsBookableByMonth = lesson.isBookableByMonth;
        } else {
            lessonIsBookableByMonth = false;
        }
        int monthlyPlanVisibility;
        if ((dirtyFlags & 0x1010L) != 0) {
            // the monthly plan is only offered for non-native lessons
            if (!lessonNotNative) {
                lessonIsBookableByMonth = false;
            }
            if ((dirtyFlags & 0x1010L) != 0) {
                if (lessonIsBookableByMonth) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            monthlyPlanVisibility = lessonIsBookableByMonth ? View.VISIBLE : View.GONE;
        } else {
            monthlyPlanVisibility = 0;
        }
        // Runs on handler changes and on full passes. Passing null listeners here detaches them,
        // so no radio keeps a listener without a handler.
        if ((dirtyFlags & 0x1008L) != 0) {
                this.substituteLessonNoRadio.setOnClickListener(refreshClickListener);
                this.freeTalkRadio.setOnClickListener(freeTalkClickListener);
                this.materialRadio.setOnClickListener(materialSelectClickListener);
                this.noDemandRadio.setOnClickListener(noDemandClickListener);
                this.cheerRadio.setOnClickListener(refreshClickListener);
                this.modifyCorrectlyRadio.setOnClickListener(refreshClickListener);
                this.pronunciationNoDemandRadio.setOnClickListener(refreshClickListener);
                this.substituteLessonYesRadio.setOnClickListener(refreshClickListener);
                this.chatBoxRadio.setOnClickListener(refreshClickListener);
                this.writtenWordsNoDemandRadio.setOnClickListener(refreshClickListener);
                // The after-text callback refreshes the button state, and the change listener
                // writes the text back into the book; the before-change and on-change callbacks
                // are null.
                TextViewBindingAdapter.setTextWatcher(this.studentWishEdit, null, null, wishTextCallback, studentWishandroidTextAttrChanged);
        }
        // Runs only on full passes, that is after construction and after invalidateAll. Value tags
        // go on the radios here, before the setCheckedTag calls further down in the same pass, so
        // the first pass finds them in place.
        if ((dirtyFlags & 0x1000L) != 0) {
                this.substituteLessonNoRadio.setTag(false);
                this.monthlyPlanButton.setOnClickListener(mCallback1);
                this.ticketPlanButton.setOnClickListener(mCallback2);
                this.freeTalkRadio.setTag(cn.dorridor.engoo.models.Book.LessonStyle.FREE_TALK);
                this.materialRadio.setTag(cn.dorridor.engoo.models.Book.LessonStyle.MATERIAL);
                this.noDemandRadio.setTag(cn.dorridor.engoo.models.Book.LessonStyle.NO_DEMAND);
                this.actionButton.setOnClickListener(mCallback3);
                this.cheerRadio.setTag(cn.dorridor.engoo.models.Book.Pronunciation.CHEER);
                this.modifyCorrectlyRadio.setTag(cn.dorridor.engoo.models.Book.Pronunciation.MODIFY_CORRECTLY);
                this.pronunciationNoDemandRadio.setTag(cn.dorridor.engoo.models.Book.Pronunciation.NO_DEMAND);
                this.substituteLessonYesRadio.setTag(true);
                this.chatBoxRadio.setTag(cn.dorridor.engoo.models.Book.WrittenWordsDemand.CHAT_BOX);
                this.writtenWordsNoDemandRadio.setTag(cn.dorridor.engoo.models.Book.WrittenWordsDemand.NO_DEMAND);
                // Reads the current text only; the result is not used.
                TextViewBindingAdapter.getTextString(this.studentWishEdit);
                // Each group's inverse listener is a field, so every full pass attaches the same
                // object again.
                RadioGroupAdapter.setCheckedChangeListener(this.mboundView11, mboundView11androidCheckedTagAttrChanged);
                RadioGroupAdapter.setCheckedChangeListener(this.mboundView14, mboundView14androidCheckedTagAttrChanged);
                RadioGroupAdapter.setCheckedChangeListener(this.mboundView2, mboundView2androidCheckedTagAttrChanged);
                RadioGroupAdapter.setCheckedChangeListener(this.mboundView7, mboundView7androidCheckedTagAttrChanged);
                this.studentWishLayout.setCounterMaxLength(200);
        }
        // The monthly plan button's text depends on the member bit 0x1, while its visibility
        // depends on the lesson bit 0x10 in the next block.
        if ((dirtyFlags & 0x1001L) != 0) {
                TextViewBindingAdapter.setText(this.monthlyPlanButton, monthlyPlanText);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
                this.monthlyPlanButton.setVisibility(monthlyPlanVisibility);
                TextViewBindingAdapter.setText(this.ticketPlanButton, ticketPlanText);
                this.ticketPlanButton.setVisibility(ticketPlanVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
                this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
                TextViewBindingAdapter.setText(this.studentWishEdit, bookStudentWish);
        }
        // Each group is set only when its own bit, the whole-book bit or the full bit is present;
        // for example, a pronunciation change (0x80) leaves the other three groups untouched.
        if ((dirtyFlags & 0x1104L) != 0) {
                RadioGroupAdapter.setCheckedTag(this.mboundView11, bookWrittenWords);
        }
        if ((dirtyFlags & 0x1204L) != 0) {
                RadioGroupAdapter.setCheckedTag(this.mboundView14, bookSubstituteLessonFlag);
        }
        if ((dirtyFlags & 0x1024L) != 0) {
                RadioGroupAdapter.setCheckedTag(this.mboundView2, bookLessonStyle);
        }
        if ((dirtyFlags & 0x1084L) != 0) {
                RadioGroupAdapter.setCheckedTag(this.mboundView7, bookPronunciation);
        }
        // The teacher info gets the book only on whole-book or full passes; a single book property
        // change does not pass it the book again.
        if ((dirtyFlags & 0x1004L) != 0) {
                this.teacherInfo.setBook(book);
        }
        if ((dirtyFlags & 0x1044L) != 0) {
                TextViewBindingAdapter.setText(this.materialNameText, materialNameTextValue);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
                this.mwrittenWords = bookWrittenWords;
        }
        if ((dirtyFlags & 0x1204L) != 0) {
                this.mbookSubstituteLessonFlag = bookSubstituteLessonFlag;
        }
        if ((dirtyFlags & 0x1024L) != 0) {
                this.mlessonStyle = bookLessonStyle;
        }
        if ((dirtyFlags & 0x1084L) != 0) {
                this.mpronunciation = bookPronunciation;
        }
        // Runs the included binding's pending work last, after it has been given the book, so the
        // teacher info reflects this pass.
        executeBindingsOn(teacherInfo);
    }
    /**
     * Routes the generic variable ids to the typed setters, using the same ids each setter
     * notifies; an unknown id returns false so the caller can tell it was not handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setHandler((cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater) variable);
                return true;
            case 3:
                setBook((cn.dorridor.engoo.models.Book) variable);
                return true;
            case 36:
                setLesson((cn.dorridor.engoo.models.Lesson) variable);
                return true;
            case 40:
                setMember((cn.dorridor.engoo.models.Member) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Replaces every pending bit with 0x1000, which alone meets every view mask, and invalidates
     * the included binding, so both redo everything on the next pass.
     */
    @Override
    public final void invalidateAll() {
        teacherInfo.invalidateAll();
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    // Click callbacks of the plan and action buttons
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number each generated OnClickListener was built with: 1 for the monthly
        // plan button, 2 for the ticket plan button and 3 for the action button.
        switch (sourceId) {
            case 1: {
                // A null handler makes the click a no-op. The booking way is set after the keyboard is put away and
                // before submit, so submit sees MONTHLY_PLAN.
                cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler = this.handler;
                if (handler != null) {
                    handler.fragment.hideKeyboard();
                    cn.dorridor.engoo.fragments.booking.BookingFragment.getBinding(handler.fragment)
                            .book.setBookingWay(cn.dorridor.engoo.models.Book.BookingWay.MONTHLY_PLAN);
                    cn.dorridor.engoo.fragments.booking.BookingFragment.submit(handler.fragment);
                }
                break;
            }
            // Same order as the monthly case: hide the keyboard, choose the booking way, then
            // submit; a null handler makes the click do nothing.
            case 2: {
                cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler = this.handler;
                if (handler != null) {
                    handler.fragment.hideKeyboard();
                    // Native lessons submit NATIVE_TICKET_PLAN, matching the book_by_native_ticket
                    // label chosen in executeBindings.
                    if (cn.dorridor.engoo.fragments.booking.BookingFragment.getBinding(handler.fragment).lesson.nativeFlag) {
                        cn.dorridor.engoo.fragments.booking.BookingFragment.getBinding(handler.fragment)
                                .book.setBookingWay(cn.dorridor.engoo.models.Book.BookingWay.NATIVE_TICKET_PLAN);
                    } else {
                        cn.dorridor.engoo.fragments.booking.BookingFragment.getBinding(handler.fragment)
                                .book.setBookingWay(cn.dorridor.engoo.models.Book.BookingWay.TICKET_PLAN);
                    }
                    cn.dorridor.engoo.fragments.booking.BookingFragment.submit(handler.fragment);
                }
                break;
            }
            // The action button submits without setting a booking way, so the book keeps whatever
            // way it already has.
            case 3: {
                cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler = this.handler;
                if (handler != null) {
                    handler.fragment.hideKeyboard();
                    cn.dorridor.engoo.fragments.booking.BookingFragment.submit(handler.fragment);
                }
                break;
            }
            default:
                break;
        }
    }
    // Listeners for callbacks
    public static final class MaterialSelectClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings, which attaches this listener to a view only while the handler is
         * non-null.
         */
        cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler;
        @Override
        public final void onClick(android.view.View arg0) {
            cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler = this.handler;
            // Starts material selection for a result with request code 1, from the fragment, so
            // the result is delivered back to that fragment.
            Intent intent = MaterialSelectActivity.createIntent(handler.fragment.getContext());
            handler.fragment.startActivityForResult(intent, 1);
        }
    }

    /**
     * Sets NO_DEMAND through the fragment first and then refreshes the button state, so the
     * refresh runs after the style has changed.
     */
    public static final class NoDemandClickListener implements android.view.View.OnClickListener{
        cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler;
        @Override
        public final void onClick(android.view.View arg0) {
            cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler = this.handler;
            cn.dorridor.engoo.fragments.booking.BookingFragment.setLessonStyle(handler.fragment, cn.dorridor.engoo.models.Book.LessonStyle.NO_DEMAND);
            handler.updateButtonState();
        }
    }

    /**
     * Called after each edit of the wish text to refresh the button state; the text itself reaches
     * the book through studentWishandroidTextAttrChanged.
     */
    public static final class WishTextCallback implements TextViewBindingAdapter.AfterTextChanged{
        cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler;
        @Override
        public final void afterTextChanged(android.text.Editable s) {
            this.handler.updateButtonState();
        }
    }

    /**
     * Works like the no-demand listener but sets FREE_TALK before refreshing the button state.
     */
    public static final class FreeTalkClickListener implements android.view.View.OnClickListener{
        cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler;
        @Override
        public final void onClick(android.view.View arg0) {
            cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler = this.handler;
            cn.dorridor.engoo.fragments.booking.BookingFragment.setLessonStyle(handler.fragment, cn.dorridor.engoo.models.Book.LessonStyle.FREE_TALK);
            handler.updateButtonState();
        }
    }

    /**
     * Shared by seven radios in the substitute-lesson, pronunciation and written-words choices; it
     * only asks the handler to refresh the button state.
     */
    public static final class RefreshClickListener implements android.view.View.OnClickListener{
        cn.dorridor.engoo.fragments.booking.BookingFragment.ButtonStateUpdater handler;
        @Override
        public final void onClick(android.view.View arg0) {
            this.handler.updateButtonState();
        }
    }
}
