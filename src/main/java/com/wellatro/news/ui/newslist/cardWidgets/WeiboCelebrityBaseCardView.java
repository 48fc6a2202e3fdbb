/*
 * Shared base for celebrity microblog cards. It binds the author header, the like and comment
 * counts, and the like, toggle and write-comment controls, and it routes their clicks. Each
 * constructor calls the subclass hook initSubViews before the base's own view lookup, so a
 * subclass must inflate its layout there. setItemData accepts only WeMediaCard items, fills the
 * shared views in bindData, then passes control to the subclass through updateSubView. While the
 * view is attached to a window, it listens on the default EventBus for FollowEvent and copies the
 * like state for its own doc.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionReporter;
import unnamed.CardActionHelper;
import unnamed.Channel;
import unnamed.ChannelStorage;
import unnamed.DislikePopup;
import unnamed.FollowEvent;
import unnamed.GlobalDataCache;
import unnamed.ImageUrlUtil;
import unnamed.ChannelManager;
import unnamed.LikeAnimationController;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.WeMediaCard;
import unnamed.WeiboCelebrityCardListener;

@NBSInstrumented
public abstract class WeiboCelebrityBaseCardView extends YdLinearLayout implements View.OnClickListener {
  /**
   * Set by the subclass in initSubViews. The "normal" branch of handleAction casts it to Activity.
   */
  protected Context hostContext;
  protected boolean initialized;
  protected YdTextView nameText;
  protected YdTextView thumbDescText;
  protected YdTextView commentDescText;
  protected YdTextView thumbUpText;
  protected YdTextView writeCommentText;
  protected YdRoundedImageView profileImage;
  protected YdNetworkImageView profileVIcon;
  protected YdRelativeLayout headerPanel;
  private View toggleButton;
  /**
   * Drives the Lottie like animation and also serves as a like click source.
   */
  private LikeAnimationController likeHelper;
  protected NewsListHost channelContext = null;
  /**
   * Null until setItemData accepts a WeMediaCard. The click paths and the event handler read it
   * directly.
   */
  public WeMediaCard itemData = null;

  /**
   * Public static entry to the private notifyRefresh. notifyRefresh records the doc as deleted and
   * asks the host to animate the card away.
   */
  public static void refreshView(WeiboCelebrityBaseCardView cardView) {
    cardView.notifyRefresh();
  }

  /**
   * initSubViews runs before bindViews so the subclass has inflated the layout the lookups need.
   * Subclass field initializers have not run yet at this point, because Java assigns them only
   * after the super constructor returns.
   */
  public WeiboCelebrityBaseCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initSubViews(context);
    bindViews();
  }

  public WeiboCelebrityBaseCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initSubViews(context);
    bindViews();
  }

  public WeiboCelebrityBaseCardView(Context context) {
    this(context, null);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    EventBus.getDefault().unregister(this);
    super.onDetachedFromWindow();
  }

  public void setItemData(NewsListHost channelContext, NewsItem2 itemData) {
    this.channelContext = channelContext;
    // channelContext is updated even when the item is rejected. The subclass hook runs only for an
    // accepted item.
    if (itemData == null || !(itemData instanceof WeMediaCard)) {
      return;
    }
    this.itemData = (WeMediaCard) itemData;
    bindData();
    updateSubView();
  }

  /**
   * This method is private, so the subclass's private bindViews does not override it; each class
   * runs its own version.
   */
  private void bindViews() {
    headerPanel = (YdRelativeLayout) findViewById(R.id.weibo_header_panel_bg);
    profileImage = (YdRoundedImageView) findViewById(R.id.weibo_card_profile);
    profileVIcon = (YdNetworkImageView) findViewById(R.id.weibo_card_profile_v_icon);
    nameText = (YdTextView) findViewById(R.id.weibo_card_name);
    toggleButton = findViewById(R.id.btnToggle);
    thumbDescText = (YdTextView) findViewById(R.id.thumb_desc);
    commentDescText = (YdTextView) findViewById(R.id.comment_desc);
    thumbUpText = (YdTextView) findViewById(R.id.thumb_up);
    writeCommentText = (YdTextView) findViewById(R.id.write_comment);
    headerPanel.setOnClickListener(this);
    toggleButton.setOnClickListener(this);
    thumbUpText.setOnClickListener(this);
    writeCommentText.setOnClickListener(this);
    likeHelper = new LikeAnimationController(null, (LottieAnimationView)
            findViewById(R.id.like));
    likeHelper.setOnClickListener(this);
  }

  private void bindData() {
    // Counts get a fixed suffix after the number; for example, likeCount 12 becomes "12" followed
    // by the suffix character.
    thumbDescText.setText(String.valueOf(itemData.likeCount + "赞"));
    commentDescText.setText(String.valueOf(itemData.commentCount + "评"));
    profileImage.setOval(true);
    profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    profileImage.setImageUrl(itemData.profileImageUrl, 4, true, true);
    profileVIcon.setImageResource(ImageUrlUtil.getSmallRoundBadgeRes(itemData.channel.plusV));
    nameText.setText(itemData.userName);
    // bindData and the event handler pass false as the second argument here, while a user click
    // passes true.
    likeHelper.setHighlighted(itemData.isLiked, false);
    if (itemData.isLiked) {
      thumbUpText.setText("已赞");
    } else {
      thumbUpText.setText("赞一个");
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.btnToggle:
        showPopup(toggleButton.getRootView(), findViewById(R.id.btnToggle));
        break;
      // The Lottie like view and the thumb_up label share one handler.
      case R.id.like:
      case R.id.thumb_up:
        onLikeClick(v);
        break;
      case R.id.weibo_header_panel_bg:
        openDetail();
        break;
      case R.id.write_comment:
        // Passes the same key that handleAction matches to open the comment box.
        handleAction("iputbox");
        break;
      default:
        break;
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  private void showPopup(View rootview, View anchor) {
    DislikePopup popup = new DislikePopup(getContext(), itemData);
    popup.setSelectListener(new WeiboCelebrityCardListener(this));
    popup.show(rootview, anchor);
  }

  private void notifyRefresh() {
    // The doc is added to the global deleted set before the host animates the card out, and
    // channelContext must be non-null at this point.
    GlobalDataCache.getInstance().addDeletedDoc(itemData);
    channelContext.animateDismiss(this, itemData.docId);
  }

  /**
   * After thumbUp, this method reads itemData.isLiked and likeCount, so the highlight, label and
   * count show whatever state thumbUp leaves on the item. setCountText writes the formatted count,
   * which is then read back and given the suffix. If the count comes back empty, "0" plus the
   * suffix is shown.
   */
  private void onLikeClick(View anchor) {
    CardActionHelper.thumbUp(getContext(), itemData,
            98,
            "tweet_picture", anchor,
            thumbDescText, 0, 0, 0, 0);
    likeHelper.setHighlighted(itemData.isLiked, true);
    if (itemData.isLiked) {
      thumbUpText.setText("已赞");
    } else {
      thumbUpText.setText("赞一个");
    }
    CardActionHelper.setCountText(thumbDescText, itemData.likeCount);
    String desc = thumbDescText.getText().toString();
    if (TextUtils.isEmpty(desc)) {
      thumbDescText.setText("0赞");
    } else {
      thumbDescText.setText(String.valueOf(desc + "赞"));
    }
  }

  protected void openDetail() {
    Channel celebrityChannel = itemData.channel;
    // The channel page opens only when the item carries a channel, but the click is reported in
    // both cases.
    if (celebrityChannel != null) {
      String url = ChannelStorage.buildChannelUrl(celebrityChannel);
      HipuWebViewActivity.launchActivity(getContext(), url, "transparent", "", null, null);
    }

    Channel channel =
            ChannelManager.getInstance().getChannelById(itemData.channelFromId,
                    "g181");
    // Stays empty when the lookup finds no channel, and that empty value is what gets reported.
    String channelId = "";
    if (channel != null)
      channelId = channel.channelId;

    new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL)
            .setPage(Page.NavibarHomeActivity).setCard(Card.tweet_picture)
            .setChannelFromId(itemData.channelFromId)
            .setChannelId(channelId)
            .setImpressionId(itemData.impId).send();
  }

  public void handleAction(String clickType) {
    // A final local with a literal initializer is a compile-time constant, which is what lets it
    // be used as a case label below.
    final String actionId = "iputbox";
    String channelId = "";
    Channel channel = ChannelManager.getInstance().getChannelById(
            itemData.channelFromId, "g181");
    if (channel != null)
      channelId = channel.channelId;
    // Values other than "normal" and the comment-box key do nothing. Switching on a null String
    // throws NullPointerException.
    switch (clickType) {
      case "normal":
        // The list's data source is stored on the application before NewsActivity launches.
        HipuApplication.getInstance().mTempDataSource = this.channelContext.getDataSource();
        NewsActivity.launchActivity((Activity) hostContext, itemData.docId, 0, 0, null, null, null, null, null,
                NewsItem2.ContentType.News, 0, null, itemData.launchSource);
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DOC)
                .setPage(Page.NavibarHomeActivity)
                .setCard(Card.tweet_picture)
                .setChannelFromId(itemData.channelFromId)
                .setChannelId(channelId)
                .setDocId(itemData.docId)
                .setGroupFromId(itemData.groupFromId)
                .setGroupId(itemData.groupId)
                .setImpressionId(itemData.impId).send();
        break;
      case actionId:
        // Unlike the "normal" branch, this one launches from getContext() and passes the
        // impression id and an extras bundle.
        Bundle extras = new Bundle();
        extras.putInt("pop_write_comment_window", 1);
        NewsActivity.launchActivity((Activity) getContext(), itemData.docId, 0, 0, null, null, null, null,
                itemData.impId, NewsItem2.ContentType.News, 0, itemData.launchSource, extras);
        new ActionReporter.ActionBuilder(ActionMethod.REPLY_DIRECT_COMMENT)
                .setPage(Page.NavibarHomeActivity)
                .setCard(Card.tweet_picture)
                .setActionId("inputbox")
                .setChannelFromId(itemData.channelFromId)
                .setChannelId(channelId)
                .setDocId(itemData.docId)
                .setImpressionId(itemData.impId).send();
        break;
      default:
        break;
    }
  }

  /**
   * Sticky main-thread subscriber. It copies like and thumb-down state for the same doc, then
   * refreshes the like display.
   */
  @SuppressWarnings("unused")
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(FollowEvent event) {
    if (event == null) return;
    // TextUtils.equals counts two nulls as equal, so a null doc id on both the event and the item
    // also matches.
    if (TextUtils.equals(event.getDocId(), itemData.docId)) {
      itemData.isLiked = event.getFollowState();
      itemData.likeCount = event.getLikeCount();
      itemData.isThumbedDown = event.getSubscribeState();
      itemData.thumbDownCount = event.getSubscribeCount();
      likeHelper.setHighlighted(itemData.isLiked, false);
      thumbUpText.setText(itemData.isLiked ? "已赞" : "赞一个");
      thumbDescText.setText(String.valueOf(itemData.likeCount + "赞"));
    }
  }

  /**
   * Called from the constructors before the base view lookup. Implementations must inflate the
   * layout that holds the shared ids.
   */
  protected abstract void initSubViews(Context context);

  /**
   * Called at the end of each accepted setItemData, after the shared fields are filled.
   */
  protected abstract void updateSubView();
}
