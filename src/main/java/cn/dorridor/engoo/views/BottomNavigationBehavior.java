/*
 * CoordinatorLayout behavior that slides a BottomNavigationView off the bottom edge when a nested
 * scroll moves content down and slides it back when the scroll moves up. onStartNestedScroll
 * decides whether the behavior joins a scroll, onNestedScroll picks the direction from the
 * consumed vertical distance, and animateVisibility runs the translation. The animating flag is
 * shared with the animation listener, and it drops any new request while an animation is still
 * running.
 */
package cn.dorridor.engoo.views;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior {

    /**
     * The listener sets this at animation start and clears it on end or cancel. While it is true,
     * animateVisibility does nothing, so a direction change in the middle of a slide is ignored.
     */
    private boolean animating = false;

    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void animateVisibility(BottomNavigationView view, boolean shown) {
        if (!animating) {
            // The bar's own height is the distance that pushes it fully below its resting place,
            // and translationY 0 puts it back.
            float hideHeight = view.getBottom() - view.getTop();
            ViewCompat.animate(view).setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .translationY(shown ? 0 : hideHeight).setInterpolator(new AccelerateInterpolator())
                    .setListener(new ViewPropertyAnimatorListener() {
                        @Override
                        public final void onAnimationStart(View view) {
                            animating = true;
                        }

                        @Override
                        public final void onAnimationEnd(View view) {
                            animating = false;
                        }

                        @Override
                        public final void onAnimationCancel(View view) {
                            animating = false;
                        }
                    }).start();
        }
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // The child must be a BottomNavigationView, or this cast throws. A scroll step with zero
        // consumed vertical distance leaves the bar where it is.
        BottomNavigationView view = (BottomNavigationView) child;

        // Hide the bar when scrolling down, show it again when scrolling up
        if (dyConsumed > 0) {
            animateVisibility(view, false);
        } else if (dyConsumed < 0) {
            animateVisibility(view, true);
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, View nestedScrollTarget, int nestedScrollAxes) {
        BottomNavigationView view = (BottomNavigationView) child;
        // The behavior joins only vertical scrolls, and only when the coordinator is at most one
        // bar height taller than the view passed as target. For example, 1920 minus 1800 is 120,
        // which passes with a 168-pixel bar.
        boolean shouldStart = (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
        shouldStart = shouldStart && ((coordinatorLayout.getHeight() - target.getHeight()) <= view.getHeight());
        return shouldStart;
    }
}
