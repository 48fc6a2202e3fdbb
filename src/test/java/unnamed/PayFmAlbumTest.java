package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.newslist.cardWidgets.ChargeAudioListCardView;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start, the science channel shows the API server's chargeable audio list as its
 * card; a tap on its album opens the album's page, which shows what the pay service answers: the
 * album's title, its two priced parts with the pay label, and the pay button, as it is not bought.
 * The pay button goes on to the album's paid listening.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class PayFmAlbumTest {
    private static final String ALBUM = "Radio sounds of the sky";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void theAlbumCardOpensTheUnboughtAlbum() throws Exception {
        Thread.sleep(1000);
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        ImmerseContinuousPlayTest.waitFor(home, "Science");
        Thread.sleep(1000);
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Science").performClick();
        View row = HomeNewsListTest.scrollToText(home, ALBUM);
        assertNotNull(AppStarter.texts(home).toString(), row);
        while (row.getId() != R.id.charge_list_item1) {
            row = (View) row.getParent();
        }
        assertTrue(row.getParent().getParent() instanceof ChargeAudioListCardView);
        assertTrue(AppStarter.texts(home).containsAll(Arrays.asList("Paid listening", "3.5元")));

        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PayFmAlbumDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity album = Robolectric.buildActivity(PayFmAlbumDetailActivity.class, opened).setup().get();
        ImmerseContinuousPlayTest.waitFor(album, ALBUM);
        assertTrue(AppStarter.texts(album).toString(), AppStarter.texts(album).containsAll(Arrays.asList(
                ALBUM, "Part 1: The solar storm", "Part 2: The aurora whistles")));
        View pay = album.findViewById(R.id.payfm_album_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        RecyclerView programmes = album.findViewById(R.id.payfm_album_programmes);
        for (int i = 0; i < 2; i++) {
            ImageView label = programmes.getChildAt(i).findViewById(R.id.img_item_album_detail_programme_playlabel);
            assertEquals(R.drawable.programme_pay, shadowOf(label.getDrawable()).getCreatedFromResId());
        }

        pay.performClick();
        assertEquals(NewsActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }
}
