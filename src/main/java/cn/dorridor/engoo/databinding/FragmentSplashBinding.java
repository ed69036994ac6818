package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;

public final class FragmentSplashBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	public final TextView copyrightView;
	private long dirtyFlags = -1L;
	private final RelativeLayout rootLayout;
	public final LinearLayout splashView;

	static {
		sViewsWithIds = new SparseIntArray();
		FragmentSplashBinding.sViewsWithIds.put(R.id.splash, 1);
		FragmentSplashBinding.sViewsWithIds.put(R.id.copyright, 2);
	}

	private FragmentSplashBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		// No observed-object slots, since nothing is bound to a variable.
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes,
				sViewsWithIds);
		this.copyrightView = (TextView) bindings[2];
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Views found by id are stored as they are; only the root's tag is cleared.
		this.splashView = (LinearLayout) bindings[1];
		this.setRootTag(root);
		synchronized (this) {
			// The single first-bind bit. executeBindings() clears it, and nothing in this class sets it again.
			this.dirtyFlags = 1L;
		}
		this.requestRebind();
	}

	public static FragmentSplashBinding bind(final View root,
			final android.databinding.DataBindingComponent bindingComponent) {
		// Any root not tagged as the fragment_splash layout throws, including one with no tag.
		if ("layout/fragment_splash_0".equals(root.getTag())) {
			return new FragmentSplashBinding(bindingComponent, root);
		}
		throw new RuntimeException("view tag isn\'t correct on view:"
				+ root.getTag());
	}

	// No observed fields, so no change requires a rebind.
	@Override
	protected boolean onFieldChange(final int fieldIndex, final Object object, final int fieldId) {
		return false;
	}

	// Nothing to bind; only clears the pending state.
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
	}

	// Whether there are changes not yet applied to the views.
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables exist, so every id is rejected.
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1L;
		}
		requestRebind();
	}
}
