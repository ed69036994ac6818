/*
 * Defines the outcome types shared by the payment classes. Status names each outcome with a string
 * resource for its user message, and Result pairs a Status with optional detail text.
 */
package cn.dorridor.engoo.payment;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.models.SubscriptionBase;

public abstract class Payment<T extends SubscriptionBase> {

    public enum Status {
        SUCCESS(R.string.successful_to_purchase),
        ERROR(R.string.failed_to_purchase),
        /**
         * Only CANCEL holds 0 rather than a string resource id.
         */
        CANCEL(0),
        NOT_INSTALLED_APP(R.string.not_installed_app),
        UNSUPPORTED_API_APP(R.string.unsupported_payment_app),
        FAILED_LAUNCH_APP(R.string.failed_launch_app);

        public final int messageRes;

        Status(int messageRes) {
            this.messageRes = messageRes;
        }
    }

    public static final class Result {
        public Status status;
        public String message;

        public Result(Status status) {
            this(status, null);
        }

        /**
         * This constructor is package-private, so only classes in this package can attach a
         * message; the public constructor leaves it null.
         */
        Result(Status status, String message) {
            this.status = status;
            this.message = message;
        }
    }
}
