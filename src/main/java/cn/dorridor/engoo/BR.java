/*
 * Numbers each bindable property from 0 to 66, with _all at 0.
 * DataBinderMapper.InnerBrLookup.sKeys holds the same names at the same indexes, so
 * convertBrIdToString(n) returns the name of the field whose value is n.
 */
package cn.dorridor.engoo;

/**
 * What the data-binding build tool generates: one id per bindable property, in name order. The
 * bindings and models write several of these numbers literally, so they must stay as they are.
 */
public class BR {
    /**
     * Id 0 is the one whose name is "_all"; it sorts first because the underscore comes before
     * every lowercase letter.
     */
    public static final int _all = 0;
    public static final int ages = 1;
    public static final int birthday = 2;
    public static final int book = 3;
    public static final int bookingEnabled = 4;
    public static final int changeValid = 5;
    public static final int college = 6;
    public static final int concatWord = 7;
    public static final int countries = 8;
    public static final int countryName = 9;
    public static final int coupon = 10;
    public static final int couponCode = 11;
    public static final int datetimeEnd = 12;
    public static final int datetimeStart = 13;
    public static final int editable = 14;
    public static final int email = 15;
    public static final int enIntro = 16;
    public static final int error = 17;
    public static final int evaluation = 18;
    public static final int evaluationComment = 19;
    public static final int evaluationEnabled = 20;
    public static final int evaluationStatus = 21;
    public static final int favorite = 22;
    public static final int fetching = 23;
    public static final int filter = 24;
    public static final int freeWord = 25;
    public static final int gender = 26;
    public static final int genders = 27;
    public static final int good = 28;
    public static final int handler = 29;
    public static final int helper = 30;
    public static final int history = 31;
    public static final int hobby = 32;
    public static final int id = 33;
    public static final int image = 34;
    public static final int inputFilter = 35;
    public static final int lesson = 36;
    public static final int lessonPlan = 37;
    public static final int lessonStyle = 38;
    public static final int materialName = 39;
    public static final int member = 40;
    public static final int model = 41;
    public static final int nativeTeacher = 42;
    public static final int nickname = 43;
    public static final int numberOfLessons = 44;
    /**
     * Example of the index rule: onClick is 45, and sKeys[45] is "onClick".
     */
    public static final int onClick = 45;
    public static final int overThreeYears = 46;
    public static final int paymentMethod = 47;
    public static final int plan = 48;
    public static final int planDetails = 49;
    public static final int presenter = 50;
    public static final int pronunciation = 51;
    public static final int qqId = 52;
    public static final int sentence = 53;
    public static final int skype = 54;
    public static final int state = 55;
    public static final int studentWish = 56;
    public static final int substituteLessonFlag = 57;
    public static final int talkToolPriority = 58;
    public static final int teacher = 59;
    public static final int teacherName = 60;
    public static final int teacherTypes = 61;
    public static final int ticket = 62;
    public static final int transferTicket = 63;
    public static final int valid = 64;
    public static final int viewModel = 65;
    /**
     * The highest id is 66, one less than the length of sKeys, so convertBrIdToString returns null
     * for anything above it. A property added mid-alphabet renumbers every property after it, here
     * and in sKeys alike.
     */
    public static final int writtenWords = 66;
}
