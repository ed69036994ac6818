/*
 * Describes a purchasable lesson plan, read from JSON through Gson and passed between screens
 * through Parceler. PlanType pairs each plan kind with string resource ids for its title and its
 * note of caution.
 */
package cn.dorridor.engoo.models;

import cn.dorridor.engoo.R;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

@Parcel
public class Plan {

    public enum PlanType {
        MONTHLY(R.string.monthly, R.string.note_of_caution_for_monthly),
        TICKET(R.string.ticket, R.string.note_of_caution_for_ticket),
        NATIVE(R.string.native_text, R.string.note_of_caution_for_native_ticket);

        public final int title;

        public final int notes;

        PlanType(int title, int notes) {
            this.title = title;
            this.notes = notes;
        }
    }

    @Expose
    public boolean purchasable;

    @Expose
    public int additionalDays;

    @Expose
    public int lessonNumber;

    @Expose
    public boolean nativePlan;

    @Expose
    public float price;

    @Expose
    public long lessonPlanId;

    @Expose
    public boolean ticketSale;

    @Expose
    public String description;

    @Expose
    public String title;

    /**
     * Boxed so it can be null; the parcel wrapper writes a -1 marker for that case.
     */
    @Expose
    public Long couponId;
}
