/*
 * Opens a baike card link in the in-app web view, using the tapped view's String tag as the URL.
 * Logging runs only after the activity starts: a realtime log request, a link report and an
 * analytics event. Every return path calls onClickEventExit, pairing it with the onClickEventEnter
 * call at the start.
 */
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

@NBSInstrumented
public class BaikeClickListener
  implements View.OnClickListener
{
  /**
   * Card whose item supplies the impression id, log metadata and log parameters read on each
   * click.
   */
  final BaikeCardView cardView;

  public BaikeClickListener(BaikeCardView baikeCardView)
  {
    cardView = baikeCardView;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // A view without a String tag skips to the final trace exit and opens nothing. An empty tag
    // returns early.
    if ((view.getTag() instanceof String))
    {
      String tag = (String)view.getTag();
      if (TextUtils.isEmpty(tag))
      {
        NBSEventTraceEngine.onClickEventExit();
        return;
      }
      String url = tag;
      if ((!url.regionMatches(true, 0, "http://", 0, 7)) && (!url.regionMatches(true, 0, "https://", 0, 8)))
        url = "http://" + url;
      try
      {
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        Intent intent = new Intent(HipuApplication.getInstanceApplication().getApplicationContext(), HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("impid", BaikeCardView.getItem(cardView).impId);
        intent.putExtra("logmeta", BaikeCardView.getItem(cardView).logMeta);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HipuApplication.getInstanceApplication().getApplicationContext().startActivity(intent);
      }
      catch (ActivityNotFoundException e)
      {
        // If no activity can handle the intent, the click ends here and none of the logging below
        // runs.
        NBSEventTraceEngine.onClickEventExit();
        return;
      }
      if (BaikeCardView.getItem(cardView) != null)
      {
        RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
        logRequest.setLogParams(BaikeCardView.getItem(cardView).docId, BaikeCardView.getItem(cardView).channelId, BaikeCardView.getItem(cardView).impId, BaikeCardView.getItem(cardView).pageId);
        logRequest.dispatch();
      }
      Context context = view.getContext();
      // The link report needs a page enum id, so it is sent only when the view belongs to a
      // HipuBaseAppCompatActivity.
      if ((context != null) && ((context instanceof HipuBaseAppCompatActivity)))
      {
        EventReporter.reportLink(((HipuBaseAppCompatActivity)context).getPageEnumId(), cardView.defaultSize, BaikeCardView.getItem(cardView), CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId, "");
      }
      AnalyticsHelper.trackEvent(cardView.getContext(), "clickBaike");
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
