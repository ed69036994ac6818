package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.TeacherType;

import rx.functions.Func1;

final class TeacherTypeNameExtractor implements Func1 {

    private static final Func1 instance = new TeacherTypeNameExtractor();

    public static Func1 getInstance() {
        return instance;
    }

    private TeacherTypeNameExtractor() {
    }

    @Override
    public Object call(Object o) {
        // The name returned here becomes one comma-separated item of the "teacher type" event
        // attribute.
        return ((TeacherType) o).name;
    }
}
