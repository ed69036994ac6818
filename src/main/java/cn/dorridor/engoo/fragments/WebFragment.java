/*
 * Fragment hosting a WebView that loads the URL given to newInstance, shows a progress bar while
 * loading and swaps the page for a connection view when the main frame fails. onCreateView
 * inflates the binding and calls setupWebView. That method installs the page and progress clients,
 * sends downloads and mqqwpa links to external activities, and wires the retry button to reload.
 * WebViewClientImpl carries the last error code from onReceivedError to onPageFinished, and
 * onPageStarted resets it for each page. goBack steps back through the page history and returns
 * false when there is none.
 */
package cn.dorridor.engoo.fragments;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentWebBinding;
import cn.dorridor.engoo.views.ConnectionView;

import java.net.MalformedURLException;
import java.net.URL;

public class WebFragment extends BaseFragment {
    private static final String TAG = WebFragment.class.getSimpleName();

    /**
     * Set in onCreateView, and the lifecycle methods that use it assume the view already exists.
     */
    protected FragmentWebBinding binding;

    public static WebFragment newInstance(String url) {
        final WebFragment fragment = new WebFragment();
        final Bundle arguments = new Bundle();
        // Keeping the URL in the arguments lets it survive fragment recreation.
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override public final void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override public final void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override public final void onDestroy() {
        super.onDestroy();

        // The container is emptied before the WebView is stopped and destroyed. Clearing both
        // clients keeps later WebView callbacks from reaching the inner client classes.
        binding.container.removeAllViews();
        if (binding.webView != null) {
            binding.webView.stopLoading();
            binding.webView.setWebChromeClient(null);
            binding.webView.setWebViewClient(null);
            binding.webView.destroy();
        }
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false);
        setupWebView();
        return binding.getRoot();
    }

    /**
     * Override this if necessary.
     */
    protected void setupWebView() {

        binding.webView.setWebViewClient(new WebViewClientImpl());
        binding.webView.setWebChromeClient(new ProgressChromeClient());
        binding.webView.getSettings().setJavaScriptEnabled(true);

        binding.webView.setDownloadListener(new DownloadListener() {
            // Downloads are not saved in the app; the URL goes to any activity that can view it.
            // If none exists, only a log line results.
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startIntentSafely(i);
            }
        });

        binding.connectionView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.webView.reload();
            }
        });

        final String url = getArguments().getString("url");
        try {
            // The URL object is built only to validate the string and is then discarded. A string
            // with no known protocol, for example "example.com", throws, and the host activity is
            // finished instead of loading the page.
            new URL(url);
            if (!TextUtils.isEmpty(url)) {
                binding.webView.loadUrl(url);
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "Malformed url : " + url, e);
            // Finish the activity automatically
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    public final WebView getWebView() {
        return binding.webView;
    }

    public final boolean goBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }

        return false;
    }

    protected final class WebViewClientImpl extends WebViewClient {

        /**
         * Code from the last onReceivedError, reset to 0 by onPageStarted. WebViewClient ERROR_
         * constants are negative, so a negative value marks a failed load.
         */
        int errorCode;

        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 24 request overload delegates here, so both paths apply the same rule.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isHandled = false;

            // Links starting with mqqwpa open in an external app. The result is true even when no
            // activity handles them, so the WebView never tries to load them itself.
            if (url.startsWith("mqqwpa")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startIntentSafely(intent);
                isHandled = true;
            } else {
                // The base implementation returns false, which lets the WebView load the URL
                // itself.
                isHandled = super.shouldOverrideUrlLoading(view, url);
            }

            return isHandled;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Cleared for each page so that an earlier failure does not hide a later successful
            // load.
            this.errorCode = 0;
            WebFragment.this.binding.connectionView
                    .setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
            WebFragment.this.binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            // On a WebView error the connection view is shown and the web view hidden.
            if (this.errorCode >= 0) {
                WebFragment.this.binding.webView.setVisibility(View.VISIBLE);
                WebFragment.this.binding.connectionView
                        .setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
            } else {
                WebFragment.this.binding.webView.setVisibility(View.GONE);
                // For example, an unresolvable host gives ERROR_HOST_LOOKUP (-2) and shows
                // OFFLINE, while a timeout (ERROR_TIMEOUT, -8) shows NETWORK_ERROR.
                if (this.errorCode == ERROR_HOST_LOOKUP) {
                    WebFragment.this.binding.connectionView
                            .setConnectionStatus(ConnectionView.ConnectionStatus.OFFLINE);
                } else {
                    WebFragment.this.binding.connectionView
                            .setConnectionStatus(ConnectionView.ConnectionStatus.NETWORK_ERROR);
                }
            }

            WebFragment.this.binding.progressBar.setVisibility(View.GONE);
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main frame errors count, as with the legacy callback
            if (request.isForMainFrame()) {
                // Passes the main frame error to the legacy overload, which stores the code for
                // onPageFinished.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // The stored code decides, in onPageFinished, whether the page or the connection view
            // is shown.
            this.errorCode = errorCode;
            WebFragment.this.binding.progressBar.setVisibility(View.GONE);
        }

        @Override public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                                 SslError error) {
            // Only the progress bar is hidden here; the web view and connection view are left as
            // they are.
            WebFragment.this.binding.progressBar.setVisibility(View.GONE);
        }
    }

    protected final class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, which matches a progress bar's default maximum of
            // 100.
            binding.progressBar.setProgress(newProgress);
        }
    }

    /**
     * Returns false and logs when no activity can handle the intent instead of throwing. The
     * callers in this class ignore the result.
     */
    private boolean startIntentSafely(Intent i) {
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
            return false;
        }
        return true;
    }
}
