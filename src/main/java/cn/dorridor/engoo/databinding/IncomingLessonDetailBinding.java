/*
 * Binds the incoming-lesson detail layout to a Book, a Member and a ViewHandler presenter through
 * the Android data binding library. Setters and observable-change callbacks each OR a bit into
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and recomputes only the views whose mask overlaps them. Book data drives every text
 * view and the edit and cancel button visibility, while the Member only affects the booking-type
 * text. The presenter is wrapped in three cached click listeners, and the included teacher-info
 * binding receives the Book and is executed after this binding's own views.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.booking.IncomingLessonDetailFragment;
import cn.dorridor.engoo.fragments.booking.IncomingLessonDetailFragment.ViewHandler;
import cn.dorridor.engoo.fragments.dialog.AlertDialogFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.views.ConnectionView;

public final class IncomingLessonDetailBinding extends ViewDataBinding {
    /**
     * Thirteen binding slots; the static block places the included view_teacher_info layout in
     * slot 11, under the view in slot 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    public final Button cancelButton;
    public final Button editButton;
    public final FrameLayout container;
    public final ConnectionView connectionView;
    private CancelClickListener cancelListener;
    public final ScrollView scrollView;
    private EditClickListener editListener;
    private RetryClickListener retryListener;
    public final TeacherInfoBinding teacherInfo;
    public final TextView lessonStyleText;
    public final TextView pronunciationText;
    public final TextView studentWishText;
    public final TextView substituteText;
    public final TextView bookingTypeText;
    public final TextView writtenWordsText;
    /**
     * Bits: 1 member, 2 presenter field change, 4 book replaced, 8 presenter set,
     * 16/32/64/128/256/512 single Book properties (ids 39, 51, 66, 57, 56, 14), 1024 full rebind.
     * executeBindings ORs higher bits into its local copy only.
     */
    private long dirtyFlags;
    private Member member;
    private ViewHandler presenter;
    public Book book;
    private final LinearLayout contentLayout;

    public static final class RetryClickListener implements OnClickListener {
        ViewHandler presenter;

        @Override
        public final void onClick(View v) {
            // Retry on the connection view asks the presenter's fragment to refresh.
            IncomingLessonDetailFragment.refresh(this.presenter.fragment);
        }
    }

    public static final class EditClickListener implements OnClickListener {
        ViewHandler presenter;

        @Override
        public final void onClick(View v) {
            ViewHandler viewHandler = this.presenter;
            // The edit callback is optional; with no listener attached the click does nothing.
            if (IncomingLessonDetailFragment.getListener(viewHandler.fragment) != null) {
                // The listener receives a new Book constructed from the book held by the
                // fragment's binding at click time.
                Book newBook = new Book(IncomingLessonDetailFragment.getBinding(viewHandler.fragment).book);
                IncomingLessonDetailFragment.getListener(viewHandler.fragment).onEditBooking(newBook);
            }
        }
    }

    public static final class CancelClickListener implements OnClickListener {
        ViewHandler presenter;

        @Override
        public final void onClick(View v) {
            // Cancel does not act at once; it only opens a yes/no confirmation dialog through the
            // fragment.
            IncomingLessonDetailFragment.showDialog(this.presenter.fragment, AlertDialogFragment.newInstance(R.string.confirm_to_cancel_a_lesson, android.R.string.yes, android.R.string.no));
        }
    }

    static {
        sIncludes.setIncludes(1, new String[]{"view_teacher_info"}, new int[]{11}, new int[]{R.layout.view_teacher_info});
        sViewsWithIds = new SparseIntArray();
        // infoList has an id but no binding expression, so it is found by id in slot 12 and its
        // tag is not cleared below.
        sViewsWithIds.put(R.id.infoList, 12);
    }

    private IncomingLessonDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 member, 1 presenter, 2 book, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[8];
        // Clearing the tag after mapBindings leaves the tag of each expression view free again.
        this.cancelButton.setTag(null);
        this.editButton = (Button) bindings[9];
        this.editButton.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.connectionView = (ConnectionView) bindings[10];
        this.connectionView.setTag(null);
        this.scrollView = (ScrollView) bindings[12];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.teacherInfo = (TeacherInfoBinding) bindings[11];
        // Registers the included teacher-info binding as a child of this one.
        setContainedBinding(this.teacherInfo);
        this.lessonStyleText = (TextView) bindings[2];
        this.lessonStyleText.setTag(null);
        this.pronunciationText = (TextView) bindings[3];
        this.pronunciationText.setTag(null);
        this.studentWishText = (TextView) bindings[6];
        this.studentWishText.setTag(null);
        this.substituteText = (TextView) bindings[5];
        this.substituteText.setTag(null);
        this.bookingTypeText = (TextView) bindings[7];
        this.bookingTypeText.setTag(null);
        this.writtenWordsText = (TextView) bindings[4];
        this.writtenWordsText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only the full-rebind bit is set, and every mask tested in executeBindings includes
            // 0x400. The first pass therefore writes every view while book, member and presenter
            // are still null. For example, the wish shows R.string.no_demand, edit and cancel are
            // GONE and all listeners are null.
            this.dirtyFlags = 1024;
        }
        // The included binding is invalidated too, so its views are also written on the first
        // pass.
        this.teacherInfo.invalidateAll();
        requestRebind();
    }

    public static IncomingLessonDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's generated tag is accepted; any other view makes
        // bind throw.
        if ("layout/fragment_incoming_lesson_detail_0".equals(view.getTag())) {
            return new IncomingLessonDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Slot 0 reacts only to a whole-object change (field id 0); notifications for single Member
     * properties return false and schedule no rebind.
     */
    private boolean onMemberChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onPresenterChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each Book property id maps to its own bit, so only the views using it are recomputed. For
     * example, field 39 sets 16, which meets only the 0x7f5 and 0x414 masks, so just
     * lessonStyleText is rewritten.
     */
    private boolean onBookChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 14:
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 39:
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 51:
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 56:
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 57:
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 66:
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * No updateRegistration call here, so the presenter is not observed. Bit 8, together with
     * 0x400, is what gates the listener rebuild.
     */
    public final void setPresenter(ViewHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public final void setBook(Book book) {
        // Moves the slot-2 observer from the previous book to this one, so later property changes
        // on it reach onBookChanged.
        updateRegistration(2, book);
        this.book = book;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Id 3 is the same id setVariable routes to setBook; ids 29 and 40 pair with the other
        // setters the same way.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public final void setMember(Member member) {
        updateRegistration(0, member);
        this.member = member;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMemberChanged(fieldId);
            case 1:
                return onPresenterChanged(fieldId);
            case 2:
                return onBookChanged(fieldId);
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a setter called during this pass sets fresh bits
        // for the next rebind instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int hasWrittenWords = 0;
        String substituteLessonName = null;
        int editVisibility = 0;
        int hasPronunciation = 0;
        Book.WrittenWordsDemand writtenWordsDemand = null;
        Member member = this.member;
        String studentWishValue = null;
        boolean isStudentWishEmpty = false;
        ViewHandler presenter = this.presenter;
        Book book = this.book;
        RetryClickListener retryClickListener;
        EditClickListener editClickListener;
        CancelClickListener cancelClickListener;
        // Listeners are rebuilt only after setPresenter or a full rebind, and only for a non-null
        // presenter. Otherwise all three stay null, and when 0x408 is set they clear the handlers
        // below.
        if ((0x408L & dirtyFlags) != 0L && presenter != null) {
            // The cached instance is reused across passes; only its presenter reference is
            // replaced.
            if (this.cancelListener == null) {
                cancelClickListener = new CancelClickListener();
                this.cancelListener = cancelClickListener;
            } else {
                cancelClickListener = this.cancelListener;
            }
            cancelClickListener.presenter = presenter;
            if (presenter == null) {
                cancelClickListener = null;
            }
            if (this.editListener == null) {
                editClickListener = new EditClickListener();
                this.editListener = editClickListener;
            } else {
                editClickListener = this.editListener;
            }
            editClickListener.presenter = presenter;
            if (presenter == null) {
                editClickListener = null;
            }
            RetryClickListener cachedRetryListener;
            if (this.retryListener == null) {
                cachedRetryListener = new RetryClickListener();
                this.retryListener = cachedRetryListener;
            } else {
                cachedRetryListener = this.retryListener;
            }
            cachedRetryListener.presenter = presenter;
            retryClickListener = presenter == null ? null : cachedRetryListener;
        } else {
            retryClickListener = null;
            editClickListener = null;
            cancelClickListener = null;
        }
        String materialName;
        boolean bookedWithTicket;
        Book.Pronunciation pronunciation;
        int cancelVisibility;
        int isMaterialNameMissing;
        String studentWish;
        // Each mask selects the dirty bits (book fields and the full rebind bit) that a value depends on.
        if ((0x7f5L & dirtyFlags) != 0L) {
            if ((0x504L & dirtyFlags) != 0L) {
                if (book != null) {
                    studentWish = book.getStudentWish();
                } else {
                    studentWish = null;
                }
                // Both a null wish and a null book count as empty. For example, "" sets local bit
                // 0x100000, and the text becomes R.string.no_demand.
                isStudentWishEmpty = TextUtils.isEmpty(studentWish);
                if ((0x504L & dirtyFlags) != 0L) {
                    if (isStudentWishEmpty) {
                        // These high bits exist only in the local copy for this pass; later masks
                        // such as 0x1000000 and 0x400000 read them.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                studentWish = null;
            }
            if ((0x604L & dirtyFlags) != 0L) {
                boolean editable;
                if (book != null) {
                    editable = book.isEditable();
                } else {
                    editable = false;
                }
                if ((0x604L & dirtyFlags) != 0L) {
                    if (editable) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // A non-editable book or a null book hides the edit button with GONE, so it takes
                // no space.
                editVisibility = editable ? View.VISIBLE : View.GONE;
            }
            if ((0x444L & dirtyFlags) != 0L) {
                if (book != null) {
                    writtenWordsDemand = book.getWrittenWords();
                }
                // Written words count as present only when the Book returns a demand object; its
                // resource id is resolved further down.
                if (writtenWordsDemand != null) {
                    hasWrittenWords = 1;
                } else {
                    hasWrittenWords = 0;
                }
                if ((0x444L & dirtyFlags) != 0L) {
                    if (hasWrittenWords != 0) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((0x424L & dirtyFlags) != 0L) {
                if (book != null) {
                    pronunciation = book.getPronunciation();
                } else {
                    pronunciation = null;
                }
                if (pronunciation != null) {
                    hasPronunciation = 1;
                } else {
                    hasPronunciation = 0;
                }
                if ((0x424L & dirtyFlags) != 0L) {
                    if (hasPronunciation != 0) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                pronunciation = null;
                hasPronunciation = 0;
            }
            if ((0x484L & dirtyFlags) != 0L) {
                // Boolean.TRUE.equals makes a null flag or a null book count as not substitute,
                // which selects R.string.alternative_teacher.
                Boolean substituteLessonFlag = book != null ? book.getSubstituteLessonFlag() : null;
                boolean isSubstituteLesson = Boolean.TRUE.equals(substituteLessonFlag);
                if ((0x484L & dirtyFlags) != 0L) {
                    if (isSubstituteLesson) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                substituteLessonName = isSubstituteLesson ? this.substituteText.getResources().getString(R.string.substitute_ticket)
                        : this.substituteText.getResources().getString(R.string.alternative_teacher);
            } else {
                substituteLessonName = null;
            }
            if ((0x414L & dirtyFlags) != 0L) {
                if (book != null) {
                    materialName = book.getMaterialName();
                } else {
                    materialName = null;
                }
                // Only null counts as missing, including when book is null; an empty name is shown
                // as is. Missing sets 0x400000 so the lesson style name is used instead.
                if (materialName == null) {
                    isMaterialNameMissing = 1;
                } else {
                    isMaterialNameMissing = 0;
                }
                if ((0x414L & dirtyFlags) != 0L) {
                    if (isMaterialNameMissing != 0) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                isMaterialNameMissing = 0;
                materialName = null;
            }
            if ((0x404L & dirtyFlags) != 0L) {
                boolean cancelable;
                if (book != null) {
                    cancelable = book.isCancelable();
                } else {
                    cancelable = false;
                }
                if ((0x404L & dirtyFlags) != 0L) {
                    if (cancelable) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                cancelVisibility = cancelable ? View.VISIBLE : View.GONE;
            } else {
                cancelVisibility = 0;
            }
            // The mask includes the member bit because a non-ticket booking's label depends on the
            // member's free-trial status.
            if ((0x405L & dirtyFlags) != 0L) {
                if (book != null) {
                    bookedWithTicket = book.isBookedWithTicket();
                } else {
                    bookedWithTicket = false;
                }
                if ((0x405L & dirtyFlags) != 0L) {
                    if (bookedWithTicket) {
                        dirtyFlags = 0x4000L | dirtyFlags;
                    } else {
                        dirtyFlags = 0x2000L | dirtyFlags;
                    }
                }
            } else {
                bookedWithTicket = false;
            }
        } else {
            writtenWordsDemand = null;
            studentWish = null;
            materialName = null;
            cancelVisibility = 0;
            isStudentWishEmpty = false;
            bookedWithTicket = false;
            pronunciation = null;
            isMaterialNameMissing = 0;
        }
        String writtenWordsString;
        // Entered only when a demand exists, so getString receives that demand's resId.
        if ((0x1000000L & dirtyFlags) != 0L) {
            int resId = writtenWordsDemand != null ? writtenWordsDemand.resId : 0;
            writtenWordsString = getRoot().getContext().getString(resId);
        } else {
            writtenWordsString = null;
        }
        String regularBookingName;
        // Reached only for non-ticket bookings (local 0x2000). A null member counts as not free
        // trial, which gives R.string.monthly_booking.
        if ((0x2000L & dirtyFlags) != 0L) {
            boolean freeTrial;
            if (member != null) {
                freeTrial = member.isFreeTrial();
            } else {
                freeTrial = false;
            }
            if ((0x2000L & dirtyFlags) != 0L) {
                if (freeTrial) {
                    dirtyFlags = 0x10000000L | dirtyFlags;
                } else {
                    dirtyFlags = 0x8000000L | dirtyFlags;
                }
            }
            regularBookingName = freeTrial ? this.bookingTypeText.getResources().getString(R.string.free_trial_lesson_number)
                    : this.bookingTypeText.getResources().getString(R.string.monthly_booking);
        } else {
            regularBookingName = null;
        }
        if ((0x504L & dirtyFlags) != 0L) {
            studentWishValue = isStudentWishEmpty ? this.studentWishText.getResources().getString(R.string.no_demand) : studentWish;
        }
        // The context-based style name is looked up only when the material name is missing.
        String lessonStyleName = (0x400000L & dirtyFlags) != 0L && book != null ? book.getLessonStyleName(getRoot().getContext()) : null;
        String pronunciationString;
        if ((0x4000000L & dirtyFlags) != 0L) {
            int resId = pronunciation != null ? pronunciation.resId : 0;
            pronunciationString = getRoot().getContext().getString(resId);
        } else {
            pronunciationString = null;
        }
        // A ticket booking gives R.string.ticket_booking whatever the member is. A non-ticket
        // booking with a free-trial member gives R.string.free_trial_lesson_number.
        String bookingType = (0x405L & dirtyFlags) != 0L
                ? bookedWithTicket ? this.bookingTypeText.getResources().getString(R.string.ticket_booking) : regularBookingName
                : null;
        String lessonName = (0x414L & dirtyFlags) != 0L ? isMaterialNameMissing != 0 ? lessonStyleName : materialName : null;
        // An outer null means the value was not recomputed and its setter below is skipped; an
        // empty string is written when the Book has no demand.
        String writtenWordsValue = (0x444L & dirtyFlags) != 0L ? hasWrittenWords != 0 ? writtenWordsString : "" : null;
        String pronunciationValue = (0x424L & dirtyFlags) != 0L ? hasPronunciation != 0 ? pronunciationString : "" : null;
        // All three handlers are set together, so they always refer to the same presenter, or are
        // all null.
        if ((0x408L & dirtyFlags) != 0L) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.editButton.setOnClickListener(editClickListener);
            this.connectionView.setOnRetryClickListener(retryClickListener);
        }
        // teacherInfo gets the Book only when it is replaced or on a full rebind, not when a
        // single Book property changes.
        if ((0x404L & dirtyFlags) != 0L) {
            this.cancelButton.setVisibility(cancelVisibility);
            this.teacherInfo.setBook(book);
        }
        // Edit visibility also follows property 14 (bit 512), unlike cancel visibility.
        if ((0x604L & dirtyFlags) != 0L) {
            this.editButton.setVisibility(editVisibility);
        }
        if ((0x414L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.lessonStyleText, lessonName);
        }
        if ((0x424L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.pronunciationText, pronunciationValue);
        }
        if ((0x504L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.studentWishText, studentWishValue);
        }
        if ((0x484L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.substituteText, substituteLessonName);
        }
        if ((0x405L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.bookingTypeText, bookingType);
        }
        if ((0x444L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.writtenWordsText, writtenWordsValue);
        }
        // Runs the included binding's pending work in this same pass, after setBook above.
        executeBindingsOn(this.teacherInfo);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setPresenter((ViewHandler) variable);
                return true;
            case 3:
                setBook((Book) variable);
                return true;
            case 40:
                setMember((Member) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // Both bindings are invalidated, and bit 1024 makes the next pass recompute every view, as
        // after construction.
        this.teacherInfo.invalidateAll();
        synchronized (this) {
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding has any bit set or the included teacher-info binding
            // does.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.teacherInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
