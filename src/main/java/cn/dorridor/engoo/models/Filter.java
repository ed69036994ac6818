/*
 * Holds a set of search conditions: a start and end date, free text, three flags, and sets of
 * genders, age groups, countries and teacher types. These are exposed to Android data binding, and
 * each setter sends a property-change notification. Dates are cloned on the way in and on the way
 * out, setters refill the existing sets, and getters return list copies, so outside code cannot
 * change the state without a setter. The state is turned into comma-joined id strings, formatted
 * date strings, a gender code and a readable " / " summary. updateDatetime adjusts the date range.
 */
package cn.dorridor.engoo.models;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import cn.dorridor.engoo.BR;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.models.options.AgeGroup;
import cn.dorridor.engoo.models.options.Gender;
import cn.dorridor.engoo.util.DateUtils;

import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.parceler.Parcel;

import rx.Observable;
import rx.observables.BlockingObservable;

@Parcel
public class Filter extends BaseObservable {
    /**
     * Both dates default to the time of construction, and updateDatetime later moves them forward
     * when they are stale.
     */
    Date datetimeStart = new Date();
    Date datetimeEnd = new Date();

    @Expose String freeWord = "";
    @Expose boolean favorite = false;
    @Expose boolean nativeTeacher = false;
    @Expose boolean overThreeYears = false;
    /**
     * Genders and ages are kept in enum order. Countries and teacher types are ordered by their
     * ids through the comparators, so two elements with the same id count as one element of the
     * set.
     */
    @Expose Set<Gender> genders = new TreeSet<>();
    @Expose Set<AgeGroup> ages = new TreeSet<>();
    @Expose Set<Country> countries = new TreeSet<>(Filter::compareCountries);
    @Expose Set<TeacherType> teacherTypes = new TreeSet<>(Filter::compareTeacherTypes);

    public Filter() {}

    /**
     * Copying goes through the setters, so the sets are refilled into this object's own TreeSets
     * and the dates are cloned instead of shared.
     */
    public Filter(Filter filter) {
        setFreeWord(filter.freeWord);
        setFavorite(filter.favorite);
        setNativeTeacher(filter.nativeTeacher);
        setOverThreeYears(filter.overThreeYears);
        setGenders(filter.genders);
        setAges(filter.ages);
        setCountries(filter.countries);
        setTeacherTypes(filter.teacherTypes);
        setDatetimeStart(filter.datetimeStart);
        setDatetimeEnd(filter.datetimeEnd);
    }

    /**
     * A start is valid only when it is non-null and not earlier than DateUtils.nextHalfHour().
     */
    private boolean isValidityDatetimeStart() {
        // The threshold is worked out again on every call, so a start that was valid earlier can
        // become invalid as time passes.
        return datetimeStart != null && datetimeStart.compareTo(DateUtils.nextHalfHour()) >= 0;
    }

    static int compareCountries(Country lhs, Country rhs) {
        return lhs.countryId.compareTo(rhs.countryId);
    }

    static int compareTeacherTypes(TeacherType lhs, TeacherType rhs) {
        return lhs.teacherType.compareTo(rhs.teacherType);
    }

    /**
     * The difference is narrowed to int and used only to sort countries for the summary, where its
     * sign sets the order.
     */
    static Integer countryIdDifference(Country lhs, Country rhs) {
        return (int) (lhs.countryId - rhs.countryId);
    }

    static String countryName(Country country) {
        return country.nameCn;
    }

    static Integer compareGenders(Gender lhs, Gender rhs) {
        // The result is an ordinal difference, so the order follows the enum declaration order:
        // ordinals 0 and 2 give -2.
        return lhs.ordinal() - rhs.ordinal();
    }

    static String genderLabel(Context context, Gender gender) {
        return context.getString(gender.getResId());
    }

    static Integer compareAgeGroups(AgeGroup lhs, AgeGroup rhs) {
        return lhs.ordinal() - rhs.ordinal();
    }

    static String ageGroupLabel(Context context, AgeGroup ageGroup) {
        return context.getString(ageGroup.getResId());
    }

    static Integer compareTeacherTypeIds(TeacherType lhs, TeacherType rhs) {
        return (int) (lhs.teacherType - rhs.teacherType);
    }

    static String teacherTypeName(TeacherType teacherType) {
        return teacherType.name;
    }

    @Bindable public Date getDatetimeStart() {
        // Returning a clone keeps callers from changing the stored date without going through the
        // setter and its notification.
        return datetimeStart != null ? (Date) datetimeStart.clone() : null;
    }

    @Bindable public Date getDatetimeEnd() {
        return datetimeEnd != null ? (Date) datetimeEnd.clone() : null;
    }

    @Bindable public String getFreeWord() {
        return freeWord;
    }

    @Bindable public boolean isFavorite() {
        return favorite;
    }

    @Bindable public boolean isNativeTeacher() {
        return nativeTeacher;
    }

    @Bindable public boolean isOverThreeYears() {
        return overThreeYears;
    }

    @Bindable public List<Gender> getGenders() {
        // Returns a snapshot list in the set's sorted order, and changes to the list do not reach
        // this filter.
        return new ArrayList<>(genders);
    }

    @Bindable public List<AgeGroup> getAges() {
        return new ArrayList<>(ages);
    }

    @Bindable public List<Country> getCountries() {
        return new ArrayList<>(countries);
    }

    @Bindable public List<TeacherType> getTeacherTypes() {
        return new ArrayList<>(teacherTypes);
    }

    public void setFreeWord(String freeWord) {
        this.freeWord = freeWord;

        notifyPropertyChanged(BR.freeWord);
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;

        notifyPropertyChanged(BR.favorite);
    }

    public void setNativeTeacher(boolean nativeTeacher) {
        this.nativeTeacher = nativeTeacher;

        notifyPropertyChanged(BR.nativeTeacher);
    }

    public void setOverThreeYears(boolean overThreeYears) {
        this.overThreeYears = overThreeYears;

        notifyPropertyChanged(BR.overThreeYears);
    }

    public void setGenders(Collection<Gender> genders) {
        // The set is cleared and refilled, not replaced, so the TreeSet and its comparator stay.
        // The argument must be a different collection from this field, because clearing first
        // would empty it.
        this.genders.clear();
        this.genders.addAll(genders);

        notifyPropertyChanged(BR.genders);
    }

    public void addGender(Gender gender) {
        this.genders.add(gender);

        notifyPropertyChanged(BR.genders);
    }

    public void removeGender(Gender gender) {
        this.genders.remove(gender);

        notifyPropertyChanged(BR.genders);
    }

    public void setAges(Collection<AgeGroup> ageGroups) {
        this.ages.clear();
        this.ages.addAll(ageGroups);

        notifyPropertyChanged(BR.ages);
    }

    public void addAge(AgeGroup ageGroup) {
        this.ages.add(ageGroup);

        notifyPropertyChanged(BR.ages);
    }

    public void removeAge(AgeGroup ageGroup) {
        this.ages.remove(ageGroup);

        notifyPropertyChanged(BR.ages);
    }

    public void setCountries(Collection<Country> countries) {
        this.countries.clear();
        this.countries.addAll(countries);

        notifyPropertyChanged(BR.countries);
    }

    public void addCountry(Country country) {
        this.countries.add(country);

        notifyPropertyChanged(BR.countries);
    }

    public void setTeacherTypes(Collection<TeacherType> teacherTypes) {
        this.teacherTypes.clear();
        this.teacherTypes.addAll(teacherTypes);

        notifyPropertyChanged(BR.teacherTypes);
    }

    public void addTeacherType(TeacherType teacherType) {
        this.teacherTypes.add(teacherType);

        notifyPropertyChanged(BR.teacherTypes);
    }

    public void removeTeacherType(TeacherType teacherType) {
        this.teacherTypes.remove(teacherType);

        notifyPropertyChanged(BR.teacherTypes);
    }

    public void setDatetimeStart(Date datetimeStart) {
        // Storing a clone means a later change to the caller's Date does not change this filter.
        this.datetimeStart = datetimeStart != null ? (Date) datetimeStart.clone() : null;

        notifyPropertyChanged(BR.datetimeStart);
    }

    public void setDatetimeEnd(Date datetimeEnd) {
        this.datetimeEnd = datetimeEnd != null ? (Date) datetimeEnd.clone() : null;

        notifyPropertyChanged(BR.datetimeEnd);
    }

    public boolean hasGender(Gender gender) {
        return genders.contains(gender);
    }

    public boolean hasAge(AgeGroup ageGroup) {
        return ages.contains(ageGroup);
    }

    public boolean hasCountry(Country country) {
        return countries.contains(country);
    }

    public boolean hasTeacherType(TeacherType teacherType) {
        return teacherTypes.contains(teacherType);
    }

    public boolean isValidityDatetimeEnd() {
        // When datetimeEnd is non-null, datetimeStart must also be non-null, because comparing
        // against a null Date throws.
        return datetimeEnd != null && datetimeEnd.compareTo(datetimeStart) >= 0;
    }

    /**
     * Only MALE maps to MALE.getValue(), only FEMALE maps to FEMALE.getValue(), and both or
     * neither give null, which means no gender condition.
     */
    public Integer gendersToInteger() {
        Integer genderValue = null;
        // Both genders selected means no gender restriction
        if (!hasGender(Gender.MALE) || !hasGender(Gender.FEMALE)) {
            if (hasGender(Gender.MALE)) {
                genderValue = Gender.MALE.getValue();
            } else if (hasGender(Gender.FEMALE)) {
                genderValue = Gender.FEMALE.getValue();
            }
        }
        return genderValue;
    }

    public String datetimeStartToString() {
        // The pattern gives a date, a 'T', the time with milliseconds, and a numeric offset such
        // as +0900, in the default time zone. Locale.JAPAN only fixes the symbols used and does
        // not change the zone.
        return datetimeStart != null ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.JAPAN).format(datetimeStart) : null;
    }

    public String datetimeEndToString() {
        return datetimeEnd != null ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.JAPAN).format(datetimeEnd) : null;
    }

    public String agesToString() {
        // An empty set gives null rather than an empty string. Otherwise the values are
        // comma-joined in set order, so age groups with values 1 and 3 give "1,3".
        if (ages.size() == 0) {
            return null;
        }
        List<Object> ageValues = new ArrayList<>();
        for (AgeGroup ageGroup : ages) {
            ageValues.add(Integer.valueOf(ageGroup.getValue()));
        }
        return TextUtils.join(",", ageValues);
    }

    public String teacherTypesToString() {
        if (teacherTypes.size() == 0) {
            return null;
        }
        List<Object> teacherTypeIds = new ArrayList<>();
        for (TeacherType teacherType : teacherTypes) {
            teacherTypeIds.add(teacherType.teacherType);
        }
        return TextUtils.join(",", teacherTypeIds);
    }

    public String countriesToString() {
        if (countries.size() == 0) {
            return null;
        }
        List<Object> countryIds = new ArrayList<>();
        for (Country country : countries) {
            countryIds.add(country.countryId);
        }
        return TextUtils.join(",", countryIds);
    }

    /**
     * Conditions are listed in this order: free word, country names sorted by id, favorite, gender
     * labels, age labels, native teacher, over three years, then teacher type names. They are
     * joined with " / ", so a free word "math" plus favorite gives "math / " followed by the
     * favorite label. With no conditions the result is null.
     */
    public String toSearchConditionString(Context context) {
        List<String> searchConditions = new ArrayList<>();

        if (!TextUtils.isEmpty(freeWord)) {
            searchConditions.add(freeWord);
        }

        // BlockingObservable.forEach runs synchronously, so the list is filled before the join
        // below.
        BlockingObservable.from(Observable.from(countries)
                .sorted(Filter::countryIdDifference)
                .map(Filter::countryName))
                .forEach(searchConditions::add);

        if (isFavorite()) {
            searchConditions.add(context.getString(R.string.favorite));
        }

        BlockingObservable.from(Observable.from(genders)
                .sorted(Filter::compareGenders)
                .map(gender -> genderLabel(context, gender)))
                .forEach(searchConditions::add);

        BlockingObservable.from(Observable.from(ages)
                .sorted(Filter::compareAgeGroups)
                .map(ageGroup -> ageGroupLabel(context, ageGroup)))
                .forEach(searchConditions::add);

        if (isNativeTeacher()) {
            searchConditions.add(context.getString(R.string.native_teacher));
        }

        if (isOverThreeYears()) {
            searchConditions.add(context.getString(R.string.over_three_years));
        }

        BlockingObservable.from(Observable.from(teacherTypes)
                .sorted(Filter::compareTeacherTypeIds)
                .map(Filter::teacherTypeName))
                .forEach(searchConditions::add);

        String searchConditionString = TextUtils.join(" / ", searchConditions);

        return TextUtils.isEmpty(searchConditionString) ? null : searchConditionString;
    }

    public void updateDatetime() {
        // The start is fixed first, so the end is checked against the adjusted, non-null start,
        // and the compare inside isValidityDatetimeEnd cannot meet a null start. Both fields are
        // assigned directly, so no property notifications are sent.
        if (!isValidityDatetimeStart()) {
            this.datetimeStart = DateUtils.nextHalfHour();
        }
        if (!isValidityDatetimeEnd()) {
            // An end that is missing or earlier than the start collapses to a copy of the start,
            // which gives a zero-length range.
            this.datetimeEnd = (Date) this.datetimeStart.clone();
        }
    }

    /**
     * The dates are left as they are, and notifyChange tells binding that every property may have
     * changed.
     */
    public void clearConditions() {
        freeWord = "";
        favorite = false;
        nativeTeacher = false;
        overThreeYears = false;
        genders.clear();
        ages.clear();
        countries.clear();
        teacherTypes.clear();

        notifyChange();
    }

    /**
     * Every field, dates included, takes part. For countries and teacher types, set membership is
     * decided by the id comparators.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Filter filter = (Filter) o;

        if (datetimeStart != null ? !datetimeStart.equals(filter.datetimeStart) : filter.datetimeStart != null)
            return false;
        // Datetime End
        if (datetimeEnd != null ? !datetimeEnd.equals(filter.datetimeEnd) : filter.datetimeEnd != null)
            return false;
        // FreeWord
        if (freeWord != null ? !freeWord.equals(filter.freeWord) : filter.freeWord != null)
            return false;
        // Favorite
        if (favorite != filter.favorite) return false;
        // Native Teacher
        if (nativeTeacher != filter.nativeTeacher) return false;
        // Over Three Years
        if (overThreeYears != filter.overThreeYears) return false;
        // Genders
        if (!genders.equals(filter.genders)) return false;
        // Ages
        if (!ages.equals(filter.ages)) return false;
        // Countries
        if (!countries.equals(filter.countries)) return false;
        // TeacherTypes
        return teacherTypes.equals(filter.teacherTypes);
    }

    @Override
    public int hashCode() {
        int result;
        result = datetimeStart != null ? datetimeStart.hashCode() : 0;
        result = 31 * result + (datetimeEnd != null ? datetimeEnd.hashCode() : 0);
        result = 31 * result + (freeWord != null ? freeWord.hashCode() : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (nativeTeacher ? 1 : 0);
        result = 31 * result + (overThreeYears ? 1 : 0);
        result = 31 * result + genders.hashCode();
        result = 31 * result + ages.hashCode();
        result = 31 * result + countries.hashCode();
        result = 31 * result + teacherTypes.hashCode();
        return result;
    }
}
