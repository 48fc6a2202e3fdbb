/*
 * Opens the external search card's own URL in the in-app web view, passing the card's impression
 * id and log metadata. It then records the click as an analytics event and as event 3035 through
 * sendEvent.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CardExternalSearchView;

@NBSInstrumented
public class ExternalSearchClickListener
  implements View.OnClickListener
{
  final CardExternalSearchView cardView;
  /**
   * ContentValues shared with the creator. Each click writes actionSrc into this same object
   * before sending it, so the key holds the latest action source.
   */
  final ContentValues values;

  public ExternalSearchClickListener(CardExternalSearchView paramCardExternalSearchView, ContentValues paramContentValues)
  {
    cardView = paramCardExternalSearchView;
    values = paramContentValues;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    Intent localIntent = new Intent(cardView.getContext(), HipuWebViewActivity.class);
    localIntent.putExtra("url", CardExternalSearchView.getCard(cardView).url);
    localIntent.putExtra("impid", CardExternalSearchView.getCard(cardView).impId);
    localIntent.putExtra("logmeta", CardExternalSearchView.getCard(cardView).logMeta);
    cardView.getContext().startActivity(localIntent);
    values.put("actionSrc", CardExternalSearchView.getActionSource(cardView));
    AnalyticsHelper.trackEvent(cardView.getContext(), "externalSearchToWeb");
    EventReporter.sendEvent(3035, values);
    NBSEventTraceEngine.onClickEventExit();
  }
}
