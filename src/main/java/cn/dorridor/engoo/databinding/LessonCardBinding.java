/*
 * Fills a lesson card from two variables, a Member and a Book, which are observed as local fields
 * 0 and 1. setMember(), setBook() and the field-change callbacks only OR bits into mDirtyFlags and
 * ask for a rebind. executeBindings() later takes a snapshot of those bits, derives only the
 * values the dirty masks need and writes only the views those masks cover. The member drives the
 * talk-tool icons and the member-info visibility, and the book drives dates, names, flags, images
 * and ticket icons. The talk-tool id text needs both. Every method that reads or writes
 * mDirtyFlags does so inside synchronized(this).
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.bindingadapters.DraweeViewAdapter;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Member;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds a Member and a Book into one lesson card. Bits in mDirtyFlags: 0x1 the member was
 * replaced, 0x2 the book was replaced, 0x4 member field 58 changed, 0x8 book field 34 changed,
 * 0x10 book field 39 changed, 0x20 the first full pass. Bits above 0x20 are only ever set on the
 * local copy inside executeBindings().
 */
public final class LessonCardBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings() gets null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no bound value: mapBindings() puts card_lesson_info in slot
        // 14 and image_video_chat in slot 15, the last two of the 16 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_lesson_info, 14);
        sViewsWithIds.put(R.id.image_video_chat, 15);
    }
    public final LinearLayout cardLessonInfo;
    public final ImageView imageQq;
    public final ImageView imageNonQq;
    public final ImageView imageNoTicket;
    public final ImageView imageNative;
    public final SimpleDraweeView countryFlag;
    public final ImageView ticketIcon;
    public final ImageView imageVideoChat;
    private final FrameLayout cardFrame;
    private final SimpleDraweeView lessonImage;
    private final LinearLayout layoutMemberInfo;
    public final TextView lessonDate;
    public final TextView lessonMaterial;
    public final TextView countryName;
    public final TextView teacherName;
    public final TextView talkToolIdText;
    /**
     * Assigned only by setMember() and setBook(), directly or through setVariable(), which also
     * move the registration and set the dirty bit.
     */
    private Member member;
    private Book book;
    /**
     * Starts at -1, but the constructor replaces it with 0x20 before any pass can run.
     */
    private long mDirtyFlags = -1L;

    private LessonCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed local fields: 0 for the member and 1 for the book, the
        // same ids that updateRegistration() and onFieldChange() use.
        super(bindingComponent, root, 2);
        // Slots 0 to 13 come from the views' layout tags and slots 14 and 15 from sViewsWithIds.
        // The cast on each line below must match the view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cardLessonInfo = (LinearLayout) bindings[14];
        this.imageQq = (ImageView) bindings[10];
        // Views found through their tag get the tag cleared after lookup. The two id-only views in
        // slots 14 and 15 are not touched.
        this.imageQq.setTag(null);
        this.imageNonQq = (ImageView) bindings[11];
        this.imageNonQq.setTag(null);
        this.imageNoTicket = (ImageView) bindings[4];
        this.imageNoTicket.setTag(null);
        this.imageNative = (ImageView) bindings[2];
        this.imageNative.setTag(null);
        this.countryFlag = (SimpleDraweeView) bindings[7];
        this.countryFlag.setTag(null);
        this.ticketIcon = (ImageView) bindings[3];
        this.ticketIcon.setTag(null);
        this.imageVideoChat = (ImageView) bindings[15];
        this.cardFrame = (FrameLayout) bindings[0];
        this.cardFrame.setTag(null);
        this.lessonImage = (SimpleDraweeView) bindings[1];
        this.lessonImage.setTag(null);
        this.layoutMemberInfo = (LinearLayout) bindings[9];
        this.layoutMemberInfo.setTag(null);
        this.lessonDate = (TextView) bindings[5];
        this.lessonDate.setTag(null);
        this.lessonMaterial = (TextView) bindings[13];
        this.lessonMaterial.setTag(null);
        this.countryName = (TextView) bindings[8];
        this.countryName.setTag(null);
        this.teacherName = (TextView) bindings[6];
        this.teacherName.setTag(null);
        this.talkToolIdText = (TextView) bindings[12];
        this.talkToolIdText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // initialize invalidate flag
        synchronized(this) {
            // 0x20 is part of every mask tested in executeBindings(): 0x21, 0x22, 0x27, 0x2a, 0x32 and 0x20
            // itself. So the first pass writes every view, including the placeholder step, which
            // only this bit triggers.
            mDirtyFlags = 0x20L;
        }
        // Schedules the first executeBindings() pass. Until it runs, no view shows bound data.
        requestRebind();
    }

    public static LessonCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the item_lesson_card root tag is accepted. Any other tag, including null, ends in a
        // RuntimeException.
        if ("layout/item_lesson_card_0".equals(view.getTag())) {
            return new LessonCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result tells the base class the binding became dirty. Unknown local ids and
        // unhandled field ids return false and set no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeMember(fieldId);
            case 1 :
                return onChangeBook(fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole member dirty. Field 58 sets 0x4, which is in mask 0x27 (the
     * talk-tool id text) but not in 0x21, so icon visibility is not recomputed.
     */
    private boolean onChangeMember(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            case 58 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Field 0 sets 0x2, the same bit setBook() uses, so every book-driven view is redone. Field 34
     * sets 0x8, which among the output masks only 0x2a (the lesson image) tests. Field 39 sets
     * 0x10, which only 0x32 (the material text) tests. Other field ids are ignored.
     */
    private boolean onChangeBook(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 34 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            case 39 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    /**
     * 0x2 is also part of mask 0x27, so a new book recomputes the talk-tool id text as well,
     * because that text comes from book.getTalkToolId.
     */
    public final void setBook(Book book) {
        // Moves observation to the new book before the field is assigned, so that book's field
        // changes reach onChangeBook().
        updateRegistration(1, book);
        this.book = book;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 3 is the same id that setVariable() routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * 0x1 refreshes both the member-driven visibilities (0x21) and the talk-tool id text (0x27).
     */
    public final void setMember(Member member) {
        // Moves observation of local field 0 to the new member, so its field changes reach
        // onChangeMember().
        updateRegistration(0, member);
        this.member = member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 40 matches the case in setVariable() that calls this setter.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the shared bits in one locked step. Bits that setters add during the
        // pass land in mDirtyFlags and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberTalkToolIdText = null;
        java.lang.String bookTeacherName = null;
        java.lang.String bookLessonStartDateTimeFormatted = null;
        java.lang.String bookCountryFlag = null;
        int ticketIconVisibility = 0;
        // Each pass reads both variables once and uses these locals throughout.
        Member member = this.member;
        java.lang.String bookImage = null;
        int imageNoTicketVisibility = 0;
        java.lang.String bookCountryName = null;
        java.lang.String bookLessonStyleName = null;
        int imageNativeVisibility = 0;
        Book book = this.book;
        int imageQqVisibility;
        int memberInfoVisibility;
        int imageNonQqVisibility;
        boolean memberNotNull;

        // Mask 0x27 (new member, new book, member field 58, full pass) gates all member-derived
        // values. 0x21 narrows that to the icon and member-info visibilities.
        if ((dirtyFlags & 0x27L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                // read member.talkToolQq
                boolean memberTalkToolQq = member != null ? member.isTalkToolQq() : false;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (memberTalkToolQq) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                boolean memberNotTalkToolQq = !memberTalkToolQq;
                imageQqVisibility = memberTalkToolQq ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (memberNotTalkToolQq) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                imageNonQqVisibility = memberNotTalkToolQq ? View.VISIBLE : View.GONE;
            }
            else {
                // Placeholders only: the visibility writes below use the same 0x21 mask, so these
                // zeros are never applied.
                imageNonQqVisibility = 0;
                imageQqVisibility = 0;
            }
            // Computed for every 0x27 pass because the talk-tool id text depends on it, even when
            // visibility is not rewritten.
            memberNotNull = member != null;
            if ((dirtyFlags & 0x27L) != 0) {
                if (memberNotNull) {
                        // Local bit 0x80 records that a member exists. It later gates reading the
                        // talk-tool priority and calling book.getTalkToolId().
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (memberNotNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // Example: a null member gives GONE here, while the QQ block above still shows
                // imageNonQq.
                memberInfoVisibility = memberNotNull ? View.VISIBLE : View.GONE;
            }
            else {
                memberInfoVisibility = 0;
            }
        }
        else {
            // None of these is read unless 0x27 or 0x21 is set, so the defaults are never used.
            imageNonQqVisibility = 0;
            memberInfoVisibility = 0;
            memberNotNull = false;
            imageQqVisibility = 0;
        }
        boolean bookMaterialNameNull;
        java.lang.String bookMaterialName;
        int ticketIconColor;
        // 0x3a is the union of the book masks 0x22, 0x2a and 0x32, so this block is skipped when
        // only member bits changed.
        if ((dirtyFlags & 0x3aL) != 0) {
            // Only a new book or the full pass refreshes these. The field bits 0x8 and 0x10 alone
            // leave the date, names and ticket icons as they are.
            if ((dirtyFlags & 0x22L) != 0) {
                boolean bookNativeFlag;
                boolean bookBookedWithTicket;
                // With a null book the strings stay null and both flags stay false. That shows
                // imageNoTicket, hides imageNative and ticketIcon, and picks the blue color.
                if (book != null) {
                    bookTeacherName = book.getTeacherName();
                    bookNativeFlag = book.isNativeFlag();
                    // The formatted date needs a Context, which is taken from the root view.
                    bookLessonStartDateTimeFormatted = book.getLessonStartDateTimeFormatted(getRoot().getContext());
                    bookCountryFlag = book.getCountryFlag();
                    bookCountryName = book.getCountryName();
                    bookBookedWithTicket = book.isBookedWithTicket();
                }
                else {
                    bookBookedWithTicket = false;
                    bookNativeFlag = false;
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (bookNativeFlag) {
                            dirtyFlags |= 0x80000L | 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (bookBookedWithTicket) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read book.nativeFlag ? View.VISIBLE : View.GONE
                imageNativeVisibility = bookNativeFlag ? View.VISIBLE : View.GONE;
                // read book.nativeFlag ? @color/material_amber_500 : @color/material_blue_400
                ticketIconColor = bookNativeFlag ? getColorFromResource(this.ticketIcon, R.color.material_amber_500) : getColorFromResource(this.ticketIcon, R.color.material_blue_400);
                // read book.bookedWithTicket ? View.VISIBLE : View.GONE
                ticketIconVisibility = bookBookedWithTicket ? View.VISIBLE : View.GONE;
                boolean bookNotBookedWithTicket = !bookBookedWithTicket;
                if ((dirtyFlags & 0x22L) != 0) {
                    if (bookNotBookedWithTicket) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // Example: isBookedWithTicket() true makes ticketIcon VISIBLE and imageNoTicket
                // GONE, and false does the reverse.
                imageNoTicketVisibility = bookNotBookedWithTicket ? View.VISIBLE : View.GONE;
            }
            else {
                // Not applied, because the color filter is written only under the same 0x22 mask.
                ticketIconColor = 0;
            }
            // With a null book, bookImage stays null and that null is still passed to
            // setImageUrl().
            if ((dirtyFlags & 0x2aL) != 0 && book != null) {
                // read book.image
                bookImage = book.getImage();
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read book.materialName
                bookMaterialName = book != null ? book.getMaterialName() : null;
                // A null material name sets local bit 0x8000, and only that bit makes the
                // style-name lookup below run.
                bookMaterialNameNull = bookMaterialName == null;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (bookMaterialNameNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                bookMaterialName = null;
                bookMaterialNameNull = false;
            }
        }
        else {
            bookMaterialName = null;
            bookMaterialNameNull = false;
            ticketIconColor = 0;
        }
        // The priority is read only when 0x80 was set in this pass, which means a 0x27 pass with a
        // non-null member. Otherwise it stays null.
        java.lang.String memberTalkToolPriority = (dirtyFlags & 0x80L) != 0 && member != null ? member.getTalkToolPriority() : null;
        java.lang.String bookTalkToolId;
        // 0x8080 joins the two derived bits: 0x8000 for the style-name fallback and 0x80 for the
        // talk-tool id.
        if ((dirtyFlags & 0x8080L) != 0) {
            if ((dirtyFlags & 0x8000L) != 0 && book != null) {
                // read book.lessonStyleName(getRoot().getContext())
                bookLessonStyleName = book.getLessonStyleName(getRoot().getContext());
            }
            if ((dirtyFlags & 0x80L) != 0 && book != null) {
                // Example: a member with a null book gives bookTalkToolId null, so talkToolIdText
                // is set to null rather than to the empty string.
                bookTalkToolId = book.getTalkToolId(memberTalkToolPriority);
            }
            else {
                bookTalkToolId = null;
            }
        }
        else {
            bookTalkToolId = null;
            bookLessonStyleName = null;
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // read member == null ? "" : book.getTalkToolId(member.talkToolPriority)
            memberTalkToolIdText = !memberNotNull ? "" : bookTalkToolId;
        }
        // read book.materialName == null ? book.getLessonStyleName(getRoot().getContext()) : book.materialName
        java.lang.String bookMaterialNameOrStyleName = (dirtyFlags & 0x32L) != 0 ? bookMaterialNameNull ? bookLessonStyleName : bookMaterialName : null;

        // layoutMemberInfo and talkToolIdText share one visibility. Both become GONE when there is no
        // member.
        if ((dirtyFlags & 0x21L) != 0) {
            this.imageQq.setVisibility(imageQqVisibility);
            this.imageNonQq.setVisibility(imageNonQqVisibility);
            this.layoutMemberInfo.setVisibility(memberInfoVisibility);
            this.talkToolIdText.setVisibility(memberInfoVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // With a null book these views are still written, using null texts and the false-flag
            // visibilities.
            this.imageNoTicket.setVisibility(imageNoTicketVisibility);
            this.imageNative.setVisibility(imageNativeVisibility);
            DraweeViewAdapter.setImageUrl(this.countryFlag, bookCountryFlag);
            this.ticketIcon.setColorFilter(ticketIconColor);
            this.ticketIcon.setVisibility(ticketIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lessonDate, bookLessonStartDateTimeFormatted);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryName, bookCountryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherName, bookTeacherName);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the full pass (0x20) installs the placeholder, and in that pass it runs before
            // setImageUrl() on the same view.
            DraweeViewAdapter.setPlaceholder(this.lessonImage);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            DraweeViewAdapter.setImageUrl(this.lessonImage, bookImage);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lessonMaterial, bookMaterialNameOrStyleName);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // With no member the text is the empty string. Any 0x21 pass with a null member also
            // sets this view GONE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.talkToolIdText, memberTalkToolIdText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, because the constructor leaves 0x20
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 40 are the ones the setters notify. Other ids return false, and a value of the
        // wrong type throws ClassCastException at the cast.
        switch (variableId) {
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
        synchronized(this) {
            // Any pending bits are dropped, because the lone 0x20 already forces the full pass
            // that rewrites every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
