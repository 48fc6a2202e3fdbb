package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellatro.news.AppStarter;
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
 * A reader with two favourites opens the search in the favourites and types a word of one's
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

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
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
        SearchFavoritesActivity search = Robolectric.buildActivity(SearchFavoritesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchFavoritesActivity.class)).setup().get();
        for (int i = 0; i < 100; i++) {
            idle();
        }

        EditText box = firstEditText(search.getWindow().getDecorView());
        box.setText("opening");
        for (int i = 0; i < 300 && !AppStarter.texts(search).contains("Library extends its opening hours"); i++) {
            idle();
        }
        List<String> shown = AppStarter.texts(search);
        assertTrue(shown.toString(), shown.contains("Library extends its opening hours"));
        assertFalse(shown.toString(), shown.contains("River path reopens after repairs"));
    }

    private static EditText firstEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
