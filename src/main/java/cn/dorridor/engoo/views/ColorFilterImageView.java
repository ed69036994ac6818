/*
 * Image view that tints its drawable with a color filter taken from a ColorStateList, picking the
 * color for the current drawable state each time that state changes. The constructor reads the
 * tint list and a mode id from XML attributes and maps the id to a PorterDuff mode through the
 * private enum. Both setters store their value and reapply the filter at once.
 */
package cn.dorridor.engoo.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.dorridor.engoo.R;

public class ColorFilterImageView extends AppCompatImageView {

    //NOTE: internal use only
    private enum TintMode {
        /**
         * Each constant pairs the integer stored in the cfivTintMode attribute with the PorterDuff
         * mode to apply.
         */
        SRC_OVER(3, PorterDuff.Mode.SRC_OVER),
        SRC_IN(5, PorterDuff.Mode.SRC_IN),
        SRC_ATOP(9, PorterDuff.Mode.SRC_ATOP),
        MULTIPLY(13, PorterDuff.Mode.MULTIPLY),
        SCREEN(14, PorterDuff.Mode.SCREEN),
        ADD(12, PorterDuff.Mode.ADD);

        final int modeId;
        final PorterDuff.Mode porterDuffMode;

        TintMode(int id, PorterDuff.Mode mode) {
            modeId = id;
            porterDuffMode = mode;
        }
    }

    private ColorStateList tintList;
    /**
     * This default stays only when the attribute holds an id that no constant matches. If the
     * attribute is absent, the default id selects SRC_OVER instead.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_ATOP;

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //noinspection ResourceType
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ColorFilterImageView, defStyle, 0);

        setSupportImageTintList(a.getColorStateList(R.styleable.ColorFilterImageView_cfivTint));
        int filterMode = a.getInt(R.styleable.ColorFilterImageView_cfivTintMode, TintMode.SRC_OVER.modeId);

        //noinspection ConstantConditions
        PorterDuff.Mode initialMode = null;

        //iterate all modes and choose the matching one.
        for (TintMode tm : TintMode.values())
            if (tm.modeId == filterMode)
                initialMode = tm.porterDuffMode;

        if (initialMode != null)
            setSupportImageTintMode(initialMode);

        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // The list and the mode can still be null, for instance before the constructor has set
        // them, so the filter is applied only once both exist. If no color matches the current
        // state, the list's default color is used.
        if (tintList != null && tintMode != null) {
            setColorFilter(tintList.getColorForState(getDrawableState(), tintList.getDefaultColor()), tintMode);
        }
    }

    public ColorStateList getSupportImageTintList() {
        return tintList;
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return tintMode;
    }

    public void setSupportImageTintList(ColorStateList tint) {
        tintList = tint;
        //Repaint
        drawableStateChanged();
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        //Repaint
        drawableStateChanged();
    }
}
