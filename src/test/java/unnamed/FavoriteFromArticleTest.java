package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.content.NewsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in reader likes an article on its screen; the favourites page, opened from the profile,
 * syncs with the server and lists that article.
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
    public void articleLikedOnItsScreenIsListedInTheFavourites() throws Exception {
        CommentPostTest.signIn("ada", "ada-password");
        NewsActivity article = openArticle("d102");
        View like = article.findViewById(R.id.btnLike);
        like.performClick();
        for (int i = 0; i < 300 && !like.isSelected(); i++) {
            idle();
        }
        assertTrue("the like was not taken", like.isSelected());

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
