package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.content.NewsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start, a signed-in reader likes an article on its screen; the article opened again
 * counts the like, and the favourites page, opened from the profile, syncs with the server and lists
 * that article.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFromArticleTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void closeStore() {
        FavoriteCursorMapper.resetFavoriteState();
    }

    static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the local channel's article by its own launch method and waits for its content. */
    static NewsActivity openArticle(String docId) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsActivity.launchActivity(host, docId, 0, 0, "c-local", null, null, null, null,
                NewsItem2.ContentType.News, 0, 0);
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        for (int i = 0; i < 300 && (article.mCard == null || !docId.equals(article.mCard.docId)); i++) {
            idle();
        }
        return article;
    }

    @Test
    @Category(FreshProcess.class)
    public void articleLikedOnItsScreenIsListedInTheFavourites() throws Exception {
        Activity home = HomeNewsListTest.startHome();
        CommentPostTest.signIn("ada", "ada-password");
        NewsActivity article = HomeNewsListTest.openArticle(home, "Library extends its opening hours");
        View like = article.findViewById(R.id.btnLike);
        like.performClick();
        for (int i = 0; i < 300 && !like.isSelected(); i++) {
            idle();
        }
        assertTrue("the like was not taken", like.isSelected());
        NewsActivity again = HomeNewsListTest.openArticle(home, "Library extends its opening hours");
        assertEquals("1", ((TextView) again.findViewById(R.id.txtCommentCount)).getText().toString());

        new NaviProfilePresenter(article).openFavorites();
        Intent intent = shadowOf(article).getNextStartedActivity();
        FavoritesListActivity favourites = Robolectric.buildActivity(FavoritesListActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !AppStarter.texts(favourites).contains("Library extends its opening hours"); i++) {
            idle();
        }
        assertTrue(AppStarter.texts(favourites).toString(),
                AppStarter.texts(favourites).contains("Library extends its opening hours"));
    }
}
