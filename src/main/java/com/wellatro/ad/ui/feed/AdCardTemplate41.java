/*
 * Feed ad card with one large cover image, a play button and a duration badge. It can play the ad
 * video inline through the shared VideoPlaybackController or open the full-screen ad video route.
 * initViews routes the play button, toggle, title and bottom panel to onClick; bindData formats
 * the duration and loads the cover; checkAutoPlay starts playback once the cover has a measured
 * size. Template 241 gets padding type -1, a height listener on the title background and no auto
 * play. onEventMainThread calls resetCover when a FlagEvent with firstFlag arrives.
 */
package com.wellatro.ad.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdActionHelper;
import unnamed.AdActionListener;
import unnamed.AdRecordFactory;
import unnamed.AdTemplate41ClickListener;
import unnamed.AdTemplate41HeightListener;
import unnamed.AdTemplate41LayoutListener;
import unnamed.CardItem;
import unnamed.FlagEvent;
import unnamed.NetworkUtil;
import unnamed.RouteNavigator;
import unnamed.VideoItem;
import unnamed.VideoPlaybackController;

@NBSInstrumented
public class AdCardTemplate41 extends AdCardBasedTemplate {
	ImageView playButton;
	public TextView durationText;
	/**
	 * Built with this card when the field is initialized, before initViews runs.
	 */
	private OnClickListener clickListener = new AdTemplate41ClickListener(this);
	public YdRatioImageView largeImage;
	public View titleBackground;

	public AdCardTemplate41(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate41(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdCardTemplate41(Context context) {
		super(context);
	}

	/**
	 * Shows the cover and the duration badge again. If this card is registered on the default
	 * EventBus it unregisters, so later FlagEvents no longer reach it.
	 */
	public void resetCover() {
		largeImage.setVisibility(VISIBLE);
		durationText.setVisibility(VISIBLE);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void initViews() {
		if (initialized) {
			return;
		}

		super.initViews();
		playButton = (ImageView) findViewById(R.id.video_play_button);
		durationText = (TextView) findViewById(R.id.video_duration);
		largeImage = (YdRatioImageView) findViewById(R.id.large_image);
		largeImage.setLengthWidthRatio(0.5636f);
		largeImage.setScaleType(ImageView.ScaleType.FIT_XY);
		titleBackground = findViewById(R.id.title_background);
		// All four click targets go to onClick, which tells them apart by view id.
		playButton.setOnClickListener(this);
		findViewById(R.id.btnToggle).setOnClickListener(this);
		titleView.setOnClickListener(this);
		findViewById(R.id.bottom_ad_panel).setOnClickListener(this);
	}

	@Override
	protected int getAdjustPaddingType() {
		// adCard is null before the first bind, and in that case padding type 1 is used.
		if (adCard != null && adCard.getTemplate() == 241) {
			return -1;
		}
		return 1;
	}

	@Override
	protected void bindData() {
		super.bindData();

		if (adCard == null) {
			return;
		}

		if (adCard.getTemplate() == 241) {
			// For template 241, a global layout listener is added on the title background each
			// time the card is bound.
			titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new AdTemplate41HeightListener(this));
		}

		int totalSeconds = adCard.videoDuration;
		// A zero or negative duration hides the badge. For example, 75 s gives minute 1 and second
		// 15, shown as "01:15". 3725 s gives minute 62, which is 60 or more, so hour 1 and minute
		// 2, shown as "01:02:05".
		if (totalSeconds <= 0) {
			durationText.setVisibility(View.GONE);
		} else {
			int secondTime = totalSeconds % 60;
			int minute = totalSeconds / 60;

			if (minute < 60) {
				durationText.setText(String.format("%02d:%02d", minute, secondTime));
			} else {
				int hour = minute / 60;
				minute %= 60;
				durationText.setText(String.format("%02d:%02d:%02d", hour, minute, secondTime));
			}
			if (!TextUtils.isEmpty(durationText.getText())) {
				durationText.setVisibility(View.VISIBLE);
				durationText.setBackgroundResource(R.drawable.ad_pic_number_bg);
			} else {
				durationText.setVisibility(View.GONE);
			}
		}

		loadImage(largeImage, adCard.getImageUrl(), 0);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IBaseEvent mixedEvent) {
		// The instanceof test already rejects null, so only a FlagEvent with firstFlag set
		// restores the cover.
		if (mixedEvent != null && mixedEvent instanceof FlagEvent) {
			FlagEvent event = (FlagEvent) mixedEvent;
			if (event.firstFlag) {
				resetCover();
			}
		}
	}

	@Override
	public void setItemData(AdActionListener adListener, int parentPosition, CardItem item,
			boolean isFirst, boolean isLast) {
		super.setItemData(adListener, parentPosition, item, isFirst, isLast);
	}

	public void checkAutoPlay() {
		String type = NetworkUtil.getNetworkTypeName();

		// The network type name is compared with "wifi" ignoring case.
		boolean isWifi = "wifi".equalsIgnoreCase(type);

		// Auto play needs three things: a template other than 241, a controller that is not busy,
		// and either wifi or a pending switch on the controller.
		if (adCard.getTemplate() != 241
				&& !VideoPlaybackController.getInstance().isBusy()
				&& (isWifi || VideoPlaybackController.getInstance().isPendingSwitch())) {
			int preWidth = largeImage.getMeasuredWidth();
			// startPlayback passes the cover's measured size to the controller. If the width or
			// height is still 0, playback is deferred to a layout listener.
			if (largeImage.getMeasuredHeight() == 0 || preWidth == 0) {
				getViewTreeObserver().addOnGlobalLayoutListener(new AdTemplate41LayoutListener(this));
			} else {
				startPlayback(true);
			}
		}
	}

	/**
	 * Static entry point to the private startPlayback; nowifi is passed through as autoPlay.
	 */
	public static boolean playVideo(AdCardTemplate41 t, boolean nowifi) {
		return t.startPlayback(nowifi);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dismissMenu();

		final int id = v.getId();
		// Action type 1 with a video URL opens the full-screen video on any click except the
		// toggle. Every other card goes through the per-id branches below.
		if (adCard != null && adCard.getActionType() == 1
				&& !TextUtils.isEmpty(adCard.videoUrl)) {
			if (id == R.id.btnToggle) {
				showToggleMenu(anchorView.getRootView(), findViewById(R.id.btnToggle));
			} else {
				if (dialog != null && dialog.isShowing()) {
					dismissDialog();
				} else {
					// When the controller's tag already matches this video URL the click does
					// nothing more. The trace exit is called before returning so that enter and
					// exit stay paired.
					if (VideoPlaybackController.getInstance().isTagMatch(adCard.videoUrl, false)) {
						NBSEventTraceEngine.onClickEventExit();
						return;
					}
					// Before navigating, the click, the video start (with time and tracking info)
					// and the video play are each reported, the last two with fresh UUIDs. Any
					// inline video is then stopped, and the route receives adCard as an extra.
					long startTime = System.currentTimeMillis();
					String actionId = UUID.randomUUID().toString();
					AdActionHelper.reportClick(adCard, true, actionId);
					AdActionHelper.reportVideoStart(adCard, startTime, adCard.getTrackingInfo());
					String id2 = UUID.randomUUID().toString();
					AdActionHelper.reportVideoPlay(adCard, id2);
					VideoPlaybackController.getInstance().stopCurrent();
					RouteNavigator.getInstance().build("/m/advideo").withExtra("ad_card", adCard).start(getContext());
				}
			}
		} else {
			if (id == R.id.video_play_button) {
				if (adCard != null && !TextUtils.isEmpty(adCard.videoUrl)) {
					// The play is reported only when startPlayback returns true.
					if (startPlayback(false)) {
						String id2 = UUID.randomUUID().toString();
						AdActionHelper.reportVideoPlay(adCard, id2);
					}
				}
			} else if (id == R.id.btnToggle) {
				showToggleMenu(anchorView.getRootView(), findViewById(R.id.btnToggle));
			} else {
				// An open dialog is dismissed first, and that click goes no further.
				if (dialog != null && dialog.isShowing()) {
					dismissDialog();
				} else {
					// Only the summary and bottom-panel ids report a click and open the ad; any
					// other id does nothing here.
					if (id == R.id.summary || id == R.id.bottom_ad_panel) {
						reportClick();
						openAd();
					}
				}
			}
		}

		NBSEventTraceEngine.onClickEventExit();
	}

	private VideoItem.AdRecordType getVideoType() {
		// Template 41 is recorded as AD_FLOW; every other template as AD_LARGE.
		return adCard.getTemplate() == 41 ? VideoItem.AdRecordType.AD_FLOW : VideoItem.AdRecordType.AD_LARGE;
	}

	/**
	 * autoPlay true calls setPlaybackTarget and false calls startPlayback. Both pass the cover,
	 * the play button, the measured size and a fresh record. The context is cast to Activity, so
	 * the card must be inflated with an Activity context.
	 */
	private boolean startPlayback(boolean autoPlay) {
		VideoItem info = AdRecordFactory.createRecord(adCard, getVideoType(), autoPlay, true);
		return autoPlay ? VideoPlaybackController.getInstance().setPlaybackTarget((Activity) getContext(), largeImage,
				playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), info) :
				VideoPlaybackController.getInstance().startPlayback((Activity) getContext(), largeImage,
						playButton, largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), info);
	}
}
