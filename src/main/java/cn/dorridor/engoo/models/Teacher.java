/*
 * Holds one teacher's profile, favourite flag, types, reviews and lessons as Gson reads them, and
 * exposes them to Android data binding. Getters feed the layouts. Setters store a value and, for
 * most bound fields, tell BaseObservable which BR property changed, or call notifyChange to
 * refresh every binding. getTeacherTypesString uses teacherTypeMaster to look up names and
 * teacherType as the ids this teacher holds. Parcels go through Teacher$$Parcelable, which reads
 * and writes the package-private fields directly.
 */
package cn.dorridor.engoo.models;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.dorridor.engoo.BR;
import cn.dorridor.engoo.R;

import com.google.gson.annotations.Expose;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import rx.Observable;

@Parcel
public class Teacher extends BaseObservable {

    /**
     * Log tag used by isMovieVisibility.
     */
    private static final String TAG = Teacher.class.getSimpleName();

    @Expose
    String college;

    @Expose
    String birthday;

    @Expose
    String enIntro;

    @Expose
    String image;

    @Expose
    boolean overThreeYears;

    @Expose
    String teacherName;

    @Expose
    Integer gender;

    @Expose
    Long lessonId;

    List<TeacherType> teacherTypeMaster;

    @Expose
    Integer good;

    @Expose
    Boolean isFav;

    @Expose
    List<Evaluation> evaluation;

    /**
     * Ids of the types this teacher holds, matched against TeacherType.teacherType in
     * hasTeacherType.
     */
    @Expose
    List<Integer> teacherType;

    @Expose
    String countryFlag;

    @Expose
    Long id;

    @Expose
    String countryName;

    @Expose
    String chinaVideoService;

    @Expose
    boolean nativeFlag;

    @Expose
    String hobby;

    @Expose
    List<Lesson> lessons;

    public String getBirthday() {
        return birthday;
    }

    public String getChinaVideoService() {
        return chinaVideoService;
    }

    public String getCollege() {
        return college;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getEnIntro() {
        return enIntro;
    }

    public List<Evaluation> getEvaluation() {
        return evaluation;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getGood() {
        return good;
    }

    /**
     * Text for views: null shows as "0", and 12 as "12".
     */
    public String getGoodCount() {
        return good != null ? good.toString() : "0";
    }

    public String getHobby() {
        return hobby;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Long getLessonId() {
        return lessonId;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Returns a new list built from the teacher type master, so changing it leaves this teacher
     * unchanged. Null while no master is set.
     */
    public List<TeacherType> getTeacherTypeMaster() {
        return teacherTypeMaster != null ? new ArrayList<>(teacherTypeMaster) : null;
    }

    /**
     * Builds the label line. The over-three-years string comes first when that flag is set, then
     * the names of master entries whose id appears in teacherType, in master order, all joined
     * with " / ". With ids [2, 5], master entries 2 "A", 3 "B" and 5 "C", and the flag false, the
     * result is "A / C". With both lists null and the flag false it is "".
     */
    public String getTeacherTypesString(Context context) {
        List<String> types = new ArrayList<>();
        if (overThreeYears) {
            types.add(context.getString(R.string.over_three_years));
        }
        if (teacherTypeMaster != null && teacherType != null) {
            // toBlocking().single() runs the chain on this thread and takes the one list that
            // toList emits, which is empty when nothing matches.
            types.addAll(Observable.from(teacherTypeMaster)
                    .filter(this::hasTeacherType)
                    .map(Teacher::teacherTypeName)
                    .toList()
                    .toBlocking()
                    .single());
        }
        return TextUtils.join(" / ", types);
    }

    boolean hasTeacherType(TeacherType teacherTypeValue) {
        // Narrows the Long id to int so it boxes to an Integer; a Long never equals the Integer
        // elements of teacherType.
        return teacherType.contains(teacherTypeValue.teacherType.intValue());
    }

    static String teacherTypeName(TeacherType teacherType) {
        return teacherType.name;
    }

    /**
     * A flag the reply leaves out counts as not favourite.
     */
    public boolean isFavorite() {
        return isFav != null && isFav;
    }

    // The video is shown only on KitKat and above and only for a well-formed URL
    public int isMovieVisibility() {
        boolean validUrl = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(chinaVideoService)) {
            try {
                URL url = new URL(chinaVideoService);
            } catch (MalformedURLException e) {
                Log.w(TAG, "Malformed url : " + chinaVideoService);
                validUrl = false;
            }
        } else {
            validUrl = false;
        }
        return validUrl ? View.VISIBLE : View.GONE;
    }

    public boolean isNativeFlag() {
        return nativeFlag;
    }

    public boolean isOverThreeYears() {
        return overThreeYears;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        // notifyPropertyChanged refreshes only the views bound to that one BR property.
        notifyPropertyChanged(BR.birthday);
    }

    public void setChinaVideoService(String chinaVideoService) {
        // Raises no change event, so bound views pick up the new URL only after some other
        // notification.
        this.chinaVideoService = chinaVideoService;
    }

    public void setCollege(String college) {
        this.college = college;
        notifyPropertyChanged(BR.college);
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
        notifyPropertyChanged(BR.countryName);
    }

    public void setEnIntro(String enIntro) {
        this.enIntro = enIntro;
        notifyPropertyChanged(BR.enIntro);
    }

    public void setEvaluation(List<Evaluation> evaluation) {
        this.evaluation = evaluation;
    }

    /**
     * Null is kept, and isFavorite reads it as false.
     */
    public void setFavorite(Boolean favorite) {
        isFav = favorite;
        notifyPropertyChanged(BR.favorite);
    }

    public void setGender(Integer gender) {
        this.gender = gender;
        // notifyChange refreshes every binding on this object, not just gender.
        notifyChange();
    }

    public void setGood(Integer good) {
        this.good = good;
        notifyPropertyChanged(BR.good);
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
        notifyPropertyChanged(BR.hobby);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(BR.image);
    }

    public void setLessonId(Long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessons(List<Lesson> lessons) {
        this.lessons = lessons;
    }

    public void setNativeFlag(boolean nativeFlag) {
        this.nativeFlag = nativeFlag;
    }

    public void setOverThreeYears(boolean overThreeYears) {
        this.overThreeYears = overThreeYears;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        notifyPropertyChanged(BR.teacherName);
    }

    public void setTeacherType(List<Integer> teacherType) {
        this.teacherType = teacherType;
        // Changing either type list refreshes all bindings, so values derived from both lists,
        // such as the type labels, are redrawn.
        notifyChange();
    }

    public void setTeacherTypeMaster(List<TeacherType> teacherTypeMaster) {
        this.teacherTypeMaster = teacherTypeMaster;
        notifyChange();
    }
}
