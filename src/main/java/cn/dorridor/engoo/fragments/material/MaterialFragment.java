package cn.dorridor.engoo.fragments.material;

import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.MainActivity;
import cn.dorridor.engoo.databinding.FragmentMaterialBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.WebFragment;
import cn.dorridor.engoo.views.ViewStateListener;

/**
 * マテリアルのタブ。
 */
public final class MaterialFragment extends BaseFragment
        implements MainActivity.BackPressHandler, ViewStateListener {

    public static MaterialFragment newInstance() {
        MaterialFragment fragment = new MaterialFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final FragmentMaterialBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_material, container, false);
        if (savedInstanceState == null) {
            // Main web view
            String url = getString(R.string.url_materials);
            WebFragment fragment = WebFragment.newInstance(url);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(binding.container.getId(),
                            fragment, WebFragment.class.getSimpleName())
                    .commit();
        }
        return binding.getRoot();
    }

    @Override
    public boolean handleBackPressed() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(WebFragment.class.getSimpleName());
        return (fragment instanceof WebFragment) && ((WebFragment) fragment).goBack();
    }

    @Override
    public void onShown() {
        if (isAdded()) {
            WebFragment webFragment = (WebFragment) getChildFragmentManager()
                    .findFragmentByTag(WebFragment.class.getSimpleName());
            if (webFragment != null) {
                WebView view = webFragment.getWebView();
                view.scrollTo(0, 0);
            }
        }
    }

    @Override
    public void onHidden() {
        if (isAdded()) {
            WebFragment webFragment = (WebFragment) getChildFragmentManager()
                    .findFragmentByTag(WebFragment.class.getSimpleName());
            if (webFragment != null) {
                WebView webView = webFragment.getWebView();
                ObjectAnimator scrollAnimation = ObjectAnimator.ofInt(
                        webView,
                        "scrollY",
                        webView.getScrollY(),
                        0
                );
                scrollAnimation.setDuration(getContext().getResources()
                        .getInteger(android.R.integer.config_shortAnimTime));
                scrollAnimation.start();
            }
        }
    }
}
