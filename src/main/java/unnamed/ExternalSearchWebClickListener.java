/*
 * Opens an external search web result in HipuWebViewActivity, passing the URL, impid and logmeta.
 * It then reports action 3035 with the card's action source and tracks an analytics event tagged
 * with that source.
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
public class ExternalSearchWebClickListener implements View.OnClickListener {
	final CardExternalSearchView cardView;
	final Pair pair;

	public ExternalSearchWebClickListener(CardExternalSearchView cardExternalSearchView, Pair pair) {
		this.cardView = cardExternalSearchView;
		this.pair = pair;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent webIntent = new Intent(cardView.getContext(), HipuWebViewActivity.class);
		// The URL is the pair's second value and must be a String.
		webIntent.putExtra("url", (String) pair.second);
		webIntent.putExtra("impid", CardExternalSearchView.getCard(cardView).impId);
		webIntent.putExtra("logmeta", CardExternalSearchView.getCard(cardView).logMeta);
		cardView.getContext().startActivity(webIntent);
		// A new ContentValues is built on every click, so reports never share state.
		ContentValues values = new ContentValues();
		values.put("actionSrc", CardExternalSearchView.getActionSource(cardView));
		// 3035 is the action code shared with the document-result listener.
		EventReporter.reportAction(3035, values);
		// The action source is read again here, so the event records the same source as the
		// report.
		AnalyticsHelper.trackEventWithSource(cardView.getContext(), "externalSearchClickDoc", CardExternalSearchView.getActionSource(cardView));
		NBSEventTraceEngine.onClickEventExit();
	}
}
