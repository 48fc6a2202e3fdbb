/*
 * Shows three audio documents from one DocumentList as three tappable rows in a single card.
 * initViews takes the list from itemData, captures its first three documents, builds a NewsItem3
 * for the card from the first one, and finds and wires the row views. bindData then fills each
 * row's round image, title, read state and duration. A row tap comes back through
 * performItemClick, which opens NewsActivity for that row's document and then logs the click. The
 * static getters let the three row listener classes reach the private titles and items.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AudioDoc;
import unnamed.AudioListFirstTabClickListener;
import unnamed.AudioListSecondTabClickListener;
import unnamed.AudioListThirdTabClickListener;
import unnamed.DateUtil;
import unnamed.DocumentList;
import unnamed.GlobalDataCache;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsItem3;
import unnamed.PopupTips;
import unnamed.RealtimeLogRequest;

public class AudioListCardView extends NewsBaseCardView implements ListPaddingManager.ViewLayoutProvider {

	private YdRelativeLayout audioContainer1;
	private YdRelativeLayout audioContainer2;
	private YdRelativeLayout audioContainer3;

	private YdTextView time1;
	private YdTextView time2;
	private YdTextView time3;
	private YdRoundedImageView audioImage1;
	private YdRoundedImageView audioImage2;
	private YdRoundedImageView audioImage3;
	private YdTextView title1;
	private YdTextView title2;
	private YdTextView title3;

	private AudioDoc item1;
	private AudioDoc item2;
	private AudioDoc item3;
	Context context3;

	/**
	 * Kept across calls; a call whose itemData holds no DocumentList reuses the previously
	 * captured list.
	 */
	DocumentList audioList;

	public AudioListCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context3 = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AudioListCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context3 = context;
	}

	public AudioListCardView(Context context) {
		this(context, null);
		this.context3 = context;
	}

	/**
	 * Static accessors used by the per-row click listener classes.
	 */
	static public YdTextView getTitle1(AudioListCardView card) {
		return card.title1;
	}

	static public void performItemClick(AudioListCardView card, AudioDoc item) {
		card.handleItemClick(item);
	}

	static public AudioDoc getItem1(AudioListCardView card) {
		return card.item1;
	}

	static public YdTextView getTitle2(AudioListCardView card) {
		return card.title2;
	}

	static public AudioDoc getItem2(AudioListCardView card) {
		return card.item2;
	}

	static public YdTextView getTitle3(AudioListCardView card) {
		return card.title3;
	}

	static public AudioDoc getItem3(AudioListCardView card) {
		return card.item3;
	}

	private boolean viewsInitialized = false;

	@Override
	public void initViews() {
		// audioList is refreshed from itemData on every call, and items and views are captured
		// on every call that finds a DocumentList.
		if (itemData != null && itemData.content instanceof DocumentList) {
			audioList = (DocumentList) itemData.content;
		}
		// Returns before any view lookup, so bindData may run only after some call has found a
		// list.
		if (audioList == null) {
			return;
		}
		viewsInitialized = true;

		// Requires at least three documents; any beyond the third are not shown.
		item1 = audioList.documents.get(0);
		item2 = audioList.documents.get(1);
		item3 = audioList.documents.get(2);

		// the first audio stands for the whole card
		cardData = new NewsItem3();

		// Only item1 feeds cardData; the second and third documents add nothing to it.
		cardData.docId = item1.docId;
		cardData.summary = item1.summary;
		cardData.cardType = 62;
		cardData.date = item1.date;
		cardData.source = item1.source;
		cardData.imageUrls = item1.imageUrls;
		cardData.imageUrl = item1.imageUrl;

		audioContainer1 = (YdRelativeLayout) findViewById(R.id.audio1);
		audioContainer2 = (YdRelativeLayout) findViewById(R.id.audio2);
		audioContainer3 = (YdRelativeLayout) findViewById(R.id.audio3);

		// Each row gets its own listener class, each constructed with this card.
		audioContainer1.setOnClickListener(new AudioListFirstTabClickListener(this));
		audioContainer2.setOnClickListener(new AudioListSecondTabClickListener(this));
		audioContainer3.setOnClickListener(new AudioListThirdTabClickListener(this));

		audioImage1 = (YdRoundedImageView) findViewById(R.id.audio1_image);
		audioImage2 = (YdRoundedImageView) findViewById(R.id.audio2_image);
		audioImage3 = (YdRoundedImageView) findViewById(R.id.audio3_image);
		title1 = (YdTextView) findViewById(R.id.audio1_title);
		title2 = (YdTextView) findViewById(R.id.audio2_title);
		title3 = (YdTextView) findViewById(R.id.audio3_title);
		time1 = (YdTextView) findViewById(R.id.audio1_time);
		time2 = (YdTextView) findViewById(R.id.audio2_time);
		time3 = (YdTextView) findViewById(R.id.audio3_time);
	}

	@Override
	public void bindData() {
		// The three images are set to oval on every bind.
		audioImage1.setOval(true);
		audioImage2.setOval(true);
		audioImage3.setOval(true);
		audioImage1.setImageUrl("no_such_url", 3, true);
		audioImage1.setImageUrl(item1.imageUrls.get(0), 3, !TextUtils.isEmpty(item1.imageUrls
				.get(0)) && item1.imageUrls.get(0).startsWith("http"), true);
		title1.setText(item1.title);

		boolean titleRead1 = GlobalDataCache.getInstance().isVisited(
				item1.docId);

		setTitleReadState(title1, titleRead1);

		audioImage2.setImageUrl("no_such_url", 3, true);
		audioImage2.setImageUrl(item2.imageUrls.get(0), 3, !TextUtils.isEmpty(item2.imageUrls
				.get(0)) && item2.imageUrls.get(0).startsWith("http"), true);
		title2.setText(item2.title);

		boolean titleRead2 = GlobalDataCache.getInstance().isVisited(
				item2.docId);

		setTitleReadState(title2, titleRead2);

		audioImage3.setImageUrl("no_such_url", 3, true);
		audioImage3.setImageUrl(item3.imageUrls.get(0), 3, !TextUtils.isEmpty(item3.imageUrls
				.get(0)) && item3.imageUrls.get(0).startsWith("http"), true);
		title3.setText(item3.title);

		boolean titleRead3 = GlobalDataCache.getInstance().isVisited(
				item3.docId);

		setTitleReadState(title3, titleRead3);

		// Durations are formatted by DateUtil.formatDuration for each row.
		time1.setText(DateUtil.formatDuration(item1.duration));
		time2.setText(DateUtil.formatDuration(item2.duration));
		time3.setText(DateUtil.formatDuration(item3.duration));
	}

	/**
	 * Opens the page first, then bumps the popup-tips launch count, sends a realtime click log and
	 * reports exposure for the same item.
	 */
	private void handleItemClick(AudioDoc item) {
		openNewsActivity(item);

		PopupTips.getInstance().incrementLaunchCount();
		// The request is built with null, filled by reportCardClick with the item's ids and meta,
		// then sent by execute.
		RealtimeLogRequest req = new RealtimeLogRequest(null);
		req.reportCardClick(item.docId, item.sourceChannelId, item.impId,
				item.meta);
		req.execute();

		listHost.reportExposure(item);
	}

	/**
	 * Same extras as the single-audio card, but taken from the tapped item instead of cardData;
	 * tapping row 2 sends item2.docId as docid.
	 */
	private void openNewsActivity(AudioDoc item) {
		Intent intent = new Intent(getContext(), NewsActivity.class); 
		intent.putExtra("docid", item.docId);
		intent.putExtra("pageType", NewsItem2.ContentType.Audio);
		intent.putExtra("source_type", listHost.getSourceType());
		intent.putExtra("channelid", listHost.getChannelId());
		intent.putExtra("keywords", listHost.getKeyword());
		intent.putExtra("wordId", listHost.getWordId());
		intent.putExtra("sourcename", listHost.getSourceName());
		intent.putExtra("listItemId", item.docId);
		intent.putExtra("log_meta_for_audio", item.logMeta);
		intent.putExtra("impid", item.impId);
		intent.putExtra("logmeta", item.logMeta);
		if (listHost.getPushMeta() != null && !TextUtils.isEmpty(listHost.getPushMeta().pushId)) {
			intent.putExtra("push_meta", listHost.getPushMeta());
		}
		if (listHost.getDataSource() != null) {
		    HipuApplication.getInstance().mTempDataSource = listHost.getDataSource();
		}
		listHost.launchIntent(intent, R.anim.slide_in_right, R.anim.stay, -1);
	}
	
	@Override
	public void setTitleRead(boolean isVisited) {
		try {
			boolean titleRead1 = GlobalDataCache.getInstance().isVisited(
					item1.docId);

			setTitleReadState(title1, titleRead1);

			boolean titleRead2 = GlobalDataCache.getInstance().isVisited(
					item2.docId);

			setTitleReadState(title2, titleRead2);

			boolean titleRead3 = GlobalDataCache.getInstance().isVisited(
					item3.docId);
			setTitleReadState(title3, titleRead3);
		} catch (NullPointerException npe) {
			// items or views not bound yet
		}
	}

	@Override
	public void onInflated() {
		ListPaddingManager.getInstance().applyPadding((View) this);		
	}

	@Override
	public int getLayoutResId() {
		return R.layout.audio_list_card_view;
	}
}
