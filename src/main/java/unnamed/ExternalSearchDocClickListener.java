/*
 * Opens one document result of an external search card in the in-app web view. The URL comes from
 * the pair's second element, while the log metadata and impression id still come from the card.
 * The click is recorded as event 3035 through logEvent and as an analytics event.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CardExternalSearchView;

@NBSInstrumented
public class ExternalSearchDocClickListener
  implements View.OnClickListener
{
  final CardExternalSearchView cardView;
  /**
   * Only second is read, and it must hold a String URL.
   */
  final Pair pair;
  /**
   * Mutated on each click: actionSrc is overwritten before the event is logged.
   */
  final ContentValues values;

  public ExternalSearchDocClickListener(CardExternalSearchView paramCardExternalSearchView, Pair paramPair, ContentValues paramContentValues)
  {
    cardView = paramCardExternalSearchView;
    pair = paramPair;
    values = paramContentValues;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    Intent localIntent = new Intent(cardView.getContext(), HipuWebViewActivity.class);
    localIntent.putExtra("url", (String)pair.second);
    localIntent.putExtra("logmeta", CardExternalSearchView.getCard(cardView).logMeta);
    localIntent.putExtra("impid", CardExternalSearchView.getCard(cardView).impId);
    cardView.getContext().startActivity(localIntent);
    values.put("actionSrc", CardExternalSearchView.getActionSource(cardView));
    EventReporter.logEvent(3035, values);
    AnalyticsHelper.trackEvent(cardView.getContext(), "externalSearchClickDoc");
    NBSEventTraceEngine.onClickEventExit();
  }
}
