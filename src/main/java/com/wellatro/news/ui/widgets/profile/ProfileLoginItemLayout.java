/*
 * A login panel offering mobile, WeChat, QQ and a special login, with a progress bar and a tip
 * picked at random from two strings. It is the view side of LoginContract: setPresenter attaches
 * it to a presenter, loginStart shows the progress bar, and clicks are ignored while progress
 * shows. The mobile option opens NormalLoginActivity directly, and the others go to the presenter.
 * releasePresenter cancels any login and detaches the presenter, after which clicks do nothing.
 */
package com.wellatro.news.ui.widgets.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.Random;

import unnamed.FileLogger;
import unnamed.LoginContract;
import unnamed.LoginPosition;
import unnamed.ResourceUtil;

@NBSInstrumented
public class ProfileLoginItemLayout extends YdLinearLayout implements
		OnClickListener, LoginContract.View2 {

	LoginContract.Presenter presenter;

	private boolean loginInProgress = false;
	private ProgressBar progressBar;

	/**
	 * Indexed by the random pick in initViews, which draws 0 or 1 to match these two entries.
	 */
	private int[] tipResIds = { R.string.profile_login_tip_one,
			R.string.profile_login_tip_two };

	public ProfileLoginItemLayout(Context context) {
		super(context);
		initViews();
	}

	public ProfileLoginItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ProfileLoginItemLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		this.inflate(this.getContext(), R.layout.navibar_profile_login_item,
				this);
		findViewById(R.id.profile_mobile_login).setOnClickListener(this);
		findViewById(R.id.profile_wechat_login).setOnClickListener(this);
		findViewById(R.id.profile_qq_login).setOnClickListener(this);
		findViewById(R.id.profile_special_login).setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		TextView loginTipTextView = (TextView) findViewById(R.id.login_tip);
		int radIndextip = new Random().nextInt(2);
		FileLogger.logError("ProfileLoginItemLayout", "randomdex=" + radIndextip);
		loginTipTextView.setText(ResourceUtil.getString2(tipResIds[radIndextip]));
		loginInProgress = false;
		// Starts with the progress bar hidden and clicks enabled.
		showProgressEnableLoginButton(false);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A missing presenter or a running login blocks every option, including mobile login, even
		// though that path never calls the presenter.
		if (presenter == null || loginInProgress) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		final int id = v.getId();
		if (id == R.id.profile_mobile_login) {

			NormalLoginActivity.launch(this.getContext(), LoginPosition.UNKNOW,
					false, false);

		} else if (id == R.id.profile_wechat_login) {
			presenter.onWeChatLogin();
		} else if (id == R.id.profile_qq_login) {
			presenter.onQQLogin();
		} else if (id == R.id.profile_special_login) {
			presenter.onSpecialLogin();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void setPresenter(LoginContract.Presenter presenter) {
		// presenter is used at once, so null must not be passed here.
		this.presenter = presenter;
		this.presenter.attachView(this);
	}

	@Override
	public boolean isAlive() {
		return false;
	}

	@Override
	public void loginStart() {
		showProgressEnableLoginButton(true);
	}

	@Override
	public void handleLoginFinish() {
	}

	@Override
	public void handleLoginCancel(String msg) {
	}

	@Override
	public void showProgressEnableLoginButton(boolean showProgress) {
		// loginInProgress follows the bar's visibility only when the bar exists; without a bar the
		// flag stays unchanged. The hidden state is INVISIBLE, which keeps the bar's space in the
		// layout.
		if (progressBar != null) {
			loginInProgress = showProgress;
			if (showProgress) {
				progressBar.setVisibility(VISIBLE);
			} else {
				progressBar.setVisibility(INVISIBLE);
			}
		}
	}

	@Override
	public void handleGetMobileCaptchaSuccess(int nextTime, String mobileNum) {
	}

	@Override
	public void handleGetMobileCaptchaFail(int errorCode, String mobileNum,
										   String errorMsg) {
	}

	public void releasePresenter() {
		// Clearing the busy flag means a presenter set later starts with clicks enabled.
		loginInProgress = false;
		if (presenter != null) {
			presenter.cancelLogin();
		}
		presenter = null;
	}

	public void hideSpecialLogin() {
		// Hides the container only when a presenter is set and reports that special login should
		// not show; nothing here shows it again.
		if (presenter!=null && !presenter.shouldShowSpecialLogin()){
			View view = findViewById(R.id.special_login_coontainer);
			if (view != null){
				view.setVisibility(View.GONE);
			}
		}
	}
}
