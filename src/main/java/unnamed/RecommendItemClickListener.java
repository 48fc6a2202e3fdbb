/*
 * Handles a tap on a share target on the recommend-to-friend screen. It looks up the target for
 * the tapped position and creates one share callback with a null channel. For each target it then
 * starts the matching share action, records an analytics event pair and reports a share event with
 * a code for that target. Every branch, including the default, ends with the trace exit call.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.settings.RecommendToFriendActivity;

@NBSInstrumented
public class RecommendItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RecommendToFriendActivity activity;

    public RecommendItemClickListener(RecommendToFriendActivity recommendtofriendactivity)
    {
        activity = recommendtofriendactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // The position maps directly to a target through the share adapter; no header offset is
        // applied here.
        ShareTarget sharetarget = RecommendToFriendActivity.getShareAdapter(activity).getShareTarget(i);
        HipuApplication.getInstanceApplication().getString(R.string.share_app_message);
        // One callback object is built before the switch and shared by whichever share action
        // runs; it is built even when the default branch is taken.
        RecommendShareCallback recommendsharecallback = new RecommendShareCallback(this, null);
        switch(sharetarget)
        {
            // Targets not listed below only close the trace; nothing is shared or reported.
            default:
                NBSEventTraceEngine.onItemClickExit();
                break;
            // In every case the event name and the first reportShare argument 3087 are the same.
            // Only the destination label and the second reportShare code change, for example 2 in
            // this branch and 3 in the next.
            case QQ:
                ShareHelper.shareToQq(activity, recommendsharecallback);
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "qq");
                EventReporter.reportShare(3087, 2, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
            case QQ_ZONE:
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "QZone");
                ShareHelper.shareToQzone(activity, recommendsharecallback);
                EventReporter.reportShare(3087, 3, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
            // Unlike the other targets, this one is routed through the activity's own shareToWeibo
            // instead of ShareHelper.
            case WEIBO:
                RecommendToFriendActivity.shareToWeibo(activity, recommendsharecallback);
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "weibo");
                EventReporter.reportShare(3087, 4, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
            case MAIL:
                HipuApplication.getInstanceApplication().getString(com.wellatro.news.R.string.share_app_title);
                ShareHelper.shareToMail(activity, recommendsharecallback);
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "mail");
                EventReporter.reportShare(3087, 5, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
            // These two targets both use shareToWeixin and differ only in its boolean argument,
            // false here and true in the next case, plus their labels and report codes.
            case WECHAT:
                ShareHelper.shareToWeixin(activity, recommendsharecallback, false);
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "weixin");
                EventReporter.reportShare(3087, 9, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
            case MOMENTS:
                ShareHelper.shareToWeixin(activity, recommendsharecallback, true);
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "pengyouquan");
                EventReporter.reportShare(3087, 1, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
            case SMS:
                ShareHelper.shareToSms(activity, recommendsharecallback);
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "sms");
                EventReporter.reportShare(3087, 8, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
            case DINGDING:
                ShareHelper.shareToDingtalk(activity, recommendsharecallback);
                AnalyticsHelper.trackEventPair(activity, "recommendOurApp", "destination", "dingding");
                EventReporter.reportShare(3087, 17, activity.getPageEnumId(), -1);
                NBSEventTraceEngine.onItemClickExit();
                break;
        }
    }
}
