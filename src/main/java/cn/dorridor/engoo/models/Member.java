/*
 * Holds a member's account, contact and ticket data, filled from JSON through Gson (@Expose
 * fields) and passed around in a Parcel. It extends BaseObservable so data binding can observe it,
 * and the contact setters notify their own BR property as well as BR.changeValid. The display
 * helpers build text from resource strings through a Context. getLessonPlanPeriod formats the paid
 * date range, isExistLessonPlanPeriod tests that text, and getProfileString joins whatever contact
 * details are present.
 */
package cn.dorridor.engoo.models;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;

import cn.dorridor.engoo.BR;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.models.options.ContactType;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class Member extends BaseObservable {

    @Expose
    String email;

    @Expose
    int gender;

    @Expose
    Date expirationDate;

    @Expose
    Date startPaymentDate;

    @Expose
    List<Ticket> nativeTickets;

    @Expose
    int nativeTicketsNumber;

    @Expose
    String memberStatus;

    @Expose
    List<Ticket> tickets;

    @Expose
    int incomingLessonsCount;

    @Expose
    String qqId;

    @Expose
    String nickname;

    @Expose
    String skype;

    @Expose
    int remainingLessons;

    @Expose
    String status;

    /**
     * use constant on {@link ContactType}
     */
    @Expose
    String talkToolPriority;

    @Expose
    boolean freeTrial;

    @Expose
    String phoneNumber;

    @Expose
    int transferTickets;

    public String getEmail() {
        return email;
    }

    /**
     * Boxes the int field. setGender unboxes its Integer argument, so passing null there throws a
     * NullPointerException.
     */
    public Integer getGender() {
        return gender;
    }

    /**
     * Returns an empty string unless both dates are set. The pattern comes from
     * R.string.lesson_plan_date_format in the default locale, and the formatted start and end
     * dates fill R.string.lesson_plan_period_format.
     */
    public String getLessonPlanPeriod(Context context) {
        String lessonPlanPeriod = "";
        if (startPaymentDate != null && expirationDate != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getString(R.string.lesson_plan_date_format), Locale.getDefault());
            lessonPlanPeriod = context.getString(R.string.lesson_plan_period_format, simpleDateFormat.format(startPaymentDate), simpleDateFormat.format(expirationDate));
        }
        return lessonPlanPeriod;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public List<Ticket> getNativeTickets() {
        return nativeTickets;
    }

    public int getNativeTicketsNumber() {
        return nativeTicketsNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Collects nickname, phone and email, then QQ and Skype (each wrapped in its own format
     * resource), skipping null or empty values, and joins them with ", ". With only a nickname and
     * an email set, the result is "nickname, email"; with nothing set, it is an empty string.
     */
    public String getProfileString(Context context) {
        List<String> profiles = new ArrayList<>();

        if (!TextUtils.isEmpty(nickname)) {
            profiles.add(nickname);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            profiles.add(phoneNumber);
        }

        if (!TextUtils.isEmpty(email)) {
            profiles.add(email);
        }

        if (!TextUtils.isEmpty(qqId)) {
            profiles.add(context.getString(R.string.qq_format, qqId));
        }

        if (!TextUtils.isEmpty(skype)) {
            profiles.add(context.getString(R.string.skype_format, skype));
        }

        return TextUtils.join(", ", profiles);
    }

    public String getQqId() {
        return qqId;
    }

    public int getRemainingLessons() {
        return remainingLessons;
    }

    public String getSkype() {
        return skype;
    }

    public String getTalkToolPriority() {
        return talkToolPriority;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public int getTransferTickets() {
        return transferTickets;
    }

    /**
     * Here nickname and QQ must both be non-empty, while Skype is checked only when the talk tool
     * priority equals ContactType.SKYPE, ignoring case. For example, a nickname and a QQ id with
     * SKYPE priority but no Skype name give false.
     */
    public boolean isChangeValid() {
        boolean isNicknameValid = !TextUtils.isEmpty(getNickname());
        boolean isQQValid = !TextUtils.isEmpty(getQqId());

        boolean isSkypeValid = true;
        if (ContactType.SKYPE.equalsIgnoreCase(getTalkToolPriority())) {
            isSkypeValid = !TextUtils.isEmpty(getSkype());
        }

        return isNicknameValid && isQQValid && isSkypeValid;
    }

    /**
     * Relies on getLessonPlanPeriod returning an empty string when either date is missing.
     */
    public boolean isExistLessonPlanPeriod(Context context) {
        return !TextUtils.isEmpty(getLessonPlanPeriod(context));
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public boolean isTalkToolQq() {
        return ContactType.getValueOf(talkToolPriority).equals(ContactType.QQ);
    }

    /**
     * Only the email, gender, nickname, QQ, Skype and talk-tool setters notify bindings; the
     * remaining setters change their fields without any notification.
     */
    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    /**
     * Stores a copy, so later changes to the caller's Date do not alter this member; a null
     * argument throws a NullPointerException.
     */
    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = new Date(expirationDate.getTime());
    }

    public void setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
        notifyPropertyChanged(BR.gender);
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setNativeTickets(List<Ticket> nativeTickets) {
        this.nativeTickets = nativeTickets;
    }

    public void setNativeTicketsNumber(int nativeTicketsNumber) {
        this.nativeTicketsNumber = nativeTicketsNumber;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        // The nickname, QQ, Skype and talk-tool setters all also fire BR.changeValid, so anything
        // bound to it refreshes when any of the four changes.
        notifyPropertyChanged(BR.nickname);
        notifyPropertyChanged(BR.changeValid);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
        notifyPropertyChanged(BR.qqId);
        notifyPropertyChanged(BR.changeValid);
    }

    public void setRemainingLessons(int remainingLessons) {
        this.remainingLessons = remainingLessons;
    }

    public void setSkype(String skype) {
        this.skype = skype;
        notifyPropertyChanged(BR.skype);
        notifyPropertyChanged(BR.changeValid);
    }

    /**
     * Copies the date the same way as setExpirationDate, so the argument must not be null.
     */
    public void setStartPaymentDate(Date startPaymentDate) {
        this.startPaymentDate = new Date(startPaymentDate.getTime());
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTalkToolPriority(String talkToolPriority) {
        this.talkToolPriority = talkToolPriority;
        notifyPropertyChanged(BR.talkToolPriority);
        notifyPropertyChanged(BR.changeValid);
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public void setTransferTickets(int transferTickets) {
        this.transferTickets = transferTickets;
    }
}
