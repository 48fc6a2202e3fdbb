package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.web.YdContentWebView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Content: the article screen, opened with the Intent a news row's launch builds, fetches the
 * article from the API server and hands its body to the article page (the script that waits for
 * the page to finish loading). A font size picked in the page's menu goes to the open page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreenTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    static YdContentWebView findPage(View view) {
        if (view instanceof YdContentWebView) {
            return (YdContentWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                YdContentWebView found = findPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void articleScreenHandsTheArticleToItsPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsActivity.launchActivity(host, "d101", 0, 0, "c-local", null, null, null, null,
                NewsItem2.ContentType.News, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity article = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        String scripts = "";
        for (int i = 0; i < 100 && !scripts.contains("river path is open again"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            YdContentWebView page = findPage(article.getWindow().getDecorView());
            scripts = page == null ? "" : YdContentWebView.getPendingScripts(page).toString();
        }
        assertTrue(scripts, scripts.contains("HB_SetContentData"));
        assertTrue(scripts, scripts.contains("river path is open again for walkers and cyclists"));
    }

    /** A page may ask to share with the reader's session; the shared link still carries no session id. */
    @Test
    public void sharedLinkCarriesNoSessionId() throws Exception {
        String cookie = GlobalDataCache.getInstance().getCookie();
        GlobalDataCache.getInstance().setCookie("JSESSIONID=reader-session");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            NewsActivity.launchActivity(host, "d101", 0, 0, "c-local", null, null, null, null,
                    NewsItem2.ContentType.News, 0, 0);
            NewsActivity article = Robolectric.buildActivity(NewsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 100 && article.mCard == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            article.setShareWithSid();
            article.findViewById(R.id.btnShare).performClick();
            assertFalse(article.mCard.url, article.mCard.url.contains("reader-session"));
        } finally {
            GlobalDataCache.getInstance().setCookie(cookie);
        }
    }

    @Test
    @Category(FreshProcess.class)
    public void fontSizePickedInTheMenuReachesTheOpenPage() throws Exception {
        NewsActivity article = HomeNewsListTest.openArticle(HomeNewsListTest.startHome(), HomeNewsListTest.HEADLINE);
        article.findViewById(R.id.btnMore).performClick();
        View menu = shadowOf(article.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.txtFont3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(findPage(article.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("HB_setFontSize('f-4')"));
    }
}
