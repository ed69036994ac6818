/*
 * Binds the teacher detail layout to a teacher, a loading flag and a presenter. Setters and
 * observed teacher changes set bits in dirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock and updates only the affected views: the progress bar and
 * favorite box visibility, the favorite check state, the good-count text, the star drawable and
 * four click listeners. Bit 1 is the teacher, 2 the loading flag, 4 the presenter, 8 and 0x10 two
 * teacher properties, and 0x20 the first bind or invalidateAll. The star listener reads the public
 * teacher and isLoading fields back through the fragment's binding.
 */
package cn.dorridor.engoo.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.dialog.BillingInductionDialogFragment;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherDetailFragment;
import cn.dorridor.engoo.models.Teacher;
import cn.dorridor.engoo.views.ConnectionView;

public final class FragmentTeacherDetailBinding extends android.databinding.ViewDataBinding {
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	private long dirtyFlags = -1L;
	private final FrameLayout rootLayout;
	private final RelativeLayout contentLayout;
	public final Toolbar toolbar;
	/**
	 * Public because StarClickListener reads it through the fragment's binding; change it with
	 * setLoading, since a direct write sets no dirty bit and changes no view.
	 */
	public boolean isLoading;
	public final RecyclerView scheduleList;
	public final ImageView scheduleButton;
	public final FrameLayout favoriteContainer;
	public final ProgressBar progressBar;
	private TeacherDetailFragment.TeacherDetailPresenter presenter;
	/**
	 * Listeners are created on the first pass that has a non-null presenter and are reused; later
	 * passes only replace their presenter.
	 */
	private ScheduleClickListener scheduleListener;
	public final CheckBox favoriteCheckBox;
	private BackClickListener backListener;
	public final ConnectionView connectionView;
	private RetryClickListener retryListener;
	public final TextView goodCountText;
	private StarClickListener starListener;
	/**
	 * Public for the same reads as isLoading; set it through setTeacher so that it is observed and
	 * marked dirty.
	 */
	public Teacher teacher;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the schedule list is found by id, at slot 9; every other view is found by its
		// binding tag.
		FragmentTeacherDetailBinding.sViewsWithIds.put(R.id.recycler_schedule,
				9);
	}

	private FragmentTeacherDetailBinding(final android.databinding.DataBindingComponent bindingComponent,
			final View root) {
		// One observed slot, used for the teacher.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes,
				sViewsWithIds);
		this.favoriteCheckBox = (CheckBox) bindings[4];
		this.favoriteCheckBox.setTag(null);
		this.favoriteContainer = (FrameLayout) bindings[3];
		this.favoriteContainer.setTag(null);
		this.connectionView = (ConnectionView) bindings[8];
		this.connectionView.setTag(null);
		this.scheduleButton = (ImageView) bindings[7];
		this.scheduleButton.setTag(null);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contentLayout = (RelativeLayout) bindings[1];
		this.contentLayout.setTag(null);
		this.progressBar = (ProgressBar) bindings[5];
		this.progressBar.setTag(null);
		this.scheduleList = (RecyclerView) bindings[9];
		this.goodCountText = (TextView) bindings[6];
		this.goodCountText.setTag(null);
		this.toolbar = (Toolbar) bindings[2];
		this.toolbar.setTag(null);
		this.setRootTag(root);
		synchronized (this) {
			// Only the first-bind bit is set. Every mask in executeBindings() includes 0x20, so the first pass
			// writes every bound view.
			this.dirtyFlags = 32L;
		}
		this.requestRebind();
	}

	public static FragmentTeacherDetailBinding bind(final View root,
			final android.databinding.DataBindingComponent bindingComponent) {
		if ("layout/fragment_teacher_detail_0".equals(root.getTag())) {
			return new FragmentTeacherDetailBinding(bindingComponent, root);
		}
		throw new RuntimeException("view tag isn\'t correct on view:"
				+ root.getTag());
	}

	/**
	 * Maps the teacher's property ids to bits. 0 sets bit 1, which refreshes both the count and
	 * the check state; 22 sets 0x8, which refreshes only the check state; 28 sets 0x10, which
	 * refreshes only the count text. Any other id returns false and causes no rebind.
	 */
	private boolean onTeacherChanged(final int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
			}
			return true;
		}
		default: {
			switch (fieldId) {
			case 22: {
				synchronized (this) {
					this.dirtyFlags |= 0x8L;
				}
				return true;
			}
			case 28: {
				synchronized (this) {
					this.dirtyFlags |= 0x10L;
				}
				return true;
			}
			default: {
				return false;
			}
			}
		}
		}
	}

	/**
	 * Marks bit 4 so the next pass rebinds the four listeners with this presenter; 29 is the
	 * presenter id in setVariable.
	 */
	public void setPresenter(
			final TeacherDetailFragment.TeacherDetailPresenter presenter) {
		this.presenter = presenter;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(29);
		super.requestRebind();
	}

	public void setTeacher(final Teacher teacher) {
		// Moves observation to this teacher so its property changes reach onTeacherChanged.
		super.updateRegistration(0, teacher);
		this.teacher = teacher;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		this.notifyPropertyChanged(59);
		super.requestRebind();
	}

	/**
	 * Marks bit 2, which drives only the two visibility writes.
	 */
	public void setLoading(final boolean isLoading) {
		this.isLoading = isLoading;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(23);
		super.requestRebind();
	}

	// Called when an observed field changes; returns whether a rebind is needed.
	@Override
	protected boolean onFieldChange(final int fieldIndex, final Object object, final int fieldId) {
		// Slot 0 is the teacher registered in setTeacher.
		switch (fieldIndex) {
		case 0: {
			return this.onTeacherChanged(fieldId);
		}
		default: {
			return false;
		}
		}
	}

	// Applies the pending changes to the views.
	@Override
	protected void executeBindings() {
		boolean teacherFavorite = false;
		String goodCount = null;
		boolean favoriteChecked = false;
		int favoriteCheckBoxVisibility = 0;
		int progressBarVisibility = 0;
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final boolean isLoading = this.isLoading;
		final TeacherDetailFragment.TeacherDetailPresenter presenter = this.presenter;
		final Teacher teacher = this.teacher;
		// 0x22 means loading (2) or first bind (0x20).
		// While loading, the progress bar shows and the favorite box is gone, and the reverse when
		// idle.
		if ((dirtyFlags & 0x22L) != 0x0L) {
			if ((dirtyFlags & 0x22L) != 0x0L) {
				if (isLoading) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			final boolean notLoading = !isLoading;
			progressBarVisibility = (isLoading ? View.VISIBLE : View.GONE);
			if ((dirtyFlags & 0x22L) != 0x0L) {
				if (notLoading) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
			favoriteCheckBoxVisibility = (notLoading ? View.VISIBLE : View.GONE);
		}
		// Entered for bits 1, 8, 0x10 or 0x20. For example, a change to property 28 sets only
		// 0x10: the count is read because 0x31 matches, but the favorite is not, and setChecked is
		// skipped because 0x29 does not match. A null teacher leaves the count null and the check
		// false.
		if ((dirtyFlags & 0x39L) != 0x0L) {
			if ((dirtyFlags & 0x31L) != 0x0L && teacher != null) {
				goodCount = teacher.getGoodCount();
			}
			if ((dirtyFlags & 0x29L) != 0x0L && teacher != null) {
				teacherFavorite = teacher.isFavorite();
			}
			favoriteChecked = teacherFavorite;
		}
		StarClickListener starListener = null;
		RetryClickListener retryListener = null;
		ScheduleClickListener scheduleListener = null;
		BackClickListener backListener = null;
		// Bit 4 or 0x20 with a non-null presenter; with a null presenter all four locals stay null
		// and are still written below, which detaches the clicks.
		if ((dirtyFlags & 0x24L) != 0x0L && presenter != null) {
			final StarClickListener starClickListener;
			if (this.starListener == null) {
				starClickListener = (this.starListener = new StarClickListener());
			} else {
				starClickListener = this.starListener;
			}
			starClickListener.presenter = presenter;
			starListener = starClickListener;
			final RetryClickListener retryClickListener;
			if (this.retryListener == null) {
				retryClickListener = (this.retryListener = new RetryClickListener());
			} else {
				retryClickListener = this.retryListener;
			}
			retryClickListener.presenter = presenter;
			retryListener = retryClickListener;
			final ScheduleClickListener scheduleClickListener;
			if (this.scheduleListener == null) {
				scheduleClickListener = (this.scheduleListener = new ScheduleClickListener());
			} else {
				scheduleClickListener = this.scheduleListener;
			}
			scheduleClickListener.presenter = presenter;
			scheduleListener = scheduleClickListener;
			final BackClickListener backClickListener;
			if (this.backListener == null) {
				backClickListener = (this.backListener = new BackClickListener());
			} else {
				backClickListener = this.backListener;
			}
			backClickListener.presenter = presenter;
			backListener = backClickListener;
		}
		if ((dirtyFlags & 0x29L) != 0x0L) {
			android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, favoriteChecked);
		}
		if ((dirtyFlags & 0x22L) != 0x0L) {
			this.favoriteCheckBox.setVisibility(favoriteCheckBoxVisibility);
			this.progressBar.setVisibility(progressBarVisibility);
		}
		// Runs only on the first pass or after invalidateAll. It gives the favorite box a
		// state-list button drawable that shows the on star when checked and the off star
		// otherwise, so later check changes switch the icon without rebuilding it.
		if ((dirtyFlags & 0x20L) != 0x0L) {
			CompoundButton favoriteButton = this.favoriteCheckBox;
			Integer starOffRes = R.drawable.ic_star_off;
			Integer starOnRes = R.drawable.ic_star_on;
			Drawable starOff = android.support.v7.content.res.AppCompatResources.getDrawable(
					favoriteButton.getContext(), starOffRes);
			Drawable starOn = android.support.v7.content.res.AppCompatResources.getDrawable(
					favoriteButton.getContext(), starOnRes);
			final StateListDrawable stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(new int[] { android.R.attr.state_checked }, starOn);
			stateListDrawable.addState(new int[] { -android.R.attr.state_checked }, starOff);
			favoriteButton.setButtonDrawable(stateListDrawable);
		}
		if ((dirtyFlags & 0x24L) != 0x0L) {
			// The star click is carried by the favorite container, not by the check box itself.
			this.favoriteContainer.setOnClickListener(starListener);
			// The retry action reloads through a newly created request.
			this.connectionView.setOnRetryClickListener(retryListener);
			this.scheduleButton.setOnClickListener(scheduleListener);
			this.toolbar.setNavigationOnClickListener(backListener);
		}
		// A null count clears the text.
		if ((dirtyFlags & 0x31L) != 0x0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.goodCountText, goodCount);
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
	public boolean setVariable(final int variableId, final Object variable) {
		switch (variableId) {
		case 29: {
			this.setPresenter((TeacherDetailFragment.TeacherDetailPresenter) variable);
			return true;
		}
		case 59: {
			this.setTeacher((Teacher) variable);
			return true;
		}
		case 23: {
			// Unboxes the Boolean, so a null value throws NullPointerException; a value of another
			// type throws ClassCastException.
			this.setLoading((Boolean) variable);
			return true;
		}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x20 is part of every mask, so the next pass rewrites all bound views, including
			// the star drawable.
			this.dirtyFlags = 32L;
		}
		this.requestRebind();
	}

	public static final class BackClickListener implements View.OnClickListener {
		TeacherDetailFragment.TeacherDetailPresenter presenter;

		public BackClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			// Finishes the activity hosting the fragment.
			this.presenter.fragment.getActivity().finish();
		}
	}

	public static final class RetryClickListener implements View.OnClickListener {
		TeacherDetailFragment.TeacherDetailPresenter presenter;

		public RetryClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			TeacherDetailFragment.load(this.presenter.fragment,
					TeacherDetailFragment.createRequest(this.presenter.fragment));
		}
	}

	public static final class ScheduleClickListener implements View.OnClickListener {
		TeacherDetailFragment.TeacherDetailPresenter presenter;

		public ScheduleClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			// Builds a new billing induction dialog on every click.
			TeacherDetailFragment.showDialog(this.presenter.fragment,
					BillingInductionDialogFragment.newInstance());
		}
	}

	public static final class StarClickListener implements View.OnClickListener {
		TeacherDetailFragment.TeacherDetailPresenter presenter;

		public StarClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			// First sets the check box back to the teacher's current favorite value. While loading
			// that is the only effect; otherwise setFavorite is asked for the opposite value. The
			// teacher is read with no null check, so one must be bound before a click.
			TeacherDetailFragment.getBinding(this.presenter.fragment).favoriteCheckBox
					.setChecked(TeacherDetailFragment
							.getBinding(this.presenter.fragment).teacher.isFavorite());
			if (!TeacherDetailFragment.getBinding(this.presenter.fragment).isLoading) {
				TeacherDetailFragment.setFavorite(this.presenter.fragment,
						!TeacherDetailFragment
								.getBinding(this.presenter.fragment).teacher.isFavorite());
			}
		}
	}
}
