/*
 * A profile header panel for a user account, acting as the view of ProfileContract. bindProfile
 * builds an OtherProfilePresenter for the account's utk, starts it and binds the header; the
 * presenter then drives the loading indicator and user info through the view methods. The alive
 * flag is set at construction and cleared by release, and after release those callbacks change
 * nothing. Taps on the portrait, user name or go button open the profile feed of the account held
 * in GlobalDataCache, which need not be the bound account.
 */
package com.wellatro.news.ui.widgets.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.profile.ui.widget.ProfileUserHeader;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.List;

import unnamed.Account2;
import unnamed.ActionReporter;
import unnamed.GlobalDataCache;
import unnamed.OtherProfilePresenter;
import unnamed.ProfileContract;
import unnamed.UserInfo;

@NBSInstrumented
public class ProfileUserInfoItemLayout extends YdFrameLayout implements
		OnClickListener, ProfileContract.View {

	private View loadingView;
	/**
	 * True from construction until release, and checked by the presenter callbacks that touch
	 * views.
	 */
	private boolean alive = false;

	private ProfileContract.Presenter presenter;

	public ProfileUserInfoItemLayout(Context context) {
		super(context);
		initViews();
	}

	public ProfileUserInfoItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ProfileUserInfoItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}


	private ProfileUserHeader headerView;
	private boolean isMyProfile;
	
	private void initViews() {
		alive = true;
		this.inflate(this.getContext(), R.layout.navibar_profile_user_info_item, this);
		headerView = (ProfileUserHeader) this.findViewById(R.id.user_profile_header_container);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headerView.getLayoutParams();
		// The header sizes to its content.
		lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		// Padding is cleared as well, and the changed params are set back on the header.
		headerView.setPadding(0, 0, 0, 0);
		headerView.setLayoutParams(lp);
		loadingView = findViewById(R.id.loadingAnimation);
		setupViews();
	}

	public void bindProfile(Account2 models) {
		// A null account or an empty utk leaves the panel as it was.
		if (models!=null && !TextUtils.isEmpty(models.utk)){
			new OtherProfilePresenter(this, models.utk);
			// start is called on the presenter field, so that field must hold a presenter at this
			// point. isMyProfile is passed as it stands at bind time.
			presenter.start();
			headerView.bind(isMyProfile, presenter);
			// Run again after binding, so the visibilities set in setupViews are applied after the
			// header's bind.
			setupViews();
		}
	}

	public void pausePresenter(){
		if (presenter!=null){
			presenter.pause();
		}
	}
	
	/**
	 * The profile and follow buttons become INVISIBLE and keep their space, while the divider and
	 * info become GONE.
	 */
	private void setupViews() {
		findViewById(R.id.middleDivider).setVisibility(GONE);
		findViewById(R.id.info).setVisibility(GONE);
		findViewById(R.id.profile_btn).setVisibility(View.INVISIBLE);
		findViewById(R.id.follow_btn).setVisibility(View.INVISIBLE);
		findViewById(R.id.profile_ch_go).setVisibility(View.VISIBLE);
		findViewById(R.id.profile_ch_go).setOnClickListener(this);
		findViewById(R.id.portrait).setOnClickListener(this);
        findViewById(R.id.username).setOnClickListener(this);
	}

	@Override
	public void setEmptyView(boolean empty) {

	}

	@Override
	public void setPresenter(ProfileContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean isAlive() {
		return this.alive;
	}

	@Override
	public void setLoadingIndicator(boolean active) {
		if (isAlive() && loadingView!=null) {
			loadingView.setVisibility(active ? VISIBLE : GONE);
		}
	}

	@Override
	public void showUserInfoData(UserInfo userInfo) {
		if (isAlive()){
			headerView.setUserInfo(userInfo);
		}
	}

	@Override
	public void showActivityListData(List cardDocList, boolean fromCache) {
	}

	@Override
	public void showError(int errorType) {

	}

	@Override
	public void setMyProfile(boolean myProfile) {
		isMyProfile = myProfile;
	}

	/**
	 * The presenter is cleared after destroy, so pausePresenter does nothing once the panel is
	 * released.
	 */
	public void release(){
		alive = false;
		if (headerView!=null){
			headerView.release();
		}
		if (presenter!=null) {
			presenter.destroy();
			presenter = null;
		}
	}

	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		final int id = v.getId();
		if (id == R.id.portrait || id == R.id.username || id == R.id.profile_ch_go
			) {
			openProfileFeed();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	public void openProfileFeed() {
		// An empty utk means no report and no launch. The click is reported before the context is
		// checked, so the report is sent even when no activity starts.
		Account2 account = GlobalDataCache.getInstance().getAccount();
		if(!TextUtils.isEmpty(account.utk)){
			new ActionReporter.ActionBuilder(ActionMethod.CLICK_PROFILE).setPage(Page.NavibarHomeActivity).send();
			if (getContext() != null)
			ProfileFeedActivity.launchActivity(getContext(), account.utk);
		}
	}	
}
