/*
 * Rx action that adds each String it receives to the List given to lambdaFactory$, so the caller's
 * list fills as the stream emits.
 */
package cn.dorridor.engoo.models;

import java.util.List;

import rx.functions.Action1;

final class StringListAdder implements Action1 {

    /**
     * The constructor keeps the caller's list object itself, and each call changes that shared
     * list.
     */
    private final List list;

    private StringListAdder(List list1) {
        list = list1;
    }

    private static Action1 get$Lambda(List list1) {
        return new StringListAdder(list1);
    }

    public static Action1 lambdaFactory$(List list1) {
        return new StringListAdder(list1);
    }

    @Override
    public final void call(Object obj) {
        list.add((String) obj);
    }
}
