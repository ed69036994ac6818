package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.network.IdResponse;

import rx.functions.Action1;

/**
 * Runs the fragment's success handler (passwordChangedAction) for the response passed in.
 */
final class ChangePasswordCallback implements Action1 {
    private final ChangePasswordFragment fragment;

    ChangePasswordCallback(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        fragment.passwordChangedAction.call((IdResponse) obj);
    }
}
