package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSourceProvider;
import unnamed.ExternalSearchClickListener;
import unnamed.ExternalSearchData;
import unnamed.ExternalSearchDocClickListener;
import unnamed.ExternalSearchLoader;

/**
 * A search result card (externalsearch, an ExternalSearchData): the keyword's web results, one
 * line each, up to numExternalLines, and the card itself opens the card's url. The results are
 * gathered off the view's thread (ExternalSearchLoader) and shown by a SearchTask.
 */
public class CardExternalSearchView extends SimpleInfoCardView {
    private final List<TextView> lineViews = new ArrayList<TextView>();
    private ArrayList<Object> results = new ArrayList<Object>();
    private int numExternalLines = 3;
    private int sourceType;

    public CardExternalSearchView(Context context) {
        super(context);
    }

    public static ExternalSearchData getCard(CardExternalSearchView view) {
        return (ExternalSearchData) view.itemData;
    }

    public static String getActionSource(CardExternalSearchView view) {
        return ActionSourceProvider.getActionSource(view.sourceType);
    }

    public static void setResults(CardExternalSearchView view, ArrayList<Object> results) {
        view.results = results;
    }

    public static String getQuery(CardExternalSearchView view) {
        return getCard(view) == null ? null : getCard(view).keyword;
    }

    public static int getNumExternalLines(CardExternalSearchView view) {
        return view.numExternalLines;
    }

    /** Takes up to count of the card's results of the query, each a (title, link) pair. */
    public static void fetchGoogleResults(CardExternalSearchView view, String query, int count, int max) {
        ExternalSearchData card = getCard(view);
        for (int i = 0; card != null && i < card.items.size() && view.results.size() < Math.min(count, max); i++) {
            ExternalSearchData.Item item = card.items.get(i);
            view.results.add(new Pair<String, String>(item.title, item.link != null ? item.link : item.url));
        }
    }

    /** Keeps lines views, one for each result line to show; the rest are hidden. */
    public static void applyExternalLines(CardExternalSearchView view, int lines) {
        while (view.lineViews.size() < lines) {
            TextView line = new TextView(view.getContext());
            view.lineViews.add(line);
            view.addView(line);
        }
        for (int i = 0; i < view.lineViews.size(); i++) {
            view.lineViews.get(i).setVisibility(i < lines ? View.VISIBLE : View.GONE);
        }
    }

    public void setItemData(ExternalSearchData card, int sourceType) {
        bind(null, card);
        this.sourceType = sourceType;
        setOnClickListener(new ExternalSearchClickListener(this, new ContentValues()));
        new Thread(new ExternalSearchLoader(this)).start();
    }

    /** Shows the gathered results on their lines; a tap on one opens its link. */
    public class SearchTask extends AsyncTask<String, Void, ArrayList<Object>> {
        public SearchTask(Object unused) {
        }

        @Override
        protected ArrayList<Object> doInBackground(String... params) {
            return results;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> found) {
            for (int i = 0; i < lineViews.size(); i++) {
                TextView line = lineViews.get(i);
                if (i < found.size() && found.get(i) instanceof Pair) {
                    Pair pair = (Pair) found.get(i);
                    line.setText((String) pair.first);
                    line.setOnClickListener(new ExternalSearchDocClickListener(CardExternalSearchView.this, pair, new ContentValues()));
                } else {
                    line.setVisibility(View.GONE);
                }
            }
        }
    }
}
