package com.wellatro.ad.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdGifTextureView;
import com.wellatro.news.image.YdGifView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AdItem;
import unnamed.ApiRequest;
import unnamed.ApiServerRule;
import unnamed.CardItem;
import unnamed.GifDecoderShadow;

/**
 * Gif ad cards load their gifs one at a time: the second waits while the first loads, and starts
 * when the first fails, then plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = GifDecoderShadow.class)
public class GifAdQueueTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    private static YdGifTextureView bind(Activity activity, String gif) throws Exception {
        return bind((AdBaseCardView) LayoutInflater.from(activity).inflate(R.layout.ad_news_list_template_23, null, false), gif);
    }

    private static YdGifTextureView bind(AdBaseCardView card, String gif) throws Exception {
        AdItem ad = AdItem.fromJson(new JSONObject().put("aid", 7).put("template", 23)
                .put("gif_url", ApiRequest.getMainUrl() + "images/" + gif));
        card.setItemData(new AdFeedCardTest.ListHost(), 0, new CardItem(CardItem.CardType.fromAdStyle(ad.getStyle()), ad), true, true);
        return (YdGifTextureView) card.findViewById(R.id.gif_frame);
    }

    @Test
    public void theNextGifLoadsWhenTheOneBeforeFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YdGifTextureView missing = bind(activity, "missing.gif");
        YdGifTextureView present = bind(activity, "joke.gif");
        assertEquals(YdGifView.State.IDLE, YdGifView.getState(present));
        // a collection while the downloads run: their listeners stay with the views
        System.gc();

        waitForPlay(present);
        assertEquals(YdGifView.State.ERROR, YdGifView.getState(missing));
        assertEquals(YdGifView.State.PLAY, YdGifView.getState(present));
        assertEquals(View.GONE, present.findViewById(R.id.load_container).getVisibility());
    }

    /** Waits up to 20 s: a download that outlives its test would hold the queue, which is static, for the next one. */
    private static void waitForPlay(YdGifTextureView gif) throws Exception {
        for (int i = 0; i < 1000 && YdGifView.getState(gif) != YdGifView.State.PLAY; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void aCardBoundAgainKeepsPlayingWhenItsEarlierGifFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        waitForPlay(bind(activity, "joke.gif"));
        // the list gives the card another ad while the first one's gif still loads
        AdBaseCardView card = (AdBaseCardView) LayoutInflater.from(activity).inflate(R.layout.ad_news_list_template_23, null, false);
        bind(card, "missing.gif");
        YdGifTextureView reused = bind(card, "joke.gif");
        assertEquals(YdGifView.State.PLAY, YdGifView.getState(reused));
        // a gif queued behind the failing one plays once that one has failed
        YdGifTextureView next = bind(activity, "joke.gif?next");
        waitForPlay(next);

        assertEquals(YdGifView.State.PLAY, YdGifView.getState(next));
        assertEquals(YdGifView.State.PLAY, YdGifView.getState(reused));
    }
}
