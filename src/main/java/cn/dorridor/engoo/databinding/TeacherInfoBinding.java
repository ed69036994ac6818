/*
 * Shows a lesson's teacher from an observable Book: the name, photo, country name, flag image and
 * formatted lesson start, plus a badge that is visible only when the native flag is set. setBook()
 * registers the book as observable field 0, so later property changes come back through
 * onFieldChange() and onChangeBook() as dirty bits. executeBindings() then calls only the getters
 * that those bits require. The bits are 0x1 for a replaced book or field id 0, 0x2 for field id
 * 34, and 0x4 for a full pass.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.bindingadapters.DraweeViewAdapter;
import cn.dorridor.engoo.models.Book;

import com.facebook.drawee.view.SimpleDraweeView;

public final class TeacherInfoBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the root and all six child views carry binding tags, and each tag is cleared
     * below.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView nativeBadge;
    private final LinearLayout container;
    private final SimpleDraweeView teacherImage;
    public final SimpleDraweeView countryFlagImage;
    public final TextView lessonStartText;
    public final TextView countryNameText;
    public final TextView teacherNameText;
    // variables
    private Book book;
    // runtime
    private long mDirtyFlags = -1;

    public static TeacherInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_teacher_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherInfoBinding(bindingComponent, view);
    }
    public final void setBook(Book book) {
        // Registering before the field is stored moves observation from the old book to the new
        // one; a null book only drops the old registration.
        updateRegistration(0, book);
        this.book = book;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 must match the setVariable() case that calls setBook().
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    private TeacherInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields, which matches the single registration slot 0
        // used by setBook().
        super(bindingComponent, root, 1);
        // Seven slots: 0 root, 1 teacher photo, 2 badge, 3 lesson start, 4 teacher name, 5 flag
        // image, 6 country name.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.nativeBadge = (ImageView) bindings[2];
        this.nativeBadge.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.teacherImage = (SimpleDraweeView) bindings[1];
        this.teacherImage.setTag(null);
        this.countryFlagImage = (SimpleDraweeView) bindings[5];
        this.countryFlagImage.setTag(null);
        this.lessonStartText = (TextView) bindings[3];
        this.lessonStartText.setTag(null);
        this.countryNameText = (TextView) bindings[6];
        this.countryNameText.setTag(null);
        this.teacherNameText = (TextView) bindings[4];
        this.teacherNameText.setTag(null);
        setRootTag(root);
        // mDirtyFlags is still -1 here, with all bits set, so the first pass matches every mask,
        // including the placeholder.
        requestRebind();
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
    public final void invalidateAll() {
        synchronized(this) {
            // The full-pass bit 0x4 overlaps both 0x5 and 0x7, so the next pass refreshes every
            // view and sets the placeholder again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the book registered in setBook(); returning true makes the base
                // class request a rebind.
                return onChangeBook(fieldId);
        }
        return false;
    }

    private boolean onChangeBook(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 marks the whole book dirty, the same as setting a new book.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        // Bit 0x2 reaches only the 0x7 masks. For example, a change with field id
                        // 34 reloads just the teacher photo URL: 0x2 & 0x7 is 0x2, while 0x2 & 0x5
                        // is 0.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock lets a change that arrives during this
        // pass set a new bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        int androidVisibilityVISIBLE = 0;
        java.lang.String bookTeacherName = null;
        boolean bookIsNativeFlag = false;
        java.lang.String bookLessonStartDateTimeFormattedContextF = null;
        java.lang.String bookRawCountryFlag = null;
        android.content.Context contextF = null;
        java.lang.String bookCountryName = null;
        java.lang.String bookImage = null;
        final cn.dorridor.engoo.models.Book book = this.book;

        if ((dirtyFlags & 0x7L) != 0) {


            // Mask 0x5 is a book change or a full pass. A null book leaves every string null and
            // the flag false, so the badge is set to GONE and each text is set to null.
            if ((dirtyFlags & 0x5L) != 0) {

                    if(book != null) {
                        // read book.teacherName
                        bookTeacherName = book.getTeacherName();
                        // read book.nativeFlag
                        bookIsNativeFlag = book.isNativeFlag();
                        // read book.getLessonStartDateTimeFormatted(contextF)
                        contextF = getRoot().getContext();
                        // The Context comes from the root view and is fetched only when a book
                        // exists.
                        bookLessonStartDateTimeFormattedContextF = book.getLessonStartDateTimeFormatted(contextF);
                        // read book.countryFlag
                        bookRawCountryFlag = book.getCountryFlag();
                        // read book.countryName
                        bookCountryName = book.getCountryName();
                    }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(bookIsNativeFlag) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                androidVisibilityVISIBLE = ((bookIsNativeFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The photo URL is read under mask 0x7, so bit 0x2 on its own still refreshes it.
            if(book != null) {
                // read book.image
                bookImage = book.getImage();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.nativeBadge.setVisibility(androidVisibilityVISIBLE);
            DraweeViewAdapter.setImageUrl(this.countryFlagImage, bookRawCountryFlag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lessonStartText, bookLessonStartDateTimeFormattedContextF);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryNameText, bookCountryName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherNameText, bookTeacherName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The placeholder is set only on full passes. It runs before setImageUrl below, so the
            // placeholder is set first and the URL second.
            DraweeViewAdapter.setPlaceholder(this.teacherImage);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            DraweeViewAdapter.setImageUrl(this.teacherImage, bookImage);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false.
        switch (variableId) {
            case 3:
                setBook((Book) variable);
                return true;
            default:
                return false;
        }
    }
}
