/*
 * Binds the settings screen layout. It holds the views found in the inflated tree, keeps a member
 * and a presenter, and writes the profile name, a fixed version label and eleven click listeners
 * into those views. Setters and observed member changes set bits in dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the object lock and updates only the
 * views whose bits are set. Bit 1 is the member, bit 2 the presenter and bit 4 the first bind or
 * invalidateAll, and each click listener holds the presenter and forwards the click through
 * AccountFragment's static helpers.
 */
package cn.dorridor.engoo.databinding;

import android.support.design.internal.ForegroundLinearLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.preference.AccountFragment;
import cn.dorridor.engoo.models.Member;

public final class FragmentSettingBinding extends android.databinding.ViewDataBinding {
	/**
	 * No included layouts are mapped, so mapBindings receives null for them.
	 */
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views located by id rather than by binding tag, each mapped to its slot in the bindings
	 * array: the toolbar to 16 and the scroll view to 17.
	 */
	private static final SparseIntArray sViewsWithIds;
	public final TextView accountView;
	public final TextView aboutView;
	public final TextView cacheView;
	public final TextView logoutView;
	public final TextView helpView;
	public final TextView languageView;
	/**
	 * Listener objects are created on the first pass that has a non-null presenter and are reused
	 * after that; later passes only replace their presenter field.
	 */
	private ProfileClickListener profileListener;
	public final TextView notificationView;
	public final TextView privacyView;
	public final ForegroundLinearLayout profileView;
	public final TextView rateView;
	public final LinearLayout rootLayout;
	private final FrameLayout frameLayout;
	private final LinearLayout bottomLayout;
	public final TextView shareView;
	/**
	 * Pending-change bits; the -1 start value is replaced by 4 in the constructor before the first
	 * pass.
	 */
	private long dirtyFlags = -1L;
	/**
	 * Source of the profile text; setMember registers it as observed slot 0.
	 */
	private Member member;
	private AccountFragment.SettingPresenter presenter;
	public final TextView profileName;
	public final NestedScrollView scrollView;
	public final Toolbar toolbar;
	private NotificationClickListener notificationListener;
	public final TextView versionText;
	private ShareClickListener shareListener;
	private CacheClickListener cacheListener;
	private LanguageClickListener languageListener;
	private RateClickListener rateListener;
	private AccountClickListener accountListener;
	private AboutClickListener aboutListener;
	private HelpClickListener helpListener;
	private LogoutClickListener logoutListener;
	private PrivacyClickListener privacyListener;

	static {

		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 16);
		sViewsWithIds.put(R.id.scroll_view_setting, 17);
	}

	private FragmentSettingBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
		// The 1 is the number of observed-object slots; only slot 0, the member, is used.
		super(bindingComponent, root, 1);
		// Collects 18 views into an array indexed by binding slot: tagged views by their tag, and
		// the toolbar and scroll view by the ids in sViewsWithIds.
		final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes,
				sViewsWithIds);
		this.helpView = (TextView) bindings[10];
		// Tagged views have their lookup tag cleared once stored; the scroll view and toolbar were
		// found by id and are left untouched.
		this.helpView.setTag(null);
		this.languageView = (TextView) bindings[9];
		this.languageView.setTag(null);
		this.notificationView = (TextView) bindings[11];
		this.notificationView.setTag(null);
		this.cacheView = (TextView) bindings[12];
		this.cacheView.setTag(null);
		this.aboutView = (TextView) bindings[5];
		this.aboutView.setTag(null);
		this.privacyView = (TextView) bindings[4];
		this.privacyView.setTag(null);
		this.logoutView = (TextView) bindings[14];
		this.logoutView.setTag(null);
		this.accountView = (TextView) bindings[8];
		this.accountView.setTag(null);
		this.profileView = (ForegroundLinearLayout) bindings[6];
		this.profileView.setTag(null);
		this.rateView = (TextView) bindings[13];
		this.rateView.setTag(null);
		this.shareView = (TextView) bindings[3];
		this.shareView.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.frameLayout = (FrameLayout) bindings[1];
		this.frameLayout.setTag(null);
		this.bottomLayout = (LinearLayout) bindings[2];
		this.bottomLayout.setTag(null);
		this.scrollView = (NestedScrollView) bindings[17];
		this.profileName = (TextView) bindings[7];
		this.profileName.setTag(null);
		this.versionText = (TextView) bindings[15];
		this.versionText.setTag(null);
		this.toolbar = (Toolbar) bindings[16];
		// Stores this binding on the root view so it can be found from the view later.
		this.setRootTag(root);
		synchronized (this) {
			// Only bit 4 is set, and the masks 0x5, 0x6 and 0x4 in executeBindings all contain it,
			// so the first pass writes the profile name, all listeners and the version text.
			this.dirtyFlags = 4L;
		}
		this.requestRebind();
	}

	public static FragmentSettingBinding bind(final View root,
			final android.databinding.DataBindingComponent bindingComponent) {
		// Accepts only a root tagged as the fragment_setting layout; any other tag, including
		// null, throws with that tag in the message.
		if ("layout/fragment_setting_0".equals(root.getTag())) {
			return new FragmentSettingBinding(bindingComponent, root);
		}
		throw new RuntimeException("view tag isn\'t correct on view:"
				+ root.getTag());
	}

	/**
	 * Field id 0 on the member marks bit 1 and asks for a rebind; any other id is ignored and
	 * returns false, so it does not refresh the profile text.
	 */
	private boolean onMemberChanged(final int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		default: {
			return false;
		}
		}
	}

	/**
	 * Marks bit 2 so the next pass rebinds every listener with this presenter; 29 is the id that
	 * setVariable routes to this setter.
	 */
	public void setPresenter(final AccountFragment.SettingPresenter presenter) {
		this.presenter = presenter;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(29);
		super.requestRebind();
	}

	public void setMember(final Member member) {
		// Moves observation to the new member, so changes on a replaced member no longer reach
		// onMemberChanged.
		super.updateRegistration(0, member);
		this.member = member;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		// 40 is the id that setVariable routes to this setter.
		this.notifyPropertyChanged(40);
		super.requestRebind();
	}

	// Called when an observed field changes; returns whether a rebind is needed.
	@Override
	protected boolean onFieldChange(final int fieldIndex, final Object object, final int fieldId) {
		// Slot 0 is the only observed object, the member registered in setMember.
		switch (fieldIndex) {
		case 0: {
			return this.onMemberChanged(fieldId);
		}
		default: {
			return false;
		}
		}
	}

	// Applies the pending changes to the views.
	@Override
	protected void executeBindings() {
		// The bits are copied and cleared under the lock, so a change that arrives during this
		// pass sets fresh bits and is applied on the next pass instead of being lost.
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		String memberProfileString = null;
		final Member member = this.member;
		final AccountFragment.SettingPresenter presenter = this.presenter;
		ShareClickListener shareListener = null;
		NotificationClickListener notificationListener = null;
		ProfileClickListener profileListener = null;
		LanguageClickListener languageListener = null;
		RateClickListener rateListener = null;
		CacheClickListener cacheListener = null;
		AccountClickListener accountListener = null;
		AboutClickListener aboutListener = null;
		HelpClickListener helpListener = null;
		LogoutClickListener logoutListener = null;
		PrivacyClickListener privacyListener = null;
		// Bit 1 or 4. With a null member the text stays null, and the profile name is cleared
		// below.
		if ((dirtyFlags & 0x5L) != 0x0L && member != null) {
			memberProfileString = member
					.getProfileString(this.getRoot().getContext());
		}
		// Bit 2 or 4. Each listener object is made once and then reused, with only its presenter
		// replaced; with a null presenter every local listener stays null.
		if ((dirtyFlags & 0x6L) != 0x0L && presenter != null) {
			if (this.shareListener == null) {
				shareListener = (this.shareListener = new ShareClickListener());
			} else {
				shareListener = this.shareListener;
			}
			shareListener.presenter = presenter;
			if (this.notificationListener == null) {
				notificationListener = (this.notificationListener = new NotificationClickListener());
			} else {
				notificationListener = this.notificationListener;
			}
			notificationListener.presenter = presenter;
			if (this.profileListener == null) {
				profileListener = (this.profileListener = new ProfileClickListener());
			} else {
				profileListener = this.profileListener;
			}
			profileListener.presenter = presenter;
			if (this.languageListener == null) {
				languageListener = (this.languageListener = new LanguageClickListener());
			} else {
				languageListener = this.languageListener;
			}
			languageListener.presenter = presenter;
			if (this.rateListener == null) {
				rateListener = (this.rateListener = new RateClickListener());
			} else {
				rateListener = this.rateListener;
			}
			rateListener.presenter = presenter;
			if (this.cacheListener == null) {
				cacheListener = (this.cacheListener = new CacheClickListener());
			} else {
				cacheListener = this.cacheListener;
			}
			cacheListener.presenter = presenter;
			if (this.accountListener == null) {
				accountListener = (this.accountListener = new AccountClickListener());
			} else {
				accountListener = this.accountListener;
			}
			accountListener.presenter = presenter;
			if (this.aboutListener == null) {
				aboutListener = (this.aboutListener = new AboutClickListener());
			} else {
				aboutListener = this.aboutListener;
			}
			aboutListener.presenter = presenter;
			if (this.helpListener == null) {
				helpListener = (this.helpListener = new HelpClickListener());
			} else {
				helpListener = this.helpListener;
			}
			helpListener.presenter = presenter;
			if (this.logoutListener == null) {
				logoutListener = (this.logoutListener = new LogoutClickListener());
			} else {
				logoutListener = this.logoutListener;
			}
			logoutListener.presenter = presenter;
			if (this.privacyListener == null) {
				privacyListener = (this.privacyListener = new PrivacyClickListener());
			} else {
				privacyListener = this.privacyListener;
			}
			privacyListener.presenter = presenter;
		}
		// This runs even when the presenter is null, so the views then receive null listeners and
		// clicks do nothing. For example, setPresenter(null) sets bit 2 and detaches all eleven.
		if ((dirtyFlags & 0x6L) != 0x0L) {
			this.helpView.setOnClickListener(helpListener);
			this.languageView.setOnClickListener(languageListener);
			this.notificationView.setOnClickListener(notificationListener);
			this.cacheView.setOnClickListener(cacheListener);
			this.aboutView.setOnClickListener(aboutListener);
			this.privacyView.setOnClickListener(privacyListener);
			this.logoutView.setOnClickListener(logoutListener);
			this.accountView.setOnClickListener(accountListener);
			this.profileView.setOnClickListener(profileListener);
			this.rateView.setOnClickListener(rateListener);
			this.shareView.setOnClickListener(shareListener);
		}
		if ((dirtyFlags & 0x5L) != 0x0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, memberProfileString);
		}
		// Bit 4 alone: the fixed version text is written on the first pass and after
		// invalidateAll, never for member or presenter changes.
		if ((dirtyFlags & 0x4L) != 0x0L) {
			android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, "1.1.2");
		}
	}

	// Whether there are changes not yet applied to the views.
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	/**
	 * Dereferences the presenter with no null check. This holds because executeBindings() attaches a listener
	 * only after a non-null presenter was assigned to it.
	 */
	public static final class LogoutClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public LogoutClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			// Unlike the other listeners, this one calls a fragment helper directly instead of
			// going through getListener.
			AccountFragment.showLogoutConfirm(this.presenter.fragment);
		}
	}

	/**
	 * This listener and each one after it looks up the fragment's callback with
	 * AccountFragment.getListener and calls one method on it, skipping the click when the callback
	 * is null; the lookup runs twice, once for the check and once for the call.
	 */
	public static final class ShareClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public ShareClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onShareClick();
			}
		}
	}

	public static final class PrivacyClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public PrivacyClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onPrivacyClicked();
			}
		}
	}

	public static final class AboutClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public AboutClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onAboutClicked();
			}
		}
	}

	public static final class LanguageClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public LanguageClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onLanguageClick();
			}
		}
	}

	public static final class ProfileClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public ProfileClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onProfileClicked();
			}
		}
	}

	public static final class AccountClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public AccountClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				// The account row is routed to onPlanClicked.
				AccountFragment.getListener(this.presenter.fragment).onPlanClicked();
			}
		}
	}

	public static final class HelpClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public HelpClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onHelpClicked();
			}
		}
	}

	public static final class NotificationClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public NotificationClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onNotificationsClicked();
			}
		}
	}

	public static final class CacheClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public CacheClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onCacheClick();
			}
		}
	}

	public static final class RateClickListener implements View.OnClickListener {
		AccountFragment.SettingPresenter presenter;

		public RateClickListener() {
			super();
		}

		@Override
		public void onClick(final View view) {
			if (AccountFragment.getListener(this.presenter.fragment) != null) {
				AccountFragment.getListener(this.presenter.fragment).onRateClick();
			}
		}
	}

	/**
	 * Routes id 29 to setPresenter and id 40 to setMember and returns false for any other id; a
	 * value of the wrong type throws ClassCastException at the cast.
	 */
	@Override
	public boolean setVariable(final int variableId, final Object variable) {
		switch (variableId) {
		case 29: {
			this.setPresenter((AccountFragment.SettingPresenter) variable);
			return true;
		}
		case 40: {
			this.setMember((Member) variable);
			return true;
		}
		default: {
			return false;
		}
		}
	}

	/**
	 * Replaces all pending bits with bit 4, which every mask in executeBindings contains, so the
	 * next pass rewrites every bound view.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4L;
		}
		this.requestRebind();
	}
}
