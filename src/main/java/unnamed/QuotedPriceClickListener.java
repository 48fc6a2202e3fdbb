/*
 * Opens a car quoted-price link. When the URL is not empty, it reports a CLICK_URL action with the
 * list page, card type, group ids, URL and action id "list", then launches the URL in the in-app
 * web view. A null or empty URL makes the click do nothing beyond the trace calls.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.CarQuotedPriceCardView;

@NBSInstrumented
public class QuotedPriceClickListener
  implements View.OnClickListener
{
  final CarQuotedPriceCardView cardView;
  final String url;

  public QuotedPriceClickListener(CarQuotedPriceCardView carQuotedPriceCardView, String paramString)
  {
    cardView = carQuotedPriceCardView;
    url = paramString;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    if (!TextUtils.isEmpty(url))
    {
      // The page and impression ids are read from the card's offer data at click time, not at
      // construction.
      new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL).setPage(Page.PageContentList).setCard(Card.car_quoted_price).setGroupId(CommonBusinessModule.getInstance().groupId).setGroupFromId(CommonBusinessModule.getInstance().groupFromId).setUrl(url).setActionId("list").setPageId(CarQuotedPriceCardView.getOfferData(cardView).pageId).setImpressionId(CarQuotedPriceCardView.getOfferData(cardView).impId).send();
      HipuWebViewActivity.launchActivity(cardView.getContext(), url, null, null);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
