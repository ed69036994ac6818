package cn.dorridor.engoo.fragments.preference;

import java.lang.invoke.LambdaForm$Hidden;

import rx.c.b_2;

/**
 * Ignores the emitted value and only runs access$3300 on the fragment passed in at construction.
 */
final class ChangePasswordCallback implements b_2 {
    private final ChangePasswordFragment fragment;

    ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override // rx.c.b_2
    @LambdaForm$Hidden
    public final void call(Object obj) {
        ChangePasswordFragment.access$3300(fragment);
    }
}
