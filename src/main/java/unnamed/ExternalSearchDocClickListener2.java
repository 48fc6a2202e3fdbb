/*
 * Opens one external search result in the in-app web view. The URL comes from the pair's second
 * value, and the card's logMeta and impId travel with it. It then records action 3035 with the
 * card's action source and tracks an analytics event.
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
public class ExternalSearchDocClickListener2 implements View.OnClickListener {
	final CardExternalSearchView cardView;
	final ContentValues values;
	final Pair pair;

	public ExternalSearchDocClickListener2(CardExternalSearchView cardExternalSearchView, Pair pair, ContentValues contentValues) {
		this.cardView = cardExternalSearchView;
		this.pair = pair;
		this.values = contentValues;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent webIntent = new Intent(cardView.getContext(), HipuWebViewActivity.class);
		// pair.second must hold the result's URL as a String, or the cast fails.
		webIntent.putExtra("url", (String) pair.second);
		webIntent.putExtra("logmeta", CardExternalSearchView.getCard(cardView).logMeta);
		webIntent.putExtra("impid", CardExternalSearchView.getCard(cardView).impId);
		cardView.getContext().startActivity(webIntent);
		// The ContentValues belongs to the caller and gains an actionSrc entry here, so a second
		// click overwrites it in the same object.
		values.put("actionSrc", CardExternalSearchView.getActionSource(cardView));
		// 3035 is the action code, the same one the web-result listener uses.
		EventReporter.reportAction(3035, values);
		// Unlike the web-result listener, the analytics event here carries no action source.
		AnalyticsHelper.trackEvent(cardView.getContext(), "externalSearchClickDoc");
		NBSEventTraceEngine.onClickEventExit();
	}
}
