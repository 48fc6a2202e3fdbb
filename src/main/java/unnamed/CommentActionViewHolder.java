/*
 * Binds one row of actions under a news item: a view-source link, a report-problem entry and
 * thumb-up and thumb-down counters. bind stores the item and push flag and sets which controls
 * show. The click handlers, the two thumb listeners and their callbacks then read and change the
 * shared feedItem, redraw through updateThumbUp or updateThumbDown, and announce changes through
 * notifyThumbState, onThumbStateChanged and postThumbEvent. The page id used in reports comes from
 * the hosting context when it implements PageEnumSource, else it stays 0. Every thumb method
 * assumes bind has already set feedItem.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CommentActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView sourceView;
    private RelativeLayout reportView;
    public TextView thumbUpView;
    public TextView thumbDownView;

    /**
     * Set by bind and shared with the thumb listeners and callbacks, which change its thumb flags
     * and counts in place.
     */
    NewsItem2 feedItem;
    boolean fromPush;
    /**
     * Page id used in reports; set once in the constructor and not changed by bind.
     */
    int pageEnumId = 0;

    public CommentActionViewHolder(View itemView) {
        super(itemView);

        sourceView = (TextView) itemView.findViewById(R.id.view_source);
        sourceView.setOnClickListener(this);
        reportView = (RelativeLayout) itemView.findViewById(R.id.report_problem);
        reportView.setOnClickListener(this);

        thumbUpView = (TextView) itemView.findViewById(R.id.tvThumbUp);
        thumbUpView.setOnClickListener(thumbUpClickListener);
        thumbDownView = (TextView) itemView.findViewById(R.id.tvThumbDown);
        thumbDownView.setOnClickListener(thumbDownClickListener);

        // A child view carries the hosting screen's context; a context without PageEnumSource
        // leaves the id at 0.
        Context context = thumbUpView.getContext();
        if (context instanceof PageEnumSource) {
            pageEnumId = ((PageEnumSource) context).getPageEnumId();
        }
    }

    /**
     * The pageEnumId parameter shadows the field: it only decides whether the report row shows,
     * and the field set in the constructor stays as it was.
     */
    public void bind(NewsItem2 item, boolean isLastItem, int pageEnumId, boolean fromPush) {
        // Each check sets visibility in both branches so a recycled holder never keeps its earlier
        // item's state; the source link shows only on the last item.
        if (isLastItem) {
            sourceView.setVisibility(View.VISIBLE);
        } else {
            sourceView.setVisibility(View.GONE);
        }

        if (pageEnumId == 11) {
            reportView.setVisibility(View.VISIBLE);
        } else {
            reportView.setVisibility(View.GONE);
        }

        this.feedItem = item;
        this.fromPush = fromPush;
        // Thumb visibility follows showThumbs only for an ArticleItem; any other item type leaves
        // the thumb views as they were.
        if (this.feedItem instanceof ArticleItem) {
            boolean showThumb = ((ArticleItem) item).showThumbs;
            if (showThumb) {
                thumbUpView.setVisibility(View.VISIBLE);
                thumbDownView.setVisibility(View.VISIBLE);
            } else {
                thumbUpView.setVisibility(View.GONE);
                thumbDownView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every return path below calls onClickEventExit, so each enter call is matched.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Clicks before bind, or after binding null, do nothing.
        if (this.feedItem == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (id == R.id.view_source) {
            // An item without a URL has nothing to open, so the click is ignored and no report is
            // sent.
            if (TextUtils.isEmpty(this.feedItem.url)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            Context ctx = this.itemView.getContext();

            Intent intent = new Intent(ctx, HipuWebViewActivity.class);
            intent.putExtra("url", this.feedItem.url);
            intent.putExtra("logmeta", this.feedItem.logMeta);
            intent.putExtra("impid", this.feedItem.impId);
            ctx.startActivity(intent);

            // The report uses the pageEnumId field set in the constructor, not the value passed to
            // bind.
            EventReporter.report(3139, pageEnumId, this.feedItem.docId,
                    this.feedItem.channelId, this.feedItem.channelFromId, this.feedItem.title);
        } else if (id == R.id.report_problem) {
            Context ctx = this.itemView.getContext();

            // The feedback screen is started only from an Activity context; from any other context
            // the click only ends the trace.
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                final Intent i = new Intent(activity, DocFeedbackActivity.class);
                Bundle mBundle = new Bundle();
                // The whole item goes in as a Serializable extra, so NewsItem2 must implement
                // Serializable.
                mBundle.putSerializable("card", this.feedItem);
                i.putExtras(mBundle);
                i.putExtra("docid", this.feedItem.docId);
                i.putExtra("channelid", this.feedItem.channelId);
                activity.startActivity(i);

                // The action report is sent only from a comment activity and takes that activity's
                // own page id.
                if (ctx instanceof HipuBasedCommentActivity) {
                    new ActionReporter.ActionBuilder(ActionMethod.FEEDBACK_PUSH_DOC)
                            .setPage(((HipuBasedCommentActivity) ctx).getPageEnumId())
                            .setDocId(this.feedItem.docId)
                            .send();
                }

                RealtimeLogRequest reportRealtimeLog = new RealtimeLogRequest(null);
                reportRealtimeLog.reportDocDefault(this.feedItem.docId, "feedbackPushDoc");
                reportRealtimeLog.execute();

                AnalyticsHelper.trackEvent(itemView.getContext(), "clickDislikeInDoc");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Field initializers run before the constructor body, so both thumb listeners exist when the
     * constructor attaches them.
     */
    private View.OnClickListener thumbUpClickListener = new CommentThumbUpClickListener(this);

    private View.OnClickListener thumbDownClickListener = new ThumbDownClickListener(this);

    /**
     * Draws thumb-up from feedItem: the highlighted icon and color when thumbed, a pulse only when
     * doAnim is set, and the count, where zero or below shows "0" (a count of -1 shows 0).
     */
    public void updateThumbUp(boolean doAnim) {
        if (feedItem.thumbedUp) {
            this.thumbUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_up_h, 0, 0, 0);
            if (doAnim) {
                ViewAnimationHelper.pulse(this.thumbUpView);
            }
        } else {
            this.thumbUpView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_up, 0, 0, 0);
        }
        setTextColorByState(thumbUpView, feedItem.thumbedUp);
        if (feedItem.thumbUpCount > 0) {
            this.thumbUpView.setText(String.valueOf(feedItem.thumbUpCount));
        } else {
            this.thumbUpView.setText("0");
        }
    }

    /**
     * Same steps as updateThumbUp, applied to the thumb-down icon, color and count.
     */
    public void updateThumbDown(boolean doAnim) {
        if (feedItem.thumbedDown) {
            this.thumbDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_down_h, 0, 0, 0);
            if (doAnim) {
                ViewAnimationHelper.pulse(this.thumbDownView);
            }
        } else {
            this.thumbDownView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.article_down, 0, 0, 0);
        }
        setTextColorByState(thumbDownView, feedItem.thumbedDown);
        if (feedItem.thumbDownCount > 0) {
            this.thumbDownView.setText(String.valueOf(feedItem.thumbDownCount));
        } else {
            this.thumbDownView.setText("0");
        }
    }

    /**
     * A thumbed view always takes the highlight color; otherwise the color follows night mode at
     * the time of the call.
     */
    private void setTextColorByState(TextView textView, boolean isThumbed) {
        if (isThumbed) {
            textView.setTextColor(itemView.getResources().getColor(R.color.thumb_text_color));
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                textView.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.content_other_text_nt));
            } else {
                textView.setTextColor(itemView.getResources().getColor(com.wellatro.ad.R.color.content_other_text));
            }
        }
    }

    /**
     * Thumb-up wins when both flags are set; with neither set the state is NO_THUMB.
     */
    final void notifyThumbState() {
        ChannelUtil.ThumbState state = ChannelUtil.ThumbState.NO_THUMB;
        if (feedItem.thumbedUp) {
            state = ChannelUtil.ThumbState.THUMB_UP;
        } else if (feedItem.thumbedDown) {
            state = ChannelUtil.ThumbState.THUMB_DOWN;
        }
        onThumbStateChanged(feedItem.docId, state);
    }

    /**
     * Empty hook called with the doc id and the new state; subclasses can override it to react to
     * thumb changes.
     */
    public void onThumbStateChanged(String docid, ChannelUtil.ThumbState state) {
    }

    /**
     * Posts a snapshot of the item's thumb flags and counts on the default EventBus for any
     * subscriber.
     */
    public void postThumbEvent() {
        FollowEvent e = new FollowEvent(feedItem.docId, feedItem.thumbedUp, feedItem.thumbedDown,
                feedItem.thumbUpCount, feedItem.thumbDownCount);
        EventBus.getDefault().post(e);
    }
}
