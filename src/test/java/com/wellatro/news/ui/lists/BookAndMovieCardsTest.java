package com.wellatro.news.ui.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.ui.newslist.cardWidgets.MovieReviewCardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiServerRule;

/**
 * A channel's list, opened as a pushed channel opens it, shows the API server's hot books card
 * with the shelf's books and, further down, its movie review card with the review's title.
 */
@RunWith(RobolectricTestRunner.class)
public class BookAndMovieCardsTest {
    private static final String BOOKS = "The Patient Stars\nSmall Wonders of the Pond\nClocks in Every Cell";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** The list that shows cards. */
    private static ListView findList(View view) {
        if (view instanceof ListView && ((ListView) view).getCount() > 0) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aChannelListShowsItsBookAndMovieCards() throws Exception {
        Intent intent = ContentListActivity.generateLaunchIntentForPushChannel(RuntimeEnvironment.getApplication(), "c-science", "Science");
        Activity list = Robolectric.buildActivity(ContentListActivity.class, intent).setup().get();
        // the reader scrolls down the list, a card at a time, once it has loaded
        List<String> seen = new ArrayList<>();
        MovieReviewCardView review = null;
        for (int i = 0; i < 500 && (review == null || !seen.contains(BOOKS)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ListView cards = findList(list.getWindow().getDecorView());
            if (cards != null) {
                cards.setSelection(i % cards.getCount());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                for (int c = 0; c < cards.getChildCount(); c++) {
                    if (cards.getChildAt(c) instanceof MovieReviewCardView) {
                        review = (MovieReviewCardView) cards.getChildAt(c);
                    }
                }
            }
            seen.addAll(AppStarter.texts(list));
        }
        assertTrue(seen.toString(), seen.contains(BOOKS));
        assertNotNull(seen.toString(), review);
        assertEquals("Review: The Quiet Orbit", review.titleView.getText().toString());
    }
}
