/*
 * A profile panel with four tappable rows: favorites, messages, feedback and night mode.
 * Construction inflates the layout into this frame, wires the rows to onClick and tints the icons
 * for the current mode; setTheme repeats the tinting after a theme change. Clicks are forwarded to
 * the NaviProfilePresenter given through setListener and are ignored while none is set or after
 * clearListener. The unread badges refresh only when a caller calls updateMessageCount or
 * updateFeedbackFlag, and are hidden on tap.
 */
package com.wellatro.news.ui.widgets.profile;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.FeedbackPoller;
import unnamed.FontScale;
import unnamed.NaviProfilePresenter;
import unnamed.NightModePrefs;
import unnamed.RedDotManager;
import unnamed.ThemeableView;

@NBSInstrumented
public class ProfileFourItemLayout extends YdFrameLayout implements
		OnClickListener, ThemeableView {

	ImageView collectionIcon = null, messageIcon = null, feedbackIcon = null,
			nightIcon = null;
	TextView messageFlag = null;
	ImageView feedbackFlag = null;

	NaviProfilePresenter listener;

	public void setListener(NaviProfilePresenter listener) {
		this.listener = listener;
	}

	public ProfileFourItemLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ProfileFourItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ProfileFourItemLayout(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Must finish before updateNightIcon runs, since that method uses the icon fields found here.
	 */
	private void initViews() {
		this.inflate(this.getContext(), R.layout.navibar_profile_four_item,
				this);
		findViewById(R.id.line_favorite).setOnClickListener(this);
		findViewById(R.id.line_message).setOnClickListener(this);
		findViewById(R.id.btn_feedback).setOnClickListener(this);
		findViewById(R.id.btn_night).setOnClickListener(this);

		collectionIcon = (ImageView) findViewById(R.id.icon_collection);
		messageIcon = (ImageView) findViewById(R.id.icon_message);
		feedbackIcon = (ImageView) findViewById(R.id.icon_feedback);
		nightIcon = (ImageView) findViewById(R.id.icon_night);
		messageFlag = (TextView) findViewById(R.id.flagMessageIcon);
		feedbackFlag = (ImageView) findViewById(R.id.flagFeedbackIcon);

		updateNightIcon();
	}

	/**
	 * The night row shows the mode a tap would switch to: the day picture in night mode and the
	 * night picture otherwise. All four icons share one tint color per mode.
	 */
	private void updateNightIcon() {
		if (NightModePrefs.getInstance().isNightMode()) {
			nightIcon.setImageResource(R.drawable.profile_day);
			setColorFilterForIcon(R.color.bottom_app_name_nt);
		} else {
			nightIcon.setImageResource(R.drawable.profile_night);
			setColorFilterForIcon(R.color.bottom_app_name);
		}
	}

	private void setColorFilterForIcon(int colorResId) {
		collectionIcon.setColorFilter(getResources().getColor(colorResId));
		messageIcon.setColorFilter(getResources().getColor(colorResId));
		feedbackIcon.setColorFilter(getResources().getColor(colorResId));
		nightIcon.setColorFilter(getResources().getColor(colorResId));
	}

	/**
	 * Counts above 99 show as "99+", so 150 gives "99+" and 7 gives "7"; zero or a negative count
	 * hides the badge.
	 */
	public void updateMessageCount() {
		if (messageFlag == null)
			return;
		int unreadCount = RedDotManager.getInstance().getUnreadCount();
		if (unreadCount > 0) {
			messageFlag.setVisibility(View.VISIBLE);
			messageFlag.setTextSize(FontScale.unscale(9.0F));
			if (unreadCount > 99)
				messageFlag.setText("99+");
			else
				messageFlag.setText(String.valueOf(unreadCount));
		} else {
			messageFlag.setVisibility(View.GONE);
		}
	}

	public void updateFeedbackFlag() {
		if (FeedbackPoller.getInstance().hasUnread()) {
			feedbackFlag.setVisibility(View.VISIBLE);
		} else {
			feedbackFlag.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Every return path below calls onClickEventExit, which keeps it paired with this enter
		// call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		final int id = v.getId();
		if (listener == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		if (id == R.id.line_favorite) {
			listener.openFavorites();
		} else if (id == R.id.line_message) {
			// Each badge is hidden on tap without reading any unread count. The message badge is
			// hidden before the presenter is called, and the feedback badge after.
			messageFlag.setVisibility(View.GONE);
			listener.openMessages();
		} else if (id == R.id.btn_feedback) {
			listener.openFeedback();
			feedbackFlag.setVisibility(View.GONE);
		} else if (id == R.id.btn_night) {
			listener.toggleNightMode();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void setTheme(Resources.Theme xTheme) {
		super.setTheme(xTheme);
		updateNightIcon();
	}

	public void clearListener() {
		listener = null;
	}
}
