/*
 * The material list is loaded in onCreateView through listMaterials into a simple ArrayAdapter,
 * while the connection view shows loading and failure. Item taps and the retry button reach the
 * static onItemClicked and onRetryClicked through small listener classes. Each new view fetches
 * the list again.
 */
package cn.dorridor.engoo.fragments.booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentMaterialSelectBinding;
import cn.dorridor.engoo.databinding.MaterialBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Material;
import cn.dorridor.engoo.views.ConnectionView;

/**
 * The lesson materials to pick from, hosted by the material picker. A tapped material is returned
 * to the picker's caller as RESULT_OK with its id in "material_id"; the retry button loads the
 * list again.
 */
public class MaterialSelectFragment extends BaseFragment {
  public static final String TAG = MaterialSelectFragment.class.getSimpleName();

  private FragmentMaterialSelectBinding binding;
  private MaterialAdapter adapter;

  public static MaterialSelectFragment newInstance() {
    MaterialSelectFragment fragment = new MaterialSelectFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material_select, container, false);
    adapter = new MaterialAdapter(getContext());
    binding.listMaterial.setAdapter(adapter);
    binding.listMaterial.setOnItemClickListener(LessonItemClickListener.create(this));
    binding.connectionView.setOnRetryClickListener(ButtonClickListener.create(this));
    loadMaterials();
    return binding.getRoot();
  }

  static void onItemClicked(MaterialSelectFragment fragment, int position) {
    Material material = fragment.adapter.getItem(position);
    // The id is written as a long, so the reader must use getLongExtra with that key.
    fragment.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("material_id", (long) material.id));
    fragment.getActivity().finish();
  }

  final void onRetryClicked() {
    loadMaterials();
  }

  private void loadMaterials() {
    apiService.listMaterials().compose(bindToLifecycle())
        .doOnSubscribe(() -> binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
        .subscribe(resp -> {
          // Clearing first makes a retry replace the list instead of appending a second copy.
          adapter.clear();
          adapter.addAll(resp.data);
          binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
        }, error -> {
          binding.connectionView.setRetryEnabled(true);
          binding.connectionView.setFailed(error);
        });
  }

  private static final class MaterialAdapter extends ArrayAdapter<Material> {
    MaterialAdapter(Context context) {
      // Resource 0 because getView always supplies its own row, so the base class never inflates a
      // view itself.
      super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row already carries its binding, which is reused instead of inflating again.
      MaterialBinding row = convertView == null
          ? DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_material, parent, false)
          : DataBindingUtil.getBinding(convertView);
      row.materialText.setText(getItem(position).chinese);
      return row.getRoot();
    }
  }
}
