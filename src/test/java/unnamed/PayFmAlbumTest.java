package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.image.YdNetworkImageView;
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
import org.robolectric.shadows.util.DataSource;

/**
 * From the app's start, the science channel shows the API server's chargeable audio list as its
 * card, its row with the album's cover; a tap on its album opens the album's page, which shows what
 * the pay service answers: the album's title, its two priced parts with the pay label, its free part
 * with the listen label, and the pay button, as it is not bought. The pay button and a part's tap
 * each open the album's audio page, which shows the album's title and plays its free part.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class PayFmAlbumTest {
    private static final String ALBUM = "Radio sounds of the sky";
    private static final String FREE = "Part 3: A sample of both";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void theAlbumCardOpensTheUnboughtAlbumAndItsAudioPage() throws Exception {
        AudioPlayerService service = AudioCardPlayTest.bindPlayerOnWifi();
        Activity home = AudioCardPlayTest.startOnScience();
        View row = HomeNewsListTest.scrollToText(home, ALBUM);
        assertNotNull(AppStarter.texts(home).toString(), row);
        while (row.getId() != R.id.charge_list_item1) {
            row = (View) row.getParent();
        }
        assertTrue(row.getParent().getParent() instanceof ChargeAudioListCardView);
        assertTrue(AppStarter.texts(home).containsAll(Arrays.asList("Paid listening", "3.5元")));
        // the album's cover comes from the API server
        YdNetworkImageView cover = row.findViewById(R.id.fm_img_cover);
        assertTrue(cover.getImageUrl(), cover.getImageUrl().matches("http://localhost:\\d+/images/gallery_1\\.png"));
        GalleryCardOpenTest.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
        assertEquals(8, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());

        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(PayFmAlbumDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity album = Robolectric.buildActivity(PayFmAlbumDetailActivity.class, opened).setup().get();
        ImmerseContinuousPlayTest.waitFor(album, ALBUM);
        assertTrue(AppStarter.texts(album).toString(), AppStarter.texts(album).containsAll(Arrays.asList(
                ALBUM, "Part 1: The solar storm", "Part 2: The aurora whistles", FREE)));
        View pay = album.findViewById(R.id.payfm_album_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        RecyclerView programmes = album.findViewById(R.id.payfm_album_programmes);
        for (int i = 0; i < 3; i++) {
            ImageView label = programmes.getChildAt(i).findViewById(R.id.img_item_album_detail_programme_playlabel);
            assertEquals(i < 2 ? R.drawable.programme_pay : R.drawable.programme_listen,
                    shadowOf(label.getDrawable()).getCreatedFromResId());
        }

        pay.performClick();
        playsTheFreePart(album, service);
        // stopped, so that the next page's play button starts it again
        service.stop(true);
        programmes.getChildAt(2).performClick();
        playsTheFreePart(album, service);
    }

    /** The audio page that the album page opened shows the album's title and plays its free part. */
    private static void playsTheFreePart(Activity album, AudioPlayerService service) throws Exception {
        Intent opened = shadowOf(album).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NewsActivity.class, opened).setup().get();
        ImmerseContinuousPlayTest.waitFor(page, ALBUM);
        assertTrue(AppStarter.texts(page).toString(), AppStarter.texts(page).contains(ALBUM));
        page.findViewById(R.id.audioControl).performClick();
        GalleryCardOpenTest.waitFor(() -> service.getStatus() == 3);
        assertEquals(FREE, service.getAudio().title);
        assertTrue(service.getAudio().url, service.getAudio().url.endsWith("/audios/aurora.wav"));
        assertEquals(DataSource.toDataSource(service.getAudio().url), shadowOf(service.mMediaPlayer).getDataSource());
    }
}
