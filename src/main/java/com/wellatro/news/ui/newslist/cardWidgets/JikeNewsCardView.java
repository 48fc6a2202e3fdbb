/*
 * Binds a news-list card that shows text, up to three pictures, like and comment counts, and a
 * menu button that opens a dislike popup. initLayout sets up the views and click listeners once,
 * guarded by dataReady. bindViews then fills them from itemData, so it relies on initLayout having
 * run first. Picture sizing goes through fitPicSize, which returns two factors for the container
 * and also writes a state code onto the image it is given. dislike removes the card through local
 * storage, a shared cache, the list listener and event logging.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.ShrinkTextView2;
import com.wellatro.news.R;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AnalyticsHelper;
import unnamed.ArticleImage;
import unnamed.CardActionHelper;
import unnamed.DislikeNewsRequest;
import unnamed.DislikePopup;
import unnamed.EventReporter;
import unnamed.FavoriteCursorMapper;
import unnamed.GlobalDataCache;
import unnamed.JikeNewsCardCallback;
import unnamed.JikeNewsPicItemListener;
import unnamed.ListPaddingManager;

@NBSInstrumented
public class JikeNewsCardView extends JikeBaseCardView implements ListPaddingManager.ViewLayoutProvider {
    private ShrinkTextView2 contentView;
    private JikePicContainer picContainer;
    private ImageView toggleButton;
    private YdTextView commentInfoView;
    private YdTextView thumbInfoView;

    public JikeNewsCardView(Context context) {
        super(context);
    }

    public JikeNewsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JikeNewsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initLayout(Context context) {
        // dataReady makes this a one-time setup: later calls return at once, so listeners are not
        // attached twice.
        if (!dataReady) {
            dataReady = true;
            // Comment and thumb-up actions are switched off for this card type before any views
            // are looked up.
            commentEnabled = false;
            thumbUpEnabled = false;
            thumbUpSubSource = 17;
            this.context = context;
            ListPaddingManager.getInstance().applyPadding(this);
            contentView = (ShrinkTextView2) findViewById(R.id.jike_content);
            picContainer = (JikePicContainer) findViewById(R.id.jike_pic_container);

            // Must run before bindViews, because postArticleCleared writes into the count views
            // looked up here.
            toggleFollow();

            // Long text is cut to three lines here, against five on the picture-only card.
            contentView.setMaxLines(3);
            findViewById(R.id.jike_content_container).setOnClickListener(this);
            // Taps on single pictures go to a separate listener that holds this card.
            picContainer.setOnChildClickListener(new JikeNewsPicItemListener(this));
        }
    }

    private void toggleFollow() {
        thumbInfoView = (YdTextView) findViewById(R.id.thumb_info);
        commentInfoView = (YdTextView) findViewById(R.id.comment_info);
        toggleButton = (ImageView) findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    /**
     * setCountText first formats the number into the view, and the suffix is then appended to that
     * text, so the two steps must stay in this order. A like count of zero or below shows a
     * literal zero, while a comment count of zero or below hides the comment view instead.
     */
    private void postArticleCleared() {
        if (itemData.upCount > 0) {
            CardActionHelper.setCountText(thumbInfoView, itemData.upCount);
            CharSequence thumbCountTextWithComma = thumbInfoView.getText();
            thumbInfoView.setText(thumbCountTextWithComma + "赞");
        } else {
            thumbInfoView.setText("0赞");
        }
        if (itemData.commentCount > 0) {
            commentInfoView.setVisibility(View.VISIBLE);
            CardActionHelper.setCountText(commentInfoView, itemData.commentCount);
            CharSequence commentCountTextWithComma = commentInfoView.getText();
            commentInfoView.setText(commentCountTextWithComma + "评");
        } else {
            commentInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindViews() {
        if (!TextUtils.isEmpty(itemData.content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(itemData.content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // With no image list the picture container is not touched, so it keeps whatever it showed
        // before. A list of one gets fitted sizes, two or three are shown as they are, and longer
        // lists show only their first three; an empty list takes the middle branch.
        if (itemData.images != null) {
            if (itemData.images.size() == 1) {
                PointF sizeState = fitPicSize(itemData.images.get(0));
                picContainer.setData(itemData.images, sizeState.x, sizeState.y);
            } else if (itemData.images.size() <= 3) {
                picContainer.setData(itemData.images);
            } else {
                picContainer.setData(itemData.images.subList(0, 3));
            }
            // PIC_COUNT carries the full list size, not the number shown: seven images show three
            // but report 7.
            Bundle bundle = new Bundle();
            bundle.putInt("PIC_COUNT", itemData.images.size());
            picContainer.setExtraInfo(bundle);
        }
        postArticleCleared();
    }

    /**
     * Picks two size factors from the height-to-width ratio and stores a matching state code on
     * the image itself. For an image 600 wide and 900 high the ratio is 1.5, giving 0.5 and
     * 1.3333334 with state 3; 900 by 600 gives 0.6666667 and 0.75 with state 1; a square gives 0.5
     * and 1.0 with state 2. A null image, null size or width of zero or less returns -1, -1 and
     * leaves state unchanged.
     */
    private PointF fitPicSize(ArticleImage sPic) {
        PointF sizeState = new PointF();
        sizeState.set(-1, -1);
        if (sPic != null && sPic.size != null && sPic.size.width > 0) {
            float ratio = ((float) sPic.size.height) / sPic.size.width;
            if (ratio > 1) {
                sizeState.set(0.5F, 1.3333334F);
                sPic.state = 3;
            } else if (ratio < 1) {
                sizeState.set(0.6666667F, 0.75F);
                sPic.state = 1;
            } else {
                sizeState.set(0.5F, 1.0F);
                sPic.state = 2;
            }
        }
        return sizeState;
    }

    /**
     * Removes the card locally, reports to the server only when asked, then records the deletion,
     * notifies the list and logs it. itemData.mediaInfo must be non-null, because its id is read on
     * every path.
     */
    public void dislike(boolean reactWithServerReport) {
        FavoriteCursorMapper.deleteCard(itemData);
        if (reactWithServerReport) {
            DislikeNewsRequest req = new DislikeNewsRequest(null);
            // Arguments are the doc id, channel id, this card's share sub-source, -1 and false,
            // then a null, the log metadata and the impression id.
            req.setDislikeParams(itemData.docId, itemData.mediaInfo.channelId, shareSubSource, -1, false, null, itemData.logMeta, itemData.impId);
            req.dispatch();
        }

        GlobalDataCache.getInstance().addDeletedDoc(itemData);
        listener.animateDismiss(this, itemData.docId);
        ContentValues values = new ContentValues();
        values.put("actionSrc", "newsListView");
        values.put("option", "-1");
        values.put("channelId", itemData.mediaInfo.channelId);
        values.put("display_scope", itemData.displayScope);
        EventReporter.report(17, 16, values);
        AnalyticsHelper.trackDeleteNews(getContext(), "newsListView");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_jike_pic;
    }

    @Override
    public void onInflated() {
        // Padding is applied on inflation as well as in initLayout.
        ListPaddingManager.getInstance().applyPadding((View) this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class sees every click first; the switch then adds this card's own handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnToggle:
                DislikePopup menu = new DislikePopup(getContext(), itemData);
                menu.setSelectListener(new JikeNewsCardCallback(this));
                // The popup is anchored to the toggle button inside its root view, and its
                // selection goes to a callback holding this card.
                menu.show(toggleButton.getRootView(), toggleButton);
                break;
            case R.id.jike_content_container:
                navigateTo("normal");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
