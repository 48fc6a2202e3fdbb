package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.content.GifPlayerActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A gif that the server doesn't have: the player shows the retry button instead of playing, and a
 * tap on it loads the gif again.
 */
@RunWith(RobolectricTestRunner.class)
public class GifLoadRetryTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void aGifThatFailsToLoadOffersARetry() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GifPlayerActivity.launch(host, ApiRequest.getMainUrl() + "images/missing.gif", 10, null, false);
        GifPlayerActivity player = Robolectric.buildActivity(GifPlayerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        YdGifView gif = (YdGifView) player.findViewById(R.id.gifPlayerView);
        for (int i = 0; i < 300 && YdGifView.getState(gif) != YdGifView.State.ERROR; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View button = gif.findViewById(R.id.load_container);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(player.getString(R.string.gif_load_retry),
                ((TextView) gif.findViewById(R.id.load_label)).getText().toString());
        assertEquals(View.GONE, gif.findViewById(R.id.load_progress).getVisibility());

        button.performClick();
        assertEquals(YdGifView.State.LOAD, YdGifView.getState(gif));
        assertEquals(View.VISIBLE, gif.findViewById(R.id.load_progress).getVisibility());
    }
}
