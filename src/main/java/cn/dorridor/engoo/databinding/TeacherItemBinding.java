/*
 * Fills a teacher list row from an observable Teacher: the photo, name, country name, flag image
 * and a badge shown only when the native flag is set. The book button is exposed but not bound.
 * setTeacher() registers the teacher as observable field 0, and onChangeTeacher() maps each
 * observed property id to its own dirty bit. executeBindings() then reads and updates only the
 * views that a given bit covers. The bits are 0x1 for a replaced teacher or id 0, 0x4 for id 34,
 * 0x8 for id 60, 0x10 for id 9, and 0x20 for a full pass.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.bindingadapters.DraweeViewAdapter;
import cn.dorridor.engoo.models.Teacher;

import com.facebook.drawee.view.SimpleDraweeView;

public final class TeacherItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The book button is found by id into slot 6 and is not bound here; the other views carry
        // binding tags.
        sViewsWithIds.put(R.id.button_book, 6);
    }
    // views
    public final Button bookButton;
    public final ImageView nativeBadge;
    public final SimpleDraweeView countryFlagImage;
    private final FrameLayout container;
    private final SimpleDraweeView teacherImage;
    public final TextView countryNameText;
    public final TextView teacherNameText;
    // variables
    private Teacher teacher;
    // runtime
    private long mDirtyFlags = -1;

    public static TeacherItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_teacher_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherItemBinding(bindingComponent, view);
    }
    public final void setTeacher(Teacher teacher) {
        // Moves observation from the old teacher to the new one before the field changes; a null
        // teacher only unregisters the old one.
        updateRegistration(0, teacher);
        this.teacher = teacher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 59 matches the setVariable() case that calls setTeacher().
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    private TeacherItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field, slot 0, as used by updateRegistration() in setTeacher().
        super(bindingComponent, root, 1);
        // Seven slots: 0 root, 1 photo, 2 badge, 3 name, 4 flag image, 5 country name, 6 book
        // button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bookButton = (Button) bindings[6];
        this.nativeBadge = (ImageView) bindings[2];
        this.nativeBadge.setTag(null);
        this.countryFlagImage = (SimpleDraweeView) bindings[4];
        this.countryFlagImage.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.teacherImage = (SimpleDraweeView) bindings[1];
        this.teacherImage.setTag(null);
        this.countryNameText = (TextView) bindings[5];
        this.countryNameText.setTag(null);
        this.teacherNameText = (TextView) bindings[3];
        this.teacherNameText.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings() (0x3d, 0x21, 0x25, 0x29, 0x31
                // and 0x20), so the first pass sets all the views.
                mDirtyFlags = 0x20L;
        }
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

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the teacher registered in setTeacher(); a true result makes the
                // base class request a rebind.
                return onChangeTeacher(fieldId);
        }
        return false;
    }

    private boolean onChangeTeacher(int fieldId) {
        switch (fieldId) {
            // Field id 0 covers the whole teacher, so bit 0x1 is in every mask except the
            // placeholder mask.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 60: {
                synchronized(this) {
                        // For example, a change with id 60 gives a dirty value of 0x8. Only masks
                        // 0x3d and 0x29 match, so just the teacher name is read again and set.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 34: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected final void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change that arrives during the pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        int nativeBadgeVisibility = 0;
        java.lang.String teacherCountryFlag = null;
        java.lang.String teacherImageUrl = null;
        boolean teacherNativeFlag = false;
        java.lang.String teacherCountryName = null;
        java.lang.String teacherName = null;
        final cn.dorridor.engoo.models.Teacher teacher = this.teacher;

        // 0x3d is the union of the per-view masks, so a pass with no matching bit makes no getter
        // calls.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                    // The flag image and native flag are read together because both views refresh
                    // only on 0x1 or 0x20. A null teacher leaves the flag URL null and sets the
                    // badge to GONE.
                    if(teacher != null) {
                        // read teacher.countryFlag
                        teacherCountryFlag = teacher.getCountryFlag();
                        // read teacher.nativeFlag
                        teacherNativeFlag = teacher.isNativeFlag();
                    }
                if ((dirtyFlags & 0x21L) != 0) {
                    if(teacherNativeFlag) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                nativeBadgeVisibility = ((teacherNativeFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if(teacher != null) {
                        // read teacher.image
                        teacherImageUrl = teacher.getImage();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if(teacher != null) {
                        // read teacher.teacherName
                        teacherName = teacher.getTeacherName();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if(teacher != null) {
                        // read teacher.countryName
                        teacherCountryName = teacher.getCountryName();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.nativeBadge.setVisibility(nativeBadgeVisibility);
            DraweeViewAdapter.setImageUrl(this.countryFlagImage, teacherCountryFlag);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The placeholder is set only on full passes, and before the photo URL below, so a
            // full pass sets it first.
            DraweeViewAdapter.setPlaceholder(this.teacherImage);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            DraweeViewAdapter.setImageUrl(this.teacherImage, teacherImageUrl);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryNameText, teacherCountryName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherNameText, teacherName);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 59 :
                setTeacher((Teacher) variable);
                return true;
        }
        // Any other id returns false.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit is needed, because it matches every mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
