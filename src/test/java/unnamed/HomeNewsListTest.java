package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;
import com.wellatro.news.ui.newslist.NewsListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home from the app's start: a guest account is made, the reader's channel groups come from
 * the API server, the channel strip shows the home group's channels and the first channel's news,
 * a tapped channel tab shows that channel's news, and a tapped news row opens its article and is
 * reported (its card's and its document's click). A pull on the list, or a tap on the tab shown,
 * fetches the channel again.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class HomeNewsListTest {
    static final String HEADLINE = "River path reopens after repairs";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static Activity startHome() throws Exception {
        // the home picks its tab as a tap, which the app drops within a second of an earlier test's
        Thread.sleep(1000);
        // a reader who has chosen interests before: the guide goes on to the home
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        List<String> shown = Arrays.asList(HEADLINE, "Local", "Science", "Jokes");
        for (int i = 0; i < 300 && !AppStarter.texts(home).containsAll(shown); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(AppStarter.texts(home).toString(), AppStarter.texts(home).containsAll(shown));
        return home;
    }

    /**
     * Scrolls the shown card lists (the pager's pages) a card at a time, as a reader looks down
     * them, until a shown TextView has the text; null when none comes.
     */
    static TextView scrollToText(Activity activity, String text) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 300 && findText(decor, text) == null; i++) {
            scrollLists(decor, i);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return findText(decor, text);
    }

    private static void scrollLists(View view, int step) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView && ((ListView) view).getCount() > 0) {
            ((ListView) view).setSelection(step % ((ListView) view).getCount());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollLists(((ViewGroup) view).getChildAt(i), step);
        }
    }

    /** The shown TextView with the text (a hidden one, such as a search hint, the reader can't tap). */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homeScreenShowsChannelStripAndFirstChannelNews() throws Exception {
        List<String> texts = AppStarter.texts(startHome());
        assertTrue(texts.toString(), texts.contains("Library extends its opening hours"));
    }

    @Test
    public void tappingAChannelTabShowsThatChannelsNews() throws Exception {
        Activity home = startHome();
        List<String> texts = AppStarter.texts(home);
        assertTrue(texts.toString(), !texts.contains("A comet visible to the naked eye"));
        TextView tab = findText(home.getWindow().getDecorView(), "Science");
        assertNotNull(texts.toString(), tab);
        tab.performClick();
        for (int i = 0; i < 300 && !texts.contains("A comet visible to the naked eye"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts = AppStarter.texts(home);
        }
        assertTrue(texts.toString(), texts.contains("A comet visible to the naked eye"));
    }

    /** Taps the home's news row with the headline, opens the article page that it starts and waits for its article. */
    static NewsActivity openArticle(Activity home, String headline) throws InterruptedException {
        View row = findText(home.getWindow().getDecorView(), headline);
        assertNotNull(AppStarter.texts(home).toString(), row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // the row is the news card, which takes its own taps
        // the app drops a tap within a second of the last one, and picking the home tab was one
        Thread.sleep(1000);
        row.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        GalleryCardOpenTest.waitFor(() -> article.mCard != null);
        return article;
    }

    @Test
    public void tappingANewsRowOpensItsArticle() throws Exception {
        Activity article = openArticle(startHome(), HEADLINE);
        String scripts = "";
        for (int i = 0; i < 100 && !scripts.contains("river path is open again"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            YdContentWebView page = ArticleScreenTest.findPage(article.getWindow().getDecorView());
            scripts = page == null ? "" : YdContentWebView.getPendingScripts(page).toString();
        }
        assertTrue(scripts, scripts.contains("river path is open again for walkers and cyclists"));
        // the tap is reported: the card's click and the news document's click
        String reports = "";
        for (int i = 0; i < 100 && !reports.contains("clickDoc"); i++) {
            Thread.sleep(20);
            reports = server.server().kept("interact/realtime-log").toString();
        }
        assertTrue(reports, reports.contains("{\"action\":\"clickCard\",\"docid\":\"d101\""));
        assertTrue(reports, reports.contains("{\"action\":\"clickDoc\",\"docid\":\"d101\",\"ctype\":\"news\""));
    }

    /** The sample data with one more story, first in the channel. */
    private File dataWithStory(String channelId, String title) throws Exception {
        Path from = new File("stubs/apiserver-data").toPath();
        Path to = folder.newFolder().toPath();
        for (Path path : (Iterable<Path>) Files.walk(from)::iterator) {
            if (!Files.isDirectory(path)) {
                Files.createDirectories(to.resolve(from.relativize(path)).getParent());
                Files.copy(path, to.resolve(from.relativize(path)));
            }
        }
        Path articles = to.resolve("articles.json");
        JsonArray docs = JsonParser.parseString(new String(Files.readAllBytes(articles), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonObject story = docs.get(0).deepCopy().getAsJsonObject();
        story.addProperty("docid", "d-added");
        story.addProperty("channel_id", channelId);
        story.addProperty("title", title);
        JsonArray added = new JsonArray();
        added.add(story);
        added.addAll(docs);
        Files.write(articles, added.toString().getBytes(StandardCharsets.UTF_8));
        return to.toFile();
    }

    /** The news list on screen (the pager's current page). */
    private static NewsListView shownList(View view) {
        if (view instanceof NewsListView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (NewsListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NewsListView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger dragged down the list from near its top, and let go. */
    private static void pull(View list) {
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, x, 600, 0));
    }

    @Test
    public void pullAndTapOnTheShownTabFetchStoriesAddedOnTheServer() throws Exception {
        Activity home = startHome();
        View decor = home.getWindow().getDecorView();
        // the home shows the channel that the reader had on screen last
        NewsListView list = shownList(decor);
        GalleryCardOpenTest.waitFor(() -> !list.getDataSource().isFetching && !list.isRefreshing());
        server.restart(dataWithStory(list.getChannelId(), "Market hall gets a new roof"));
        pull(list);
        GalleryCardOpenTest.waitFor(() -> findText(decor, "Market hall gets a new roof") != null);
        assertNotNull(AppStarter.texts(home).toString(), findText(decor, "Market hall gets a new roof"));

        server.restart(dataWithStory(list.getChannelId(), "Ferry timetable changes"));
        GalleryCardOpenTest.waitFor(() -> !list.isRefreshing());
        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        findText(decor, ChannelManager.getInstance().getChannelFromCache(list.getChannelId()).name).performClick();
        GalleryCardOpenTest.waitFor(() -> findText(decor, "Ferry timetable changes") != null);
        assertNotNull(AppStarter.texts(home).toString(), findText(decor, "Ferry timetable changes"));
    }

    @Test
    public void followingHintBubbleTakesItsPictureSize() throws Exception {
        // a guest who followed a user in an earlier session gets the following hint on the home
        PopupTips.getInstance().markFirstFollowing();
        Activity home = startHome();
        PopupWindow bubble = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(bubble);
        Drawable picture = ((ImageView) bubble.getContentView()).getDrawable();
        assertEquals(picture.getIntrinsicWidth(), bubble.getWidth());
        assertEquals(picture.getIntrinsicHeight(), bubble.getHeight());
        assertTrue(bubble.getWidth() + " > " + home.getWindow().getDecorView().getWidth(),
                bubble.getWidth() <= home.getWindow().getDecorView().getWidth());
    }
}
