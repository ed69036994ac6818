/*
 * Shows the member's tickets in two lists, regular and native, built from the current member
 * record. onCreateView binds a handler and starts loadLessonPlans at once. onActivityResult
 * reloads after request 1 returns OK, and the connection view's retry button calls the same method
 * through RetryClickListener. Each load drives the connection view through LOADING, then to HIDDEN
 * on completion or to a failed state with retry enabled on error.
 */
package cn.dorridor.engoo.fragments.preference;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentLessonPlanBinding;
import cn.dorridor.engoo.databinding.TransferTicketBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Ticket;
import cn.dorridor.engoo.views.ConnectionView;

import java.util.List;

public class LessonPlanFragment extends BaseFragment {
    private static final String TAG = LessonPlanFragment.class.getSimpleName();
    FragmentLessonPlanBinding binding;

    public static LessonPlanFragment newInstance() {
        LessonPlanFragment fragment = new LessonPlanFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Gives the layout's handler access to this fragment; it has no behaviour of its own.
     */
    public final class LessonPlanHandler {
        public final LessonPlanFragment fragment = LessonPlanFragment.this;

        public LessonPlanHandler() {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lesson_plan, container, false);
        this.binding.setHandler(new LessonPlanHandler());
        loadLessonPlans();
        return this.binding.getRoot();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Only request code 1 with an OK result reloads. Other request codes go to the
                // superclass.
                if (resultCode == Activity.RESULT_OK) {
                    loadLessonPlans();
                    return;
                }
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    /**
     * Package-private so RetryClickListener can call it. Each successful emission replaces the
     * bound member and rebuilds both ticket containers from it.
     */
    final void loadLessonPlans() {
        apiService.getMembersMe()
                .compose(bindToLifecycle())
                .doOnSubscribe(() -> this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
                .subscribe(me -> {
                    this.binding.setMember(me);
                    // Clearing first keeps a reload from appending a second copy of every ticket
                    // view: with 3 tickets and one reload, the container holds 3 views, not 6.
                    this.binding.containerTickets.removeAllViews();
                    // Read back from the binding, which now holds the member just set; a null list
                    // leaves the container empty instead of failing.
                    List<Ticket> tickets = this.binding.member.getTickets();
                    if (tickets != null) {
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        for (Ticket ticket : tickets) {
                            // Inflated against the container for its layout params but not
                            // attached, so the addView below is the single attach.
                            TransferTicketBinding ticketBinding = DataBindingUtil.inflate(inflater, R.layout.partial_transfer_ticket, this.binding.containerTickets, false);
                            ticketBinding.setTicket(ticket);
                            this.binding.containerTickets.addView(ticketBinding.getRoot());
                        }
                    }
                    // Same clear-and-rebuild as above, for the native tickets and their own
                    // container.
                    this.binding.containerNativeTickets.removeAllViews();
                    List<Ticket> nativeTickets = this.binding.member.getNativeTickets();
                    if (nativeTickets != null) {
                        LayoutInflater inflater = getActivity().getLayoutInflater();
                        for (Ticket nativeTicket : nativeTickets) {
                            TransferTicketBinding nativeTicketBinding = DataBindingUtil.inflate(inflater, R.layout.partial_transfer_ticket, this.binding.containerNativeTickets, false);
                            nativeTicketBinding.setTicket(nativeTicket);
                            this.binding.containerNativeTickets.addView(nativeTicketBinding.getRoot());
                        }
                    }
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    // The retry listener is installed only after a failure; a click reruns this
                    // whole method, including the switch back to LOADING.
                    this.binding.connectionView.setRetryEnabled(true);
                    this.binding.connectionView.setFailed(e);
                    this.binding.connectionView.setOnRetryClickListener(RetryClickListener.create(this));
                }, () -> this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN)
                );
    }
}
