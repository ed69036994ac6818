/*
 * Unwraps the Parceler-wrapped list of Evaluation from the "evaluations" extra and hands it to an
 * EvaluationListFragment below a toolbar whose navigation button runs CommentBackClickListener.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.CommentActivityBinding;
import cn.dorridor.engoo.fragments.teacherfilter.EvaluationListFragment;
import cn.dorridor.engoo.models.Evaluation;

import java.util.List;

import org.parceler.Parcels;

/**
 * Hosts a teacher's evaluations, newest first as the teacher carries them.
 */
public class CommentActivity extends BaseActivity {

    public static void start(Context context, List<Evaluation> evaluations) {
        Intent intent = new Intent(context, CommentActivity.class);
        // start writes and onCreate reads the same literal key "evaluations", so renaming one
        // without the other leaves onCreate with nothing to unwrap.
        intent.putExtra("evaluations", Parcels.wrap(evaluations));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommentActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_comment);
        binding.toolbar.setNavigationOnClickListener(CommentBackClickListener.create(this));
        // On recreation the restored fragment already holds its list, so the extra is unwrapped
        // only on first creation.
        if (savedInstanceState == null) {
            List<Evaluation> evaluations = Parcels.unwrap(getIntent().getParcelableExtra("evaluations"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, EvaluationListFragment.newInstance(evaluations))
                    .commit();
        }
    }
}
