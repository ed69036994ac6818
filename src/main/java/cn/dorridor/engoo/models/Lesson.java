/*
 * Describes a lesson slot exchanged in JSON (the @Expose fields) and carried between screens in a
 * Parcel. Its helpers read the numeric status code and the ticket flags to say whether the slot
 * can be booked now, with a ticket, or only after a purchase.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Lesson {

    public enum LessonStatus {
        BOOKABLE(0),
        USER_STATUS_ERROR(1),
        ALREADY_TIME_OVER(2),
        ALREADY_BOOKED(3),
        NO_BOOK_ABILITY(4),
        NO_TICKETS(5),
        TICKET_BOOK_CANCELLED(6),
        NO_FREE_TRIAL(7),
        NO_MEMBER_LESSON(8),
        NO_TODAY_LESSON(9),
        NO_ANY_PLAN(10);

        public final int value;

        LessonStatus(int value) {
            this.value = value;
        }

        /**
         * Does a linear search by numeric code and returns null when no constant matches, for
         * example for 11 or -1, so callers must handle null. It overloads, rather than replaces,
         * the built-in valueOf(String).
         */
        public static LessonStatus valueOf(int value) {
            for (LessonStatus lessonStatus : values()) {
                if (lessonStatus.value == value) {
                    return lessonStatus;
                }
            }
            return null;
        }
    }

    @Expose
    public String image;

    @Expose
    public boolean isBookableByMonth;

    @Expose
    public String teacherName;

    @Expose
    public boolean isBookableByTicket;

    @Expose
    public long lessonId;

    @Expose
    public boolean isBookableByNativeTicket;

    @Expose
    public String statusMessage;

    @Expose
    public long teacherId;

    @Expose
    public Date lessonStartDatetime;

    @Expose
    public String countryFlag;

    @Expose
    public String countryName;

    @Expose
    public boolean nativeFlag;

    /**
     * Numeric code matching a LessonStatus value; the boolean helpers below compare against it
     * directly.
     */
    @Expose
    public int status;

    public boolean isBookable() {
        return LessonStatus.BOOKABLE.value == status;
    }

    public boolean isBookableAnyTicket() {
        // nativeFlag picks which ticket flag counts. For example, a native lesson with
        // isBookableByTicket true but isBookableByNativeTicket false gives false.
        return (!nativeFlag && isBookableByTicket) || (nativeFlag && isBookableByNativeTicket);
    }

    /**
     * True only for codes 4 (NO_BOOK_ABILITY) and 10 (NO_ANY_PLAN).
     */
    public boolean isBookableIfPurchase() {
        return LessonStatus.NO_BOOK_ABILITY.value == status
                || LessonStatus.NO_ANY_PLAN.value == status;
    }
}
