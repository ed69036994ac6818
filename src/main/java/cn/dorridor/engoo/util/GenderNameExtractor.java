package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.options.Gender;

import rx.functions.Func1;

final class GenderNameExtractor implements Func1 {

    private static final Func1 instance = new GenderNameExtractor();

    public static Func1 getInstance() {
        return instance;
    }

    private GenderNameExtractor() {
    }

    @Override
    public Object call(Object o) {
        // The event attribute carries the Gender.toString output, joined with commas by the caller.
        return ((Gender) o).toString();
    }
}
