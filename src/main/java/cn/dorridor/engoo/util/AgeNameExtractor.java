package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.options.AgeGroup;

import rx.functions.Func1;

final class AgeNameExtractor implements Func1 {

    private static final Func1 instance = new AgeNameExtractor();

    public static Func1 getInstance() {
        return instance;
    }

    private AgeNameExtractor() {
    }

    @Override
    public Object call(Object o) {
        // Whatever AgeGroup.toString returns is sent, so overriding it changes the logged value.
        return ((AgeGroup) o).toString();
    }
}
