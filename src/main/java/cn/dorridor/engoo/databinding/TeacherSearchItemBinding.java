/*
 * Fills a teacher search result row from a Teacher model: photo, name, native-speaker icon,
 * country flag, country name and teacher types text. setTeacher registers the teacher for property
 * changes in observable slot 0. onFieldChange routes those changes to markDirty, which sets one
 * dirty bit per property. executeBindings then refreshes only the views that depend on the bits
 * set. Bit 0x1 means the whole teacher changed, and 0x10 means a full rebind that also applies the
 * photo placeholder.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.bindingadapters.DraweeViewAdapter;
import cn.dorridor.engoo.models.Teacher;

import com.facebook.drawee.view.SimpleDraweeView;

public final class TeacherSearchItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all eight views are reached through their binding tags in slots 0 to 7,
     * and each tag is cleared after mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private Teacher teacher;
    private long dirtyFlags;
    public final ImageView nativeIcon;
    public final SimpleDraweeView countryFlag;
    private final LinearLayout imageContainer;
    private final SimpleDraweeView teacherImage;
    private final LinearLayout typesContainer;
    public final TextView countryName;
    public final TextView teacherTypes;
    public final TextView teacherName;
    private TeacherSearchItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // The last argument reserves one observable slot, which setTeacher uses for the teacher.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 8, TeacherSearchItemBinding.sIncludes, TeacherSearchItemBinding.sViewsWithIds);
        this.nativeIcon = (ImageView) mapBindings[2];
        this.nativeIcon.setTag((Object)null);
        this.countryFlag = (SimpleDraweeView) mapBindings[4];
        this.countryFlag.setTag((Object)null);
        this.imageContainer = (LinearLayout) mapBindings[0];
        this.imageContainer.setTag((Object)null);
        this.teacherImage = (SimpleDraweeView) mapBindings[1];
        this.teacherImage.setTag((Object)null);
        this.typesContainer = (LinearLayout) mapBindings[6];
        this.typesContainer.setTag((Object)null);
        this.countryName = (TextView) mapBindings[5];
        this.countryName.setTag((Object)null);
        this.teacherTypes = (TextView) mapBindings[7];
        this.teacherTypes.setTag((Object)null);
        this.teacherName = (TextView) mapBindings[3];
        this.teacherName.setTag((Object)null);
        this.setRootTag(root);
        synchronized (this) {
            // Only the first-pass bit is set, so the first executeBindings also runs setPlaceholder on the
            // teacher image.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    public static TeacherSearchItemBinding bind(final View view, final DataBindingComponent component) {
        if (!"layout/view_teacher_search_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherSearchItemBinding(component, view);
    }
    
    // Maps a changed property of the bound teacher to its dirty bit.
    private boolean markDirty(final int fieldId) {
        // Property ids 0, 34, 60 and 9 map to bits 0x1, 0x2, 0x4 and 0x8. executeBindings treats
        // those bits as whole teacher, image, name and country name. Any other id returns false
        // and triggers nothing.
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
            case 34: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 60: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 9: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            }
        }
    }
    
    public final void setTeacher(final Teacher teacher) {
        // Observes the new teacher in slot 0, the only slot that onFieldChange forwards to markDirty.
        this.updateRegistration(0, teacher);
        this.teacher = teacher;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Id 59 is the one that setVariable routes to this setter.
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }
    
    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                // Only slot 0 is ever registered, so changes reported for any other slot are
                // ignored.
                return this.markDirty(fieldId);
            }
        }
    }
    
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and reset happen under the lock, so property changes during this pass set
            // new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String teacherTypesText = null;
        int nativeVisibility = 0;
        String imageUrl = null;
        String teacherNameText = null;
        final Teacher teacher = this.teacher;
        String countryNameText;
        int typesVisibility;
        String countryFlagUrl;
        // 0x1f covers bits 0x1 through 0x10. If none of them is set, every local stays null or
        // zero, and no view setter below runs because each checks a subset of these bits.
        if ((0x1fL & dirtyFlags) != 0x0L) {
            // The flag URL, native flag and types text are read together because they feed only
            // the views updated under this same 0x11 mask. With a null teacher, the native icon
            // becomes GONE, the types text is null and the types container stays VISIBLE.
            if ((0x11L & dirtyFlags) != 0x0L) {
                boolean nativeFlag;
                if (teacher != null) {
                    teacherTypesText = teacher.getTeacherTypesString(this.getRoot().getContext());
                    countryFlagUrl = teacher.getCountryFlag();
                    nativeFlag = teacher.isNativeFlag();
                }
                else {
                    countryFlagUrl = null;
                    nativeFlag = false;
                    teacherTypesText = null;
                }
                if ((0x11L & dirtyFlags) != 0x0L) {
                    if (nativeFlag) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A null types string counts as non-empty, so only an empty string hides the
                // container.
                boolean empty;
                if (teacherTypesText != null) {
                    empty = teacherTypesText.isEmpty();
                }
                else {
                    empty = false;
                }
                if ((0x11L & dirtyFlags) != 0x0L) {
                    if (empty) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (nativeFlag) {
                    nativeVisibility = View.VISIBLE;
                }
                else {
                    nativeVisibility = View.GONE;
                }
                // Example: types text "" gives GONE; types text "A" gives VISIBLE.
                typesVisibility = empty ? View.GONE : View.VISIBLE;
            }
            else {
                teacherTypesText = null;
                nativeVisibility = 0;
                countryFlagUrl = null;
                typesVisibility = 0;
            }
            // 0x13 covers the teacher, image and full-rebind bits. Example: only the image
            // property changed, so dirty is 0x2. The image is re-read here, while 0x11 & 0x2 is
            // zero, so the flag, icon and types views are left untouched.
            if ((0x13L & dirtyFlags) != 0x0L && teacher != null) {
                imageUrl = teacher.getImage();
            }
            // 0x15 adds the name bit 0x4 to the teacher and full-rebind bits.
            if ((0x15L & dirtyFlags) != 0x0L && teacher != null) {
                teacherNameText = teacher.getTeacherName();
            }
            // 0x19 adds the country-name bit 0x8; in every other case the text is null.
            if ((0x19L & dirtyFlags) != 0x0L && teacher != null) {
                countryNameText = teacher.getCountryName();
            }
            else {
                countryNameText = null;
            }
        }
        else {
            teacherNameText = null;
            typesVisibility = 0;
            countryNameText = null;
            countryFlagUrl = null;
            imageUrl = null;
        }
        if ((0x11L & dirtyFlags) != 0x0L) {
            this.nativeIcon.setVisibility(nativeVisibility);
            DraweeViewAdapter.setImageUrl(this.countryFlag, countryFlagUrl);
            this.typesContainer.setVisibility(typesVisibility);
            TextViewBindingAdapter.setText(this.teacherTypes, teacherTypesText);
        }
        // Applied only on full rebinds, at construction and after invalidateAll, and always before
        // the image URL below is set.
        if ((0x10L & dirtyFlags) != 0x0L) {
            DraweeViewAdapter.setPlaceholder(this.teacherImage);
        }
        if ((0x13L & dirtyFlags) != 0x0L) {
            DraweeViewAdapter.setImageUrl(this.teacherImage, imageUrl);
        }
        if ((0x19L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.countryName, countryNameText);
        }
        if ((0x15L & dirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.teacherName, teacherNameText);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 59: {
                // Passing a non-Teacher value for this id throws a ClassCastException at the cast.
                this.setTeacher((Teacher) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which is part of every mask above. The next pass therefore refreshes
            // every view and reapplies the placeholder.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
