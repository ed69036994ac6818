package cn.dorridor.engoo.fragments.teacherfilter;

import android.util.Pair;

import cn.dorridor.engoo.network.PagedResponse;

import rx.functions.Func2;

final class PairCombiner implements Func2 {
    private static final PairCombiner INSTANCE = new PairCombiner();

    private PairCombiner() {
    }

    public static Func2<Object, Object, Pair<PagedResponse, PagedResponse>> instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object teachers, Object teacherTypes) {
        return Pair.create((PagedResponse)teachers, (PagedResponse)teacherTypes);
    }
}
