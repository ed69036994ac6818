package cn.dorridor.engoo.fragments.teacherfilter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.CommentFragmentBinding;
import cn.dorridor.engoo.databinding.TeacherCommentBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Evaluation;

import java.util.List;

import org.parceler.Parcels;

/**
 * 教师评价。
 */
public final class EvaluationListFragment extends BaseFragment {

    public static EvaluationListFragment newInstance(List<Evaluation> evaluationList) {
        EvaluationListFragment fragment = new EvaluationListFragment();
        Bundle args = new Bundle();
        args.putParcelable("evaluations", Parcels.wrap(evaluationList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        CommentFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment, container, false);
        List<Evaluation> evaluations = Parcels.unwrap(getArguments().getParcelable("evaluations"));
        binding.commentList.setAdapter(new EvaluationAdapter(getActivity(), evaluations));
        binding.commentList.addFooterView(new View(getContext()));
        return binding.getRoot();
    }

    private static final class EvaluationAdapter extends ArrayAdapter<Evaluation> {

        LayoutInflater inflater;

        EvaluationAdapter(Context context, List<Evaluation> evaluations) {
            super(context, 0, evaluations);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TeacherCommentBinding binding;
            if (convertView == null) {
                binding = DataBindingUtil.inflate(inflater, R.layout.item_teacher_comment, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (TeacherCommentBinding) convertView.getTag();
            }
            binding.setEvaluation(getItem(position));
            return convertView;
        }
    }
}
