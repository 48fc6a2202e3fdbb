/*
 * Fetches external search results for a CardExternalSearchView off the UI thread, then posts an
 * ExternalSearchTaskStarter back to the view to apply the lines and start the search task.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.cardWidgets.CardExternalSearchView;

import java.util.ArrayList;

public class ExternalSearchLoader implements Runnable {
	final CardExternalSearchView cardView;

	public ExternalSearchLoader(CardExternalSearchView cardExternalSearchView) {
		this.cardView = cardExternalSearchView;
	}

	@Override
	public void run() {
		// Results are cleared first, so an empty query leaves an empty list, not stale results.
		CardExternalSearchView.setResults(cardView, new ArrayList<>());
		String query = CardExternalSearchView.getQuery(cardView);
		// The fetch asks for as many results as there are external lines, passing 3 as its last
		// argument.
		if (!TextUtils.isEmpty(query)) {
			CardExternalSearchView.fetchGoogleResults(cardView, query, CardExternalSearchView.getNumExternalLines(cardView), 3);
		}
		// Posted even when the query is empty, so the view is always updated.
		cardView.post(new ExternalSearchTaskStarter(this, query));
	}
}
