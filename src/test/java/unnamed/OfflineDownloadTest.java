package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.HomeBottomTabsTest;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Offline download of a channel through the download service, against the API stand-in: the
 * channel's articles come with their content and are kept for reading without the network.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    static class Outcome implements OfflineDownloadService.Callback {
        boolean completed;
        String error;
        int total = -1;

        @Override
        public void onOperationProgress(String itemId, String channelId, int progress) {
            if (channelId == null) {
                total = progress;
            }
        }

        @Override
        public void onError(int errorId, String errorMsg) {
            error = errorMsg;
        }

        @Override
        public void onCompleted() {
            completed = true;
        }

        @Override
        public boolean needTotalProgress() {
            return false;
        }
    }

    private Outcome download(String... channels) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineDownloadService.class);
        intent.putExtra(OfflineDownloadService.EXTRA_CHANNELS, channels);
        ServiceController<OfflineDownloadService> controller =
                Robolectric.buildService(OfflineDownloadService.class, intent).create();
        Outcome outcome = new Outcome();
        controller.get().setCallback(outcome);
        controller.startCommand(0, 1);
        for (int i = 0; i < 500 && !outcome.completed && outcome.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void channelArticlesAreKeptForReading() throws Exception {
        Outcome outcome = download("c-science");
        assertNull(outcome.error);
        assertTrue(outcome.completed);
        assertEquals(100, outcome.total);

        List<NewsItem3> items = OfflineDownloader.fetchChannel("c-science", 30);
        assertFalse(items.isEmpty());
        for (NewsItem3 item : items) {
            // A news article is kept with its content; a video has none to keep.
            NewsDetail detail = ChannelUtil.loadNewsDetail(item.docId);
            if ("news".equals(item.ctype)) {
                assertNotNull(detail);
                assertFalse(detail.getItem().content.isEmpty());
            } else {
                assertNull(detail);
            }
        }
    }

    /** A list's news articles come with their content although a video comes first. */
    @Test
    public void newsAfterAVideoIsFetched() {
        NewsItem3 video = new NewsItem3();
        video.docId = "d202";
        video.ctype = "video";
        NewsItem3 news = new NewsItem3();
        news.docId = "d201";
        news.ctype = "news";
        assertFalse(NewsPrefetcher.fetchNewsContent(Arrays.<NewsItem3>asList(video, news)).isEmpty());
    }

    /** An article's picture, named by its full address, is downloaded and kept with it. */
    @Test
    public void articlePicturesAreKept() {
        NewsItem3 item = new NewsItem3();
        item.docId = "d-pictured";
        item.images.add(ApiRequest.getMainUrl() + "images/gallery_1.png");
        ChannelUtil.cacheDocuments(Collections.<NewsItem2>singletonList(item));
        assertTrue(NewsPrefetcher.cacheNewsImages(item.docId));
    }

    @Test
    public void unknownChannelEndsWithNothingKept() throws Exception {
        Outcome outcome = download("no-such-channel");
        assertTrue(outcome.completed);
        assertTrue(OfflineDownloader.fetchChannel("no-such-channel", 30).isEmpty());
    }

    /** The offline page, bound to the service, starts it with the user's channels once confirmed. */
    @Test
    public void confirmedDownloadStartsTheServiceFromThePage() {
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineDownloadService.class), service.onBind(null));
        OfflineDownloadActivity activity = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.offline_download).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the binding is recorded first; the start carries the channels
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !started.hasExtra(OfflineDownloadService.EXTRA_CHANNELS)) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(OfflineDownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(R.string.offline_downloading),
                ((TextView) activity.findViewById(R.id.offline_download)).getText().toString());
    }

    /**
     * From the app's start: profile, settings, offline, "Download now" and OK download the reader's
     * channels (the groups its start fetched), and the page finishes at 100%.
     */
    @Test
    @Category(FreshProcess.class)
    public void downloadFromSettingsKeepsTheReadersChannels() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        ServiceController<OfflineDownloadService> controller =
                Robolectric.buildService(OfflineDownloadService.class).create();
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(home, OfflineDownloadService.class), controller.get().onBind(new Intent()));
        HomeBottomTabsTest.tapTab(home, -1);
        home.findViewById(R.id.btn_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.settings_offline).performClick();
        OfflineDownloadActivity page = Robolectric.buildActivity(OfflineDownloadActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        page.findViewById(R.id.offline_download).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home.getApplication()).getNextStartedService();
        while (!started.hasExtra(OfflineDownloadService.EXTRA_CHANNELS)) {
            started = shadowOf(home.getApplication()).getNextStartedService();
        }
        controller.withIntent(started).startCommand(0, 1);
        TextView button = (TextView) page.findViewById(R.id.offline_download);
        for (int i = 0; i < 1000 && button.getText().toString().equals(page.getString(R.string.offline_downloading)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(page.getString(R.string.offline_progress, 100),
                ((TextView) page.findViewById(R.id.offline_progress)).getText().toString());
        // the science channel's news articles are kept with their content
        NewsDetail detail = null;
        for (NewsItem3 item : OfflineDownloader.fetchChannel("c-science", 30)) {
            detail = "news".equals(item.ctype) ? ChannelUtil.loadNewsDetail(item.docId) : detail;
        }
        assertNotNull(detail);
        assertFalse(detail.getItem().content.isEmpty());
    }
}
