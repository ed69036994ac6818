/*
 * Holds one lesson booking as an observable data-binding model: teacher and schedule details, the
 * student's requests for the lesson, evaluation state and contact ids. Fields marked with Gson's
 * @Expose carry the data, and the class is annotated for Parceler. Several options are stored as
 * raw ints or longs and returned as enums by their getters. lessonStyle also holds a material id
 * once a material is chosen, which getMaterialId, getMaterialName and isBookingEnabled read back.
 * Setters that feed the UI call notifyPropertyChanged, including for derived properties such as
 * materialName and bookingEnabled.
 */
package cn.dorridor.engoo.models;

import android.content.Context;
import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import cn.dorridor.engoo.BR;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.models.options.ContactType;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Book extends BaseObservable {

    public static final int MAX_STUDENT_WITH_LENGTH = 200;

    @Expose
    long id;
    @Expose
    Date lessonStartDatetime;
    @Expose
    String qqId;
    @Expose
    String skype;
    @Expose
    String teacherName;
    @Expose
    String image;
    @Expose
    String countryFlag;
    @Expose
    String countryName;
    /**
     * Holds LessonStyle.value 1 or 2, or a material id; see getLessonStyle for how it is decoded.
     */
    @Expose
    long lessonStyle;
    /**
     * Holds a Pronunciation.value; it is 0 until a constructor sets it.
     */
    @Expose
    int pronunciation;
    @Expose
    int writtenWords;
    @Expose
    boolean substituteLessonFlag;
    @Expose
    boolean transferTicket;
    @Expose
    boolean nativeTicketFlag;
    @Expose
    boolean nativeFlag;
    @Expose
    String studentWish;

    /*课程评估*/
    @Expose
    int evaluation;
    @Expose
    String evaluationComment;
    /**
     * Null means evaluation is not open, which isEvaluationEnabled reports.
     */
    @Expose
    Boolean evaluationStatus;

    /*预约的课程*/
    @Expose
    long lessonId;
    /*老师的留言*/
    @Expose
    String teacherMessage;
    /*课程管理的数据*/
    @Expose
    boolean cancelable;
    @Expose
    boolean editable;
    @Expose
    String sentence;
    /**
     * Stays null unless the booking used a ticket; isBookedWithTicket tests only this field.
     */
    @Expose
    Long substituteTicketId;
    List<Material> materials;

    @Expose
    List<String> word;

    /**
     * Joins the words with commas, so ["run", "walk"] gives "run,walk"; a null or empty list gives
     * an empty string.
     */
    public String getConcatWord() {
        if (word == null || word.isEmpty()) return "";
        return TextUtils.join(",", word);
    }

    public void setWord(List<String> word) {
        this.word = word;
    }

    /**
     * Defaults for a new booking. lessonStyle starts at 0, which getLessonStyle reads as MATERIAL,
     * so setLessonStyle(NO_DEMAND) sees a change, stores 1 and notifies.
     */
    public Book() {
        setLessonStyle(LessonStyle.NO_DEMAND);
        setPronunciation(Pronunciation.NO_DEMAND);
        setWrittenWords(WrittenWordsDemand.NO_DEMAND);
        setSubstituteLessonFlag(true);
        setTransferTicket(false);
        setNativeTicketFlag(false);
        setStudentWish("");
    }

    /**
     * Copies field by field through the setters, so the date and the materials list are copied,
     * not shared. It does not run the default constructor, so lessonStyle starts at 0, which reads
     * as MATERIAL.
     */
    public Book(Book book) {
        setId(book.getId());
        setLessonId(book.getLessonId());
        setSubstituteTicketId(book.substituteTicketId);
        setTeacherMessage(book.getTeacherMessage());
        setTeacherName(book.getTeacherName());
        setCountryName(book.getCountryName());
        setCountryFlag(book.getCountryFlag());
        setSkype(book.skype);
        setQqId(book.getQqId());
        setImage(book.getImage());
        // setLessonStartDatetime and getLessonStartDatetime both call getTime, so a null date is
        // skipped and the copy keeps null.
        if (book.lessonStartDatetime != null)
            setLessonStartDatetime(book.getLessonStartDatetime());
        setSentence(book.getSentence());

        setEvaluation(book.getEvaluation());
        setEvaluationStatus(book.getEvaluationStatus());
        setEvaluationComment(book.getEvaluationComment());

        setEditable(book.isEditable());
        setCancelable(book.isCancelable());
        setTransferTicket(book.isTransferTicket());
        setNativeTicketFlag(book.isNativeTicketFlag());
        setNativeFlag(book.isNativeFlag());
        if (book.materials != null)
            setMaterials(book.materials);

        setLessonStyle(book.getLessonStyle());
        setPronunciation(book.getPronunciation());
        setWrittenWords(book.getWrittenWords());
        setSubstituteLessonFlag(book.getSubstituteLessonFlag());
        setStudentWish(book.getStudentWish());

        // The setLessonStyle call above changes nothing when the source is MATERIAL, because 0
        // already reads as MATERIAL. This line then restores the real material id, e.g. 57.
        if (book.getLessonStyle() == LessonStyle.MATERIAL) {
            setMaterialId(book.getMaterialId());
        }

    }

    /*依据课程信息构造预约信息*/
    public Book(Lesson lesson) {
        // Starts from the defaults, then takes the teacher and schedule fields straight from the
        // Lesson; the date goes through the setter so it is copied.
        this();
        this.lessonId = lesson.lessonId;
        setLessonStartDatetime(lesson.lessonStartDatetime);
        teacherName = lesson.teacherName;
        image = lesson.image;
        countryName = lesson.countryName;
        countryFlag = lesson.countryFlag;
        nativeFlag = lesson.nativeFlag;
    }

    /**
     * True when the student's choices match: wish, lesson style, pronunciation, written words,
     * substitute flag and, for MATERIAL, the material id. Ids, teacher and evaluation fields are
     * not compared. If both Books are MATERIAL with ids 57 and 60, the last clause makes the
     * result false.
     */
    public boolean compare(Book book) {
        return getStudentWish().equals(book.getStudentWish())
                && getLessonStyle() == book.getLessonStyle()
                && getPronunciation() == book.getPronunciation()
                && getWrittenWords() == book.getWrittenWords()
                && getSubstituteLessonFlag().equals(book.getSubstituteLessonFlag())
                && !(getLessonStyle() == LessonStyle.MATERIAL && !getMaterialId().equals(book.getMaterialId()));
    }

    /**
     * Returns a copy, so callers cannot change the stored date; getTime needs a date to be set.
     */
    public Date getLessonStartDatetime() {
        return new Date(lessonStartDatetime.getTime());
    }

    /**
     * Formats with date, year, weekday and time, all abbreviated, through DateUtils; with no date
     * it gives an empty string.
     */
    public String getLessonStartDateTimeFormatted(Context context) {
        return lessonStartDatetime != null ? DateUtils.formatDateTime(context, lessonStartDatetime.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL) : "";
    }

    public void setLessonStartDatetime(Date lessonStartDatetime) {
        this.lessonStartDatetime = new Date(lessonStartDatetime.getTime());
    }

    public boolean isEvaluationEnabled() {
        return evaluationStatus != null;
    }

    /**
     * Each constant pairs the int kept in the pronunciation field with the string resource for its
     * label.
     */
    public static enum Pronunciation {
        NO_DEMAND(1, R.string.no_demand), MODIFY_CORRECTLY(2, R.string.modify_correctly), CHEER(3, R.string.cheer);
        public final int value;
        public final int resId;

        Pronunciation(int value, int resId) {
            this.value = value;
            this.resId = resId;
        }

        /**
         * Looks up by the stored int; an unknown int, including 0, gives null.
         */
        public static Pronunciation valueOf(int value) {
            for (Pronunciation type : Pronunciation.values()) {
                if (type.value == value)
                    return type;
            }
            return null;
        }
    }

    public static enum LessonStyle {
        NO_DEMAND(1, R.string.no_demand), FREE_TALK(2, R.string.free_talk), MATERIAL(3, R.string.materials);

        public final int value;
        public final int resId;

        LessonStyle(int value, int resId) {
            this.value = value;
            this.resId = resId;
        }
    }

    public static enum WrittenWordsDemand {
        NO_DEMAND(1, R.string.no_demand), CHAT_BOX(2, R.string.chat_box);

        public final int value;
        public final int resId;

        WrittenWordsDemand(int value, int resId) {
            this.value = value;
            this.resId = resId;
        }

        public static WrittenWordsDemand valueOf(int value) {
            for (WrittenWordsDemand type : WrittenWordsDemand.values()) {
                if (type.value == value)
                    return type;
            }
            return null;
        }
    }

    /**
     * Int constants rather than an enum; values() hands out a clone so callers cannot change the
     * shared array.
     */
    public static final class BookingWay {
        public static final int MONTHLY_PLAN = 1;
        public static final int TICKET_PLAN = 2;
        public static final int NATIVE_TICKET_PLAN = 3;
        private static final int[] VALUES = {MONTHLY_PLAN, TICKET_PLAN, NATIVE_TICKET_PLAN};

        private BookingWay() {

        }

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Maps a booking plan to the two ticket flags: monthly clears both, ticket sets only
     * transferTicket, and native ticket sets both. Any other int leaves both flags as they were.
     */
    public void setBookingWay(int bookingWay) {
        switch (bookingWay) {
            case BookingWay.MONTHLY_PLAN:
                setTransferTicket(false);
                setNativeTicketFlag(false);
                break;
            case BookingWay.TICKET_PLAN:
                setTransferTicket(true);
                setNativeTicketFlag(false);
                break;
            case BookingWay.NATIVE_TICKET_PLAN:
                setTransferTicket(true);
                setNativeTicketFlag(true);
                break;
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyPropertyChanged(BR.editable);
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(BR.image);
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns null when writtenWords holds an int that matches no constant.
     */
    public WrittenWordsDemand getWrittenWords() {
        return WrittenWordsDemand.valueOf(writtenWords);
    }

    public void setWrittenWords(WrittenWordsDemand writtenWordsDemand) {
        this.writtenWords = writtenWordsDemand.value;
        notifyPropertyChanged(BR.writtenWords);
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    /**
     * Boxes the primitive field, so the result is never null; compare calls equals on it.
     */
    public Boolean getSubstituteLessonFlag() {
        return substituteLessonFlag;
    }

    public void setSubstituteLessonFlag(Boolean substituteLessonFlag) {
        this.substituteLessonFlag = substituteLessonFlag;
        notifyPropertyChanged(BR.substituteLessonFlag);
    }

    public boolean isTransferTicket() {
        return transferTicket;
    }

    public void setTransferTicket(boolean transferTicket) {
        this.transferTicket = transferTicket;
        notifyPropertyChanged(BR.transferTicket);
    }

    public boolean isNativeTicketFlag() {
        return nativeTicketFlag;
    }

    public void setNativeTicketFlag(boolean nativeTicketFlag) {
        this.nativeTicketFlag = nativeTicketFlag;
    }

    /**
     * A null wish reads as an empty string, so compare can call equals on it without a null check.
     */
    public String getStudentWish() {
        return studentWish != null ? studentWish : "";
    }

    public void setStudentWish(String studentWish) {
        this.studentWish = studentWish;
        notifyPropertyChanged(BR.studentWish);
    }

    /**
     * Only 1 and 2 map to NO_DEMAND and FREE_TALK. Every other value, including 0, 3 and any
     * material id, reads as MATERIAL; for example 57 gives MATERIAL.
     */
    public LessonStyle getLessonStyle() {
        return lessonStyle == LessonStyle.NO_DEMAND.value ? LessonStyle.NO_DEMAND : lessonStyle == LessonStyle.FREE_TALK.value ? LessonStyle.FREE_TALK : LessonStyle.MATERIAL;
    }

    /**
     * Switches on the decoded style to pick its label; the three cases cover every LessonStyle, so
     * the empty string is never returned.
     */
    public String getLessonStyleName(Context context) {
        String name = "";
        switch (getLessonStyle()) {
            case NO_DEMAND:
                name = context.getString(LessonStyle.NO_DEMAND.resId);
                break;
            case FREE_TALK:
                name = context.getString(LessonStyle.FREE_TALK.resId);
                break;
            case MATERIAL:
                name = context.getString(LessonStyle.MATERIAL.resId);
                break;
        }
        return name;
    }

    /**
     * Booking is blocked only when MATERIAL is chosen but no loaded material has an id equal to
     * lessonStyle, or the match has an empty chinese name. For example, lessonStyle 3 after
     * setLessonStyle(MATERIAL) with no material of id 3 blocks booking.
     */
    public boolean isBookingEnabled() {
        return !(getLessonStyle() == LessonStyle.MATERIAL && TextUtils.isEmpty(getMaterialName()));
    }

    /**
     * Linear search for the material whose id equals lessonStyle; null when the list is null or
     * nothing matches.
     */
    public String getMaterialName() {
        if (materials != null)
            for (Material material : materials) {
                if (material.id == lessonStyle) {
                    return material.chinese;
                }
            }
        return null;
    }

    /*选择教材时 lessonStyle 保存的是教材 id*/
    public Long getMaterialId() {
        // Null for NO_DEMAND and FREE_TALK; otherwise the raw lessonStyle, which is 3 right after
        // setLessonStyle(MATERIAL).
        return !getLessonStyle().equals(LessonStyle.MATERIAL) ? null : lessonStyle;
    }

    /**
     * Acts only when the decoded style changes, so calling it with MATERIAL while a material id is
     * stored keeps that id. When it acts, it stores the enum's value and notifies materialName and
     * bookingEnabled as well.
     */
    public void setLessonStyle(LessonStyle lessonStyle) {
        if (getLessonStyle() != lessonStyle) {
            this.lessonStyle = lessonStyle.value;
            notifyPropertyChanged(BR.lessonStyle);
            notifyPropertyChanged(BR.materialName);
            notifyPropertyChanged(BR.bookingEnabled);
        }
    }

    /**
     * Stores any long as the material id without checking it. It notifies the same three
     * properties, because style, name and booking state all derive from this field.
     */
    public void setMaterialId(long lessonStyle) {
        this.lessonStyle = lessonStyle;
        notifyPropertyChanged(BR.lessonStyle);
        notifyPropertyChanged(BR.materialName);
        notifyPropertyChanged(BR.bookingEnabled);
    }

    public Pronunciation getPronunciation() {
        return Pronunciation.valueOf(pronunciation);
    }

    public void setPronunciation(Pronunciation pronunciation) {
        this.pronunciation = pronunciation.value;
        notifyPropertyChanged(BR.pronunciation);
    }

    public boolean isNativeFlag() {
        return nativeFlag;
    }

    public void setNativeFlag(boolean nativeFlag) {
        this.nativeFlag = nativeFlag;
    }

    public String getTeacherMessage() {
        return teacherMessage;
    }

    public void setTeacherMessage(String teacherMessage) {
        this.teacherMessage = teacherMessage;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
        notifyPropertyChanged(BR.evaluation);
    }

    public String getEvaluationComment() {
        return evaluationComment;
    }

    public void setEvaluationComment(String evaluationComment) {
        this.evaluationComment = evaluationComment;
        notifyPropertyChanged(BR.evaluationComment);
    }

    public Boolean getEvaluationStatus() {
        return evaluationStatus;
    }

    /**
     * Notifies evaluationEnabled rather than a property of its own name, since isEvaluationEnabled
     * is derived from this field.
     */
    public void setEvaluationStatus(Boolean evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
        notifyPropertyChanged(BR.evaluationEnabled);
    }

    public void setSubstituteTicketId(Long substituteTicketId) {
        this.substituteTicketId = substituteTicketId;
    }

    public boolean isBookedWithTicket() {
        return substituteTicketId != null;
    }

    /**
     * Picks the contact id for the named tool: SKYPE gives skype, while QQ and every other type
     * give qqId.
     */
    public String getTalkToolId(String talkToolName) {
        String toolId;
        ContactType toolType = ContactType.getValueOf(talkToolName);
        switch (toolType) {
            case QQ:
                toolId = qqId;
                break;
            case SKYPE:
                toolId = skype;
                break;
            default:
                toolId = qqId;
        }
        return toolId;
    }

    /**
     * Stores a copy of the list, so later changes to the caller's list do not reach this Book. A
     * null list makes the ArrayList constructor throw, which is why the copy constructor checks
     * for null first. It notifies materialName because the name lookup depends on this list.
     */
    public void setMaterials(List<Material> materials) {
        this.materials = new ArrayList<>(materials);
        notifyPropertyChanged(BR.materialName);
    }
}
