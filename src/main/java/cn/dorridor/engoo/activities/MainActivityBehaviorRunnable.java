/*
 * Packs a MainActivity and a BottomNavigationBehavior into a Runnable, so the static
 * MainActivity.showBottomNavigation can be handed to anything that accepts a Runnable. The
 * runnable keeps both references until it is discarded, and each call to run repeats the same
 * call.
 */
package cn.dorridor.engoo.activities;

import cn.dorridor.engoo.views.BottomNavigationBehavior;

final class MainActivityBehaviorRunnable implements Runnable {

    private final MainActivity activity;

    private final BottomNavigationBehavior behavior;

    private MainActivityBehaviorRunnable(MainActivity activity, BottomNavigationBehavior behavior) {
        this.activity = activity;
        this.behavior = behavior;
    }

    public static Runnable create(MainActivity activity, BottomNavigationBehavior behavior) {
        return new MainActivityBehaviorRunnable(activity, behavior);
    }

    /**
     * Both arguments are captured so showBottomNavigation runs when this is executed, not when created.
     */
    @Override
    public final void run() {
        MainActivity.showBottomNavigation(activity, behavior);
    }
}
