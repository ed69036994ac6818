/*
 * WebView that reports its vertical drags to a nested scrolling parent, so parent behaviors can
 * react to page scrolling. All NestedScrollingChild methods forward to one
 * NestedScrollingChildHelper, and onTouchEvent drives them. A down starts a vertical nested
 * scroll, each move offers the drag to the parent before and after the WebView handles it, and an
 * up or any other action stops it. lastY and nestedYOffset carry state between the events of one
 * gesture.
 */
package cn.dorridor.engoo.views;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class NestedWebView extends WebView implements NestedScrollingChild {

    private int lastY;
    /**
     * Out-arrays reused for every dispatch; index 1 holds the vertical value.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Total distance this view has been shifted in its window during the current gesture, reset on
     * each down.
     */
    private int nestedYOffset;
    private NestedScrollingChildHelper nestedScrollingHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        // The helper's dispatch methods do nothing unless nested scrolling is enabled, so without
        // this the parent would never hear of scrolls.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        // The method works on a copy, so the shifted coordinates never reach the caller's event.
        // The copy is recycled before returning.
        MotionEvent copyEvent = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(copyEvent);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        int y = (int)copyEvent.getY();
        // Shifting by the accumulated offset keeps the coordinates the WebView sees consistent
        // while the view itself moves in the window.
        copyEvent.offsetLocation(0, nestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                result = super.onTouchEvent(copyEvent);
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves up. For example, lastY 500 and y 480
                // give 20; if the parent consumes 8, the remaining 12 is reported afterwards as
                // consumed by this view.
                int deltaY = lastY - y;
                // The next delta is measured from here, less any shift of this view below.
                lastY = y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastY = y - scrollOffset[1];
                    copyEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                result = super.onTouchEvent(copyEvent);
                // The remaining delta is reported as fully consumed with nothing unconsumed, so a
                // parent behavior receives it as dyConsumed.
                if (dispatchNestedScroll(0, deltaY, 0, 0, scrollOffset)) {
                    copyEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            // Up, cancel and every other action, extra pointers included, end the nested scroll.
            default:
                result = super.onTouchEvent(copyEvent);
                stopNestedScroll();
                break;
        }
        copyEvent.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }
}
