/*
 * Shows one audio item in the news list. The card is backed by either an AudioDoc or an
 * EcAudioCard; each setItemData overload sets one of them and clears the other. bindData,
 * isImageDisabled and the read-state check all choose whichever one is set. Click handling lives
 * in separate listener classes that reach this card's private state through the static accessors
 * and call openNews, which launches NewsActivity for cardData.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.AudioClickListener;
import unnamed.AudioDoc;
import unnamed.CardItem;
import unnamed.EcAudioCard;
import unnamed.GlobalDataCache;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.PlayAudioClickListener;

public class AudioCardView extends NewsBaseCardView implements ListPaddingManager.LayoutIdProvider {

	/**
	 * Constructor context, returned by getHostContext for the outside listener classes.
	 */
	private Context context2;
	private YdNetworkImageView newsImage;
	/**
	 * After either setItemData overload, at most one of these two fields is non-null.
	 */
	private AudioDoc audioItem = null;
	private EcAudioCard audioItemAlt = null;
	private LinearLayout audioRoot;
	private YdFrameLayout imageFrame = null;

	public AudioCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		context2 = context;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AudioCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		context2 = context; 
	}
	
	public AudioCardView(Context context) {
		this(context, null);
		context2 = context;
	}
	
	/**
	 * Guards initViews so that super.initViews, the view lookups and the audioRoot listener run
	 * only once per view instance.
	 */
	private boolean viewsInitialized = false;
	
	@Override
	public void initViews() {
		if (!viewsInitialized) {
			viewsInitialized = true;
			super.initViews();
			imageFrame = (YdFrameLayout) findViewById(R.id.news_image_frame);
			audioRoot = (LinearLayout) findViewById(R.id.audioRoot);
			newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
			audioRoot.setOnClickListener(new AudioClickListener(this));
		}
	}	
	
	@Override
	public void bindData() {
		super.bindData();
		// imageFrame is treated as optional and null-checked, while newsImage is assumed present.
		if (isImageDisabled()) {
			if (imageFrame != null) {
				imageFrame.setVisibility(View.GONE);
			}
			newsImage.setVisibility(View.GONE);
		} else {
			if (imageFrame != null) {
				imageFrame.setVisibility(View.VISIBLE);
			}
			applyImageSize(newsImage);
			newsImage.setVisibility(View.VISIBLE);
			// This branch runs only when isImageDisabled is false, which requires one item to be
			// set with a non-empty URL, so the ternary never sees both items null.
			loadImage(newsImage, (audioItem != null ? audioItem.imageUrl : audioItemAlt.imageUrl), 4, true);
		}
		
		// Stays false when neither item is set.
		boolean titleVisited = false;
		
		if (audioItem != null) {
			titleVisited = GlobalDataCache.getInstance().isVisited(audioItem.docId);
		} else if (audioItemAlt != null) {
			titleVisited = GlobalDataCache.getInstance().isVisited(audioItemAlt.docId);
		}
		
		setTitleReadState(titleView, titleVisited);
		
		// Tapping the image plays audio only for AudioDoc cards; EcAudioCard cards get no image
		// listener here.
		if (audioItemAlt == null) {
			newsImage.setOnClickListener(new PlayAudioClickListener(this));
		}
	}
	
	/**
	 * Static accessors let the listener classes read this card's private fields.
	 */
	static public AudioDoc getAudioItem(AudioCardView card) {
		return card.audioItem;
	}
	static public EcAudioCard getAudioItemAlt(AudioCardView card) {
		return card.audioItemAlt;
	}
	
	static public Context getHostContext(AudioCardView card) {
		return card.context2;
	}
	
	public void setItemData(NewsListHost host, CardItem data, AudioDoc item, int position) {
		listHost = host;
		itemData = data;
		audioItem = item;
		// Clears the other source so bindData and isImageDisabled pick this AudioDoc.
		audioItemAlt = null;
		audioItem.position = item.position;

		// The base setItemData receives false and 0, not the position argument.
		super.setItemData(listHost, itemData, false, 0);
	}
	
	public void setItemData(NewsListHost host, CardItem data, EcAudioCard item, int position) {
		listHost = host;
		itemData = data;
		audioItem = null;
		audioItemAlt = item;

		super.setItemData(listHost, itemData, false, 0);
	}

	boolean extraFlag = false;
	
	/**
	 * Entry point used by the click listeners to open the audio page.
	 */
	static public void openNews(AudioCardView audio) {
		audio.registerEvents();
	}
	
	private void registerEvents() {
		// Does nothing when the base card has no cardData.
		if (cardData == null)
			return;

		// cardData.docId is sent as both docid and listItemId, and cardData.logMeta under both
		// log_meta_for_audio and logmeta.
		Intent intent = new Intent(getContext(), NewsActivity.class); 
		intent.putExtra("docid", cardData.docId);
		intent.putExtra("pageType", NewsItem2.ContentType.Audio);
		intent.putExtra("source_type", listHost.getSourceType());
		intent.putExtra("channelid", listHost.getChannelId());
		intent.putExtra("keywords", listHost.getKeyword());
		intent.putExtra("wordId", listHost.getWordId());
		intent.putExtra("sourcename", listHost.getSourceName());
		intent.putExtra("listItemId", cardData.docId);
		intent.putExtra("log_meta_for_audio", cardData.logMeta);
		intent.putExtra("impid", cardData.impId);
		intent.putExtra("logmeta", cardData.logMeta);
		// push_meta is attached only when the host has push metadata with a non-empty pushId.
		if (listHost.getPushMeta() != null && !TextUtils.isEmpty(listHost.getPushMeta().pushId)) {
			intent.putExtra("push_meta", listHost.getPushMeta());
		}
		if (listHost.getDataSource() != null) {
		    // The data source travels through an application field, not through the intent.
		    HipuApplication.getInstance().mTempDataSource = listHost.getDataSource();
		}
		listHost.launchIntent(intent, R.anim.slide_in_right, R.anim.stay, -1);
		
	}
	
	@Override
	protected boolean isImageDisabled() {
		HipuApplication.getInstance();
		
		// The image counts as disabled unless image download is allowed and the set item has a
		// non-empty URL. With download allowed and audioItem.imageUrl empty the result is true;
		// with neither item set it falls through to true.
		if (HipuApplication.shouldDownloadImage()) {
			if (audioItem != null) {
				return TextUtils.isEmpty(audioItem.imageUrl);
			} else if (audioItemAlt != null) {
				return TextUtils.isEmpty(audioItemAlt.imageUrl);
			}
		}
		
		return true;
	}

	@Override
	public int getLayoutId() {
		// Standard layout; getNewStyleId supplies the new-style variant.
		return R.layout.audio_card;
	}

	@Override
	public int getNewStyleId() {
		return R.layout.audio_card_ns;
	}
}
