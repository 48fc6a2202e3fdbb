package com.wellatro.news.ui.lists.search.resultpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiRequest;
import unnamed.ApiServerRule;
import unnamed.Channel;

/**
 * A theme channel's page shows the channel's image, blurred and faded, as its background.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeChannelPageActivityTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void theChannelImageBlurredIsTheBackground() throws Exception {
        Channel channel = new Channel();
        channel.channelId = "c-science";
        channel.fromId = "c-science";
        channel.name = "Science";
        channel.type = "theme";
        channel.image = ApiRequest.getMainUrl() + "ads/images/splash.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeChannelPageActivity.class);
        intent.putExtra("channel", channel);
        ThemeChannelPageActivity activity = Robolectric.buildActivity(ThemeChannelPageActivity.class, intent).setup().get();
        ImageView background = ThemeChannelPageActivity.getBlurBackgroundView(activity);
        for (int i = 0; i < 500 && background.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(background.getDrawable());
        assertEquals(0.7f, background.getAlpha(), 0.001f);
    }
}
