/*
 * Hosts TeacherFilterFragment on a filter passed in as a Parceler-wrapped extra. The activity is
 * started for a result from a fragment, and the fragment sends the edited filter back. Parceling
 * the filter into the Intent is what makes the edited one a copy.
 */
package cn.dorridor.engoo.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityTeacherFilterBinding;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherFilterFragment;
import cn.dorridor.engoo.models.Filter;

import org.parceler.Parcels;

/**
 * Edits a copy of a search filter; its fragment answers request 4097 with RESULT_OK and "filter".
 * Back leaves the caller's filter as it was.
 */
public class TeacherFilterActivity extends BaseActivity {

    /**
     * Needs an attached fragment, since it uses the fragment's context.
     */
    public static void start(Fragment fragment, Filter filter) {
        Intent intent = new Intent(fragment.getContext(), TeacherFilterActivity.class);
        intent.putExtra("filter", Parcels.wrap(filter));
        // Started from the fragment with request code 4097, so the result returns to that
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 4097);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTeacherFilterBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_filter);
        // The handler is the binding's presenter, through which the layout reaches this activity.
        binding.setPresenter(new TeacherFilterBindingHandler(this));
        // The filter is read only on the first creation; after that the restored fragment keeps
        // its own.
        if (savedInstanceState == null) {
            Filter filter = Parcels.unwrap(getIntent().getParcelableExtra("filter"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TeacherFilterFragment.newInstance(filter), TeacherFilterFragment.TAG)
                    .commit();
        }
    }

    /**
     * The toolbar's navigation button goes back.
     */
    public static final class TeacherFilterBindingHandler {
        /**
         * The activity the layout acts on.
         */
        public final TeacherFilterActivity activity;

        TeacherFilterBindingHandler(TeacherFilterActivity activity) {
            this.activity = activity;
        }
    }
}
