package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.favorite.perspectives.searchFavorites.SearchFavoritesActivity;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A reader with two favourites opens the search from the favourites page and types a word of one's
 * title: that favourite shows, the other doesn't.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteSearchTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void closeStore() {
        FavoriteCursorMapper.resetFavoriteState();
    }

    static void like(String docId) throws Exception {
        LikeNewsRequest like = new LikeNewsRequest(null);
        like.setLikeParams(docId, null, 0, 0, false, null, null, "");
        like.process();
    }

    @Test
    public void aTypedWordShowsTheFavouriteWhoseTitleHoldsIt() throws Exception {
        CommentPostTest.signIn("ada", "ada-password");
        like("d102");
        like("d101");
        // the favourites page's search entry
        FavoritesListActivity list = Robolectric.buildActivity(FavoritesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesListActivity.class)).setup().get();
        FavoriteTagTest.find(list.getWindow().getDecorView(), TextView.class,
                list.getString(R.string.favorite_search_hint)).performClick();
        SearchFavoritesActivity search = Robolectric.buildActivity(SearchFavoritesActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100; i++) {
            FavoriteFromArticleTest.idle();
        }

        EditText box = FavoriteTagTest.find(search.getWindow().getDecorView(), EditText.class, null);
        box.setText("opening");
        for (int i = 0; i < 300 && !AppStarter.texts(search).contains("Library extends its opening hours"); i++) {
            FavoriteFromArticleTest.idle();
        }
        List<String> shown = AppStarter.texts(search);
        assertTrue(shown.toString(), shown.contains("Library extends its opening hours"));
        assertFalse(shown.toString(), shown.contains("River path reopens after repairs"));
    }
}
