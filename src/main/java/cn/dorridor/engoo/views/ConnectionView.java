/*
 * Overlay that shows a loading panel with a message, or an error panel with an image, a message
 * and a retry button, or nothing at all, chosen by a ConnectionStatus int passed to
 * setConnectionStatus. init inflates the layout into this view, caches its child views, applies
 * the message and retry attributes and starts hidden. setFailed turns a Throwable into the OFFLINE
 * or NETWORK_ERROR status. Touches that reach the overlay are consumed.
 */
package cn.dorridor.engoo.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorridor.engoo.R;

import java.net.UnknownHostException;

public class ConnectionView extends FrameLayout {

    /**
     * Status codes for setConnectionStatus. HIDDEN and any value not listed here take the same
     * branch, which hides everything.
     */
    public static final class ConnectionStatus {
        protected ConnectionStatus() {}

        public static final int LOADING = 1;
        public static final int HIDDEN = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int OFFLINE = 4;

        private static final int[] allStatuses = {
            LOADING,
            HIDDEN,
            NETWORK_ERROR,
            OFFLINE,
        };

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return allStatuses.clone();
        }
    }

    private View connectionView = null;
    private TextView connectionMessageText = null;
    private View errorView = null;
    private ImageView errorImageView = null;
    private TextView errorMessageText = null;
    private Button retryButton = null;

    private boolean retryEnabled;

    public ConnectionView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ConnectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Every constructor ends here. The child lookups must follow the inflate directly, because the
     * setters called below use those views.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.custom_connection, this);

        connectionView = findViewById(R.id.connection);
        connectionMessageText = (TextView) findViewById(R.id.connectionMessage);
        errorView = findViewById(R.id.error);
        errorImageView = (ImageView) findViewById(R.id.errorImage);
        errorMessageText = (TextView) findViewById(R.id.errorMessage);
        retryButton = (Button) findViewById(R.id.retry);

        TypedArray a = context.obtainStyledAttributes(
            attrs, R.styleable.ConnectionView, defStyleAttr, 0);
        String message = a.getString(R.styleable.ConnectionView_cvConnectionMessage);
        // Without the cvConnectionMessage attribute, the loading string is shown.
        if (message == null) {
            message = context.getString(R.string.loading);
        }
        setConnectionMessage(message);
        // The retry button stays visible unless the attribute turns it off.
        setRetryEnabled(a.getBoolean(R.styleable.ConnectionView_cvRetryEnabled, true));
        a.recycle();

        // Outside edit mode a new view starts fully hidden until a caller sets a status.
        setConnectionStatus(ConnectionStatus.HIDDEN);
    }

    public String getConnectionMessage() {
        return connectionMessageText.getText().toString();
    }

    public String getErrorMessage() {
        return errorMessageText.getText().toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the overlay, so the touch does not fall
        // through to views beneath it.
        return true;
    }

    public void setConnectionMessage(CharSequence message) {
        connectionMessageText.setText(message);
        // Null or empty text collapses the message view instead of leaving a blank line.
        connectionMessageText.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    public void setConnectionStatus(int status) {
        // Don't proceed further if in edit mode
        if (isInEditMode()) {
            // In the layout editor status changes are skipped, the call from init included, so the
            // preview keeps the layout as inflated.
            return;
        }

        switch (status) {
            case ConnectionStatus.LOADING:
                setVisibility(VISIBLE);
                connectionView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                break;

            case ConnectionStatus.NETWORK_ERROR:
                setVisibility(VISIBLE);
                connectionView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                // Each error case sets both the image and the message, so switching between
                // OFFLINE and NETWORK_ERROR leaves nothing stale.
                errorImageView.setImageResource(R.drawable.pic_error);
                setErrorMessage(getContext().getString(R.string.network_error));
                break;

            case ConnectionStatus.OFFLINE:
                setVisibility(VISIBLE);
                connectionView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                errorImageView.setImageResource(R.drawable.pic_offline);
                setErrorMessage(getContext().getString(R.string.offline_message));
                break;

            default:
                // HIDDEN and every unknown code land here.
                setVisibility(GONE);
                connectionView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                break;
        }
    }

    public void setErrorMessage(CharSequence message) {
        errorMessageText.setText(message);
        errorMessageText.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    public void setFailed(Throwable t) {
        // UnknownHostException, thrown when a host name cannot be resolved, is shown as offline.
        // Every other failure, null included, shows the generic network error.
        if (t instanceof UnknownHostException) {
            setConnectionStatus(ConnectionStatus.OFFLINE);
        } else {
            setConnectionStatus(ConnectionStatus.NETWORK_ERROR);
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setRetryEnabled(boolean enabled) {
        retryEnabled = enabled;
        // The button is collapsed rather than just disabled, so it takes no space when retry is
        // off.
        retryButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
