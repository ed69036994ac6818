/*
 * Rx action that appends each emitted String to the List captured at creation, so the caller can
 * read the gathered values from that same list.
 */
package cn.dorridor.engoo.models;

import java.util.List;

import rx.functions.Action1;

final class StringListAppender implements Action1 {

    private final List list;

    private StringListAppender(List list1) {
        list = list1;
    }

    private static Action1 get$Lambda(List list1) {
        return new StringListAppender(list1);
    }

    public static Action1 lambdaFactory$(List list1) {
        return new StringListAppender(list1);
    }

    @Override
    public final void call(Object obj) {
        // A non-String element throws ClassCastException here, and nothing is added for it.
        list.add((String) obj);
    }
}
