/*
 * Turns a search Filter into one analytics custom event and logs it through Answers. Each set
 * option becomes an attribute. List options are sorted with a comparator from this package, mapped
 * to text by a matching extractor and joined with commas, all synchronously on the calling thread.
 */
package cn.dorridor.engoo.util;

import android.text.TextUtils;

import cn.dorridor.engoo.models.Filter;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.observables.BlockingObservable;

public final class FilterRequests {

    /**
     * Puts each active setting of the filter under its own key and submits the result.
     */
    public static void logFilterEvent(final String eventName, Filter filter) {
        // Only fields that are set add a key, so an empty filter submits the event with no keys. A null
        // filter throws NullPointerException.
        CustomEvent event = new CustomEvent(eventName);

        // TextUtils.isEmpty treats both a null and an empty keyword as unset.
        if (!TextUtils.isEmpty(filter.getFreeWord())) {
            event.putCustomAttribute("keyword", filter.getFreeWord());
        }

        // Flags add their attribute only when true, and always with the value "true"; a false flag
        // leaves the key out.
        if (filter.isFavorite()) {
            event.putCustomAttribute("favorite", Boolean.TRUE.toString());
        }

        // Sorting by countryId makes the joined string depend only on which countries are chosen,
        // not on their order. For example, ids 7 and 3 give the name of 3, a comma, then the name
        // of 7.
        if (filter.getCountries().size() > 0) {
            List<String> countries = new ArrayList<>();
            // BlockingObservable.forEach returns only after every item has reached the list, so
            // the array below is built from the complete list.
            BlockingObservable.from(Observable.from(filter.getCountries())
                    .sorted(CountryIdComparator.getInstance())
                    .map(CountryNameExtractor.getInstance()))
                    .forEach((Action1<String>) country -> countries.add(country));
            String[] countryArray = countries.toArray(new String[countries.size()]);
            event.putCustomAttribute("countries", TextUtils.join(",", countryArray));
        }

        // Ages use the same sort, map and join path, ordered by AgeGroup declaration.
        if (filter.getAges().size() > 0) {
            List<String> ages = new ArrayList<>();
            BlockingObservable.from(Observable.from(filter.getAges())
                    .sorted(AgeComparator.getInstance())
                    .map(AgeNameExtractor.getInstance()))
                    .forEach((Action1<String>) age -> ages.add(age));
            String[] ageArray = ages.toArray(new String[ages.size()]);
            event.putCustomAttribute("ages", TextUtils.join(",", ageArray));
        }

        if (filter.isNativeTeacher()) {
            event.putCustomAttribute("native", Boolean.TRUE.toString());
        }

        if (filter.isOverThreeYears()) {
            // The key is sent with its spaces exactly as written here. Changing it changes the
            // attribute name the analytics event carries.
            event.putCustomAttribute("over 3 years", Boolean.TRUE.toString());
        }

        // Genders follow the same path under the singular key "gender".
        if (filter.getGenders().size() > 0) {
            List<String> genders = new ArrayList<>();
            BlockingObservable.from(Observable.from(filter.getGenders())
                    .sorted(GenderComparator.getInstance())
                    .map(GenderNameExtractor.getInstance()))
                    .forEach((Action1<String>) gender -> genders.add(gender));
            String[] genderArray = genders.toArray(new String[genders.size()]);
            event.putCustomAttribute("gender", TextUtils.join(",", genderArray));
        }

        // Teacher types are sorted by their numeric teacherType value before their names are
        // joined.
        if (filter.getTeacherTypes().size() > 0) {
            List<String> teacherTypes = new ArrayList<>();
            BlockingObservable.from(Observable.from(filter.getTeacherTypes())
                    .sorted(TeacherTypeComparator.getInstance())
                    .map(TeacherTypeNameExtractor.getInstance()))
                    .forEach((Action1<String>) teacherType -> teacherTypes.add(teacherType));
            String[] teacherTypeArray = teacherTypes.toArray(new String[teacherTypes.size()]);
            event.putCustomAttribute("teacher type", TextUtils.join(",", teacherTypeArray));
        }

        Answers.getInstance().logCustom(event);
    }
}
