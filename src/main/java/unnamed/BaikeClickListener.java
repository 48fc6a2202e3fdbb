package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaikeCardView;

/**
 * Opens the URL held as the clicked view's String tag in the web view. Non-String tags and empty
 * strings do nothing.
 */
@NBSInstrumented
public class BaikeClickListener
  implements View.OnClickListener
{
  final BaikeCardView cardView;

  public BaikeClickListener(BaikeCardView paramBaikeCardView)
  {
    cardView = paramBaikeCardView;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    if ((paramView.getTag() instanceof String))
    {
      String str1 = (String)paramView.getTag();
      if (TextUtils.isEmpty(str1))
      {
        NBSEventTraceEngine.onClickEventExit();
        return;
      }
      String str2 = str1;
      if ((!str2.regionMatches(true, 0, "http://", 0, 7)) && (!str2.regionMatches(true, 0, "https://", 0, 8)))
        str2 = "http://" + str2;
      try
      {
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        Intent localIntent = new Intent(HipuApplication.getInstanceApplication().getApplicationContext(), HipuWebViewActivity.class);
        localIntent.putExtra("url", str2);
        // getItem is read unguarded here, before the null check below, so the card must already
        // hold an item.
        localIntent.putExtra("impid", BaikeCardView.getItem(cardView).impId);
        localIntent.putExtra("logmeta", BaikeCardView.getItem(cardView).logMeta);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HipuApplication.getInstanceApplication().getApplicationContext().startActivity(localIntent);
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        NBSEventTraceEngine.onClickEventExit();
        return;
      }
      if (BaikeCardView.getItem(cardView) != null)
      {
        RealtimeLogRequest localRealtimeLogRequest = new RealtimeLogRequest(null);
        localRealtimeLogRequest.setLogParams(BaikeCardView.getItem(cardView).docId, BaikeCardView.getItem(cardView).channelId, BaikeCardView.getItem(cardView).impId, BaikeCardView.getItem(cardView).pageId);
        localRealtimeLogRequest.dispatch();
      }
      Context localContext = paramView.getContext();
      // The card click is logged only for HipuBaseAppCompatActivity contexts.
      if ((localContext != null) && ((localContext instanceof HipuBaseAppCompatActivity)))
      {
        EventReporter.reportLink(((HipuBaseAppCompatActivity)localContext).getPageEnumId(), cardView.defaultSize, BaikeCardView.getItem(cardView), CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "");
      }
      AnalyticsHelper.trackEvent(cardView.getContext(), "clickBaike");
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
