/*
 * Comparator that orders TeacherType objects by passing each pair to Filter.compareTeacherTypes.
 */
package cn.dorridor.engoo.models;

import java.util.Comparator;

final class TeacherTypeComparator implements Comparator {

    /**
     * The class has no fields, so this one instance is shared by every caller of lambdaFactory$.
     */
    private static final TeacherTypeComparator instance = new TeacherTypeComparator();

    private TeacherTypeComparator() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return Filter.compareTeacherTypes((TeacherType) obj, (TeacherType) obj1);
    }
}
