/*
 * Comparator that passes each pair of TeacherType objects to Filter.compareTeacherTypes, so it
 * orders them exactly as TeacherTypeComparator does.
 */
package cn.dorridor.engoo.models;

import java.util.Comparator;

final class TeacherTypeSorter implements Comparator {

    /**
     * The class has no state, so every caller shares this one instance.
     */
    private static final TeacherTypeSorter instance = new TeacherTypeSorter();

    private TeacherTypeSorter() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return Filter.compareTeacherTypes((TeacherType) obj, (TeacherType) obj1);
    }
}
