/*
 * Declares the four injection entry points, one per activity or fragment base type;
 * DaggerAppComponent fills in each one's injected members.
 */
package cn.dorridor.engoo;

import cn.dorridor.engoo.activities.BaseActivity;
import cn.dorridor.engoo.activities.LoginActivity;
import cn.dorridor.engoo.fragments.BaseDialogFragment;
import cn.dorridor.engoo.fragments.BaseFragment;

public interface AppComponent {
    void injectLoginActivity(LoginActivity loginActivity);

    void injectActivity(BaseActivity baseActivity);

    void injectDialogFragment(BaseDialogFragment dialogFragment);

    void injectFragment(BaseFragment fragment);
}
