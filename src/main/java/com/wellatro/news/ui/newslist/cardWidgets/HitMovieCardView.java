/*
 * Shows a card with a clickable header and three movie posters from a NavigationBlock. The layout
 * is inflated through ListPaddingManager, with this view supplying the layout id and the
 * post-inflation padding hook. `setData` looks up the views once, then binds the header title and
 * the first three items. A header click opens the header URL in a web view and reports the click.
 * A poster click goes to the shared tracker with the matching item.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.util.ArrayList;

import unnamed.CardItem2;
import unnamed.EventReporter;
import unnamed.ItemClickHandler;
import unnamed.ListPaddingManager;
import unnamed.NavigationBlock;

@NBSInstrumented
public class HitMovieCardView extends RelativeLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    public boolean initialized = false;
    private NavigationBlock movieData = null;
    private Context context;
    public ItemClickHandler tracker = new ItemClickHandler("recTabs");
    /**
     * Passed as the position argument to both the click tracker and the click reporter.
     */
    public int position = 601;
    private ArrayList<CardItem2> movies;
    /**
     * Index i in this array, in `posterViews` and in `movies` refers to the same poster slot.
     */
    private int[] posterIds = new int[]{
            R.id.movie_poster_item1,
            R.id.movie_poster_item2,
            R.id.movie_poster_item3,
    };
    private RelativeLayout[] posterViews = new RelativeLayout[3];

    public HitMovieCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HitMovieCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HitMovieCardView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // Kept for string formatting and for click tracking.
        this.context = context;
        // This view acts as the provider, so ListPaddingManager uses `getLayoutResId` and
        // `onInflated` from it.
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.hit_movies;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding(this);
    }

    public void setData(NavigationBlock data) {
        // A null block is ignored, and the previous content stays.
        if (data != null) {
            this.movieData = data;
            initViews();
            bindMovies();
        }
    }

    private void initViews() {
        // View lookup and click registration run once, so repeated `setData` calls do not register
        // listeners again.
        if (!initialized) {
            initialized = true;
            findViewById(R.id.hit_movies_header).setOnClickListener(this);
            for (int i = 0; i < posterIds.length; i++) {
                posterViews[i] = (RelativeLayout) findViewById(posterIds[i]);
                posterViews[i].setOnClickListener(this);
            }
        }
    }

    private void bindMovies() {
        ((TextView) findViewById(R.id.movie_header_title)).setText(movieData.header.title);
        // The cast requires `getItems` to return an ArrayList. The list needs at least three
        // items, or `get(i)` throws, and any items past the third are not shown.
        movies = (ArrayList<CardItem2>) movieData.getItems();
        for (int i = 0; i < posterIds.length; i++) {
            ((YdNetworkImageView) posterViews[i].findViewById(R.id.movie_poster)).setImageUrl(movies.get(i).image, 1, true);
            ((TextView) posterViews[i].findViewById(R.id.movie_title)).setText(movies.get(i).name);
            // A missing introduction shows a fixed placeholder. Otherwise the introduction is
            // formatted into the score string.
            if (movies.get(i).introduction == null)
                ((TextView) posterViews[i].findViewById(R.id.movie_score)).setText("暂无评分");
            else
                ((TextView) posterViews[i].findViewById(R.id.movie_score)).setText(context.getString(R.string.score, movies.get(i).introduction));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.hit_movies_header:
                // Opens the header URL in a web view titled with the recent-hit string and passes
                // the block's impression id and log metadata along.
                HipuWebViewActivity.launchActivity(getContext(), movieData.header.url, "top", getResources().getString(R.string.recent_hit),
                        movieData.impId, movieData.logMeta);
                // `clickUrl` is set before `reportClick`, which receives the whole block.
                movieData.clickUrl = movieData.header.url;
                EventReporter.reportClick(17, position, movieData);
                break;
            case R.id.movie_poster_item1:
                // Each poster id maps to the item at the same index, so poster one opens
                // `movies.get(0)`.
                tracker.onClick(context, movies.get(0), position, ItemClickHandler.ClickMode.MOVIE);
                break;
            case R.id.movie_poster_item2:
                tracker.onClick(context, movies.get(1), position, ItemClickHandler.ClickMode.MOVIE);
                break;
            case R.id.movie_poster_item3:
                tracker.onClick(context, movies.get(2), position, ItemClickHandler.ClickMode.MOVIE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
