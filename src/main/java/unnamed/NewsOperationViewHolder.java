/*
 * Runs the action bar under a news article: shares to the moments and wechat targets, opens the
 * dislike page, and toggles a like with its count. ThumbUpClickListener handles like taps and
 * ThumbUpResultCallback applies the server count. Both change the card's fields directly and then
 * call back into the refresh, save and post methods here. Like state lives in three places that
 * must agree: the card's thumbUp and thumbUpCount, the per-document state stored through
 * ChannelUtil, and the icon and text. bind must run before any tap, because every handler reads
 * card.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class NewsOperationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private View momentsView;
    private View wechatView;
    private View dislikeView;
    private View thumbUpView;
    private YdImageView thumbUpIcon;
    private LottieAnimationView thumbUpAnimView;
    private YdTextView thumbUpText;
    private YdImageView dislikeIcon;
    private YdTextView dislikeText;
    /**
     * Switches the like icon between its states, animating through the Lottie view when asked.
     */
    private LikeAnimationController thumbUpAnimator;
    private String pushId;
    /**
     * Time in milliseconds of the last accepted share tap. It starts at 0, so the first tap always
     * passes.
     */
    private long lastClickTime;
    /**
     * Sent to the dislike page. share reads its own local source type from the activity and does
     * not use this field.
     */
    private int sourceType;
    /**
     * The bound item. Click handlers and refresh methods read it without a null check.
     */
    NewsItem2 card;
    /**
     * When true, the dislike and like reports add click_source with the value from_push to their
     * context.
     */
    boolean fromPush;
    /**
     * Page id taken from a PageEnumSource context, or 0 otherwise. ThumbUpClickListener passes it
     * to the like report.
     */
    int pageEnum = 0;



    public NewsOperationViewHolder(View itemView, int sourceType, String pushId) {
        super(itemView);
        this.sourceType = sourceType;
        this.pushId = pushId;
        momentsView = itemView.findViewById(R.id.ll_newscontent_operation_moments);
        wechatView = itemView.findViewById(R.id.ll_newscontent_operation_wechat);
        dislikeView = itemView.findViewById(R.id.ll_newscontent_operation_dislike);
        thumbUpView = itemView.findViewById(R.id.ll_newscontent_operation_thumbup);
        thumbUpIcon = (YdImageView) itemView.findViewById(R.id.img_newscontent_operation_thumbup);
        thumbUpAnimView = (LottieAnimationView) itemView.findViewById(R.id.img_newscontent_operation_thumbup2);
        thumbUpText = (YdTextView) itemView.findViewById(R.id.txt_newscontent_operation_thumbup);
        dislikeIcon = (YdImageView) itemView.findViewById(R.id.img_newscontent_operation_dislike);
        dislikeText = (YdTextView) itemView.findViewById(R.id.txt_newscontent_operation_dislike);

        momentsView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        dislikeView.setOnClickListener(this);
        // The like area gets ThumbUpClickListener instead of this holder, so onClick never
        // receives its taps.
        thumbUpView.setOnClickListener(optionClickListener);

        Context context = itemView.getContext();
        // Only a context that implements PageEnumSource supplies a page id.
        if(context instanceof PageEnumSource){
            PageEnumSource source = (PageEnumSource) context;
            pageEnum = source.getPageEnumId();
        }

        thumbUpAnimator = new LikeAnimationController(thumbUpIcon, thumbUpAnimView);
        thumbUpAnimator.setIconResources(R.drawable.news_content_thumbup_h, R.drawable.news_content_thumbup,
                R.drawable.news_content_thumbup_nt);
        // Sets the default dislike icon; refreshDislikeState later swaps in the highlighted one.
        dislikeIcon.setImageResource(R.drawable.news_content_dislike2);
        ImageView wechatImg = (ImageView) itemView.findViewById(R.id.img_newscontent_operation_wechat);
        wechatImg.setImageResource(R.drawable.news_content_wechat2);
        ImageView momentsImg = (ImageView) itemView.findViewById(R.id.img_newscontent_operation_moments);
        momentsImg.setImageResource(R.drawable.news_content_moments2);
    }

    /**
     * Field initializers run right after super(), before the constructor body, so this listener
     * already exists when the constructor registers it.
     */
    private View.OnClickListener optionClickListener = new ThumbUpClickListener(this);

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_newscontent_operation_moments:
                share(ShareTarget.MOMENTS);
                break;
            case R.id.ll_newscontent_operation_wechat:
                share(ShareTarget.WECHAT);
                break;
            case R.id.ll_newscontent_operation_dislike:
                openDislikePage();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void openDislikePage()
    {
        Context context = itemView.getContext();
        // Nothing happens for a non-activity context, because the page is started for a result
        // with request code 102.
        if(context instanceof Activity)
        {
            Activity activity = (Activity) context;
            Intent dislikeIntent = new Intent(activity, DislikeActivity.class);
            dislikeIntent.putExtra("docid", card.docId);
            dislikeIntent.putExtra("channelid", card.channelId);
            dislikeIntent.putExtra("source_type", sourceType);
            dislikeIntent.putExtra("pushId", pushId);
            dislikeIntent.putExtra("feedback_at_bottom", false);
            Bundle b = new Bundle();
            // The whole card also travels as a serializable extra, alongside its docId and
            // channelId.
            b.putSerializable("card", card);
            dislikeIntent.putExtras(b);
            activity.startActivityForResult(dislikeIntent, 102);

            // The detailed action report is sent only from HipuBasedCommentActivity screens. The
            // analytics event below is tracked for every activity.
            if (context instanceof HipuBasedCommentActivity)
            {
                ActionReporter.ActionBuilder dislikeEvent =
                        new ActionReporter.ActionBuilder(ActionMethod.A_ClickDislikeInDoc);
                dislikeEvent.setPage(Page.PageNewsActivity);
                dislikeEvent.setDocId(card.docId);
                if (fromPush)
                {
                    ContentValues values = new ContentValues();
                    values.put("click_source", "from_push");
                    dislikeEvent.putAllContext(values);
                }
                dislikeEvent.send();
            }

            AnalyticsHelper.trackEvent(itemView.getContext(), "clickDislikeInDoc");
        }
    }

    /**
     * Marks the dislike button as used: it adds attribute flags to the icon and text, swaps in the
     * highlighted icon and colors the text. Nothing in this holder reverses it.
     */
    public void refreshDislikeState()
    {
        dislikeText.addAttrFlag(2L);
        dislikeIcon.addAttrFlag(512L);
        dislikeIcon.setImageResource(R.drawable.news_content_dislike_h);
        dislikeText.setTextColor(itemView.getResources().getColor(R.color.accuse_purple));
    }

    /**
     * Only ArticleItem cards update the action views. For other types the card and fromPush are
     * stored, but visibility and the like view keep their earlier state.
     */
    public void bind(NewsItem2 model, boolean fromPush) {
        this.card = model;
        this.fromPush = fromPush;

        if(this.card instanceof ArticleItem) {
            if(((ArticleItem) this.card).hideActions){
                thumbUpView.setVisibility(View.GONE);
                dislikeView.setVisibility(View.GONE);
            }
            else{
                thumbUpView.setVisibility(View.VISIBLE);
                dislikeView.setVisibility(View.VISIBLE);
                // A stored THUMB_UP that the card does not yet show is applied once. Example:
                // thumbUp false with count 5 becomes true with 6; a later bind sees thumbUp true
                // and leaves the count alone.
                if(ChannelUtil.getThumbState(card.docId) == ChannelUtil.ThumbState.THUMB_UP && !card.thumbUp) {
                    card.thumbUp = true;
                    card.thumbUpCount++;
                }
                refreshThumbView(false);
            }
        }
    }

    /**
     * Wraps the card and its cached channel into a share message and sends it to the chosen
     * target. It then reports the share and logs it through a RealtimeLogRequest with the target
     * key and the card's sn.
     */
    public void share(ShareTarget shareTarget) {
        // Ignore repeated taps within 800 ms.
        long time = System.currentTimeMillis();
        // A dropped tap does not move lastClickTime. Example: taps at 1000 and 1700 ms drop the
        // second, and a tap at 1900 passes because 900 ms have gone by since 1000.
        if (time - lastClickTime <= 800)
            return;
        else
            lastClickTime = time;

        Context context = itemView.getContext();
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            Channel channel = ChannelManager.getInstance().getChannelFromCache(card.channelKey);
            BaseShareMessage shareItem = ShareItemWrapperFactory.wrap(card, channel);

            int pageId = 0;
            if(activity instanceof HipuBaseAppCompatActivity) {
                pageId = ((HipuBaseAppCompatActivity) activity).getPageEnumId();
            }
            // This local value hides the field and stays 0 unless the activity is a NewsActivity.
            int sourceType = 0;
            if(activity instanceof NewsActivity){
                sourceType = ((NewsActivity) activity).getSourceType();
                // For source types 11, 16 and 17 the share message is marked pending before it is
                // sent.
                if (sourceType == 11
                        || sourceType == 17
                        || sourceType == 16) {
                    shareItem.setPending(true);
                }
            }

            switch (shareTarget){
                case MOMENTS:
                    ShareHelper.shareToWeixin(activity, shareItem, true);
                    // The second report argument is 9 for moments and 1 for wechat; the other
                    // values are passed as given.
                    EventReporter.report(shareItem.shareType, 9, pageId, 115);
                    break;
                case WECHAT:
                    ShareHelper.shareToWeixin(activity, shareItem, false);
                    EventReporter.report(shareItem.shareType, 1, pageId, 115);
                    break;
                default: break;
            }
            // The log request runs whenever the activity check passes, whatever branch the switch
            // took.
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            request.reportShareDocWithSn(shareItem.getAppPath(), shareItem, sourceType, "newsContentView", shareTarget.key, card.sn);
            request.execute();
        }
    }

    /**
     * Highlighted text uses the like color. Otherwise the text takes the content color that
     * matches the current night mode setting.
     */
    private void updateTextColor(TextView textView, boolean hightLight) {
        int color;
        if (hightLight) {
            color = itemView.getResources().getColor(R.color.thumb_text_color);
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                color = itemView.getResources().getColor(com.wellatro.ad.R.color.content_text_nt);
            } else {
                color = itemView.getResources().getColor(com.wellatro.ad.R.color.content_text);
            }
        }
        textView.setTextColor(color);
    }

    /**
     * Stores the state per document; bind reads it back to restore a like.
     */
    public void saveThumbState(String docId, ChannelUtil.ThumbState thumbState){
        ChannelUtil.setThumbState(docId, thumbState);
    }

    /**
     * Posts the card's current like and dislike flags and counts on the default EventBus for any
     * subscribers.
     */
    public void postThumbEvent(){
        FollowEvent event = new FollowEvent(card.docId, card.thumbUp, card.thumbDown,
                card.thumbUpCount, card.thumbDownCount);
        EventBus.getDefault().post(event);
    }

    /**
     * Derives the stored state from the card: thumbUp wins over thumbDown, and neither gives
     * NO_THUMB.
     */
    final void refreshThumbState() {
        ChannelUtil.ThumbState thumbState = ChannelUtil.ThumbState.NO_THUMB;
        if (card.thumbUp) {
            thumbState = ChannelUtil.ThumbState.THUMB_UP;
        } else if (card.thumbDown) {
            thumbState = ChannelUtil.ThumbState.THUMB_DOWN;
        }
        saveThumbState(card.docId, thumbState);
    }

    /**
     * Redraws the icon, text color, count label and text flags from the card. bind passes false
     * and ThumbUpClickListener passes true.
     */
    void refreshThumbView(boolean useAnim) {
        updateThumbIcon(useAnim);
        updateTextColor(thumbUpText, card.thumbUp);

        // A count of zero or below shows the fixed label text instead of a number.
        if (card.thumbUpCount > 0) {
            thumbUpText.setText(String.valueOf(card.thumbUpCount));
        } else {
            thumbUpText.setText("赞");
        }

        // Both flags are added or removed together, so the text state follows thumbUp.
        if(card.thumbUp)
            thumbUpText.addAttrFlags(2L, 4L);
        else
            thumbUpText.removeAttrFlags(2L, 4L);
    }

    private void updateThumbIcon(boolean animate) {
        thumbUpAnimator.setHighlighted(card.thumbUp, animate);
    }

}
