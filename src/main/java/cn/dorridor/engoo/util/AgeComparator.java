package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.options.AgeGroup;

import rx.functions.Func2;

final class AgeComparator implements Func2 {

    private static final Func2 instance = new AgeComparator();

    public static Func2 getInstance() {
        return instance;
    }

    private AgeComparator() {
    }

    @Override
    public Object call(Object x, Object y) {
        // AgeGroup declaration order decides the sort, so reordering its constants changes the
        // logged value.
        return ((AgeGroup) x).ordinal() - ((AgeGroup) y).ordinal();
    }
}
