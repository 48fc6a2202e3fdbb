package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A reader deletes a favourite in the favourites list's edit mode: the row goes, and the list
 * opened again, which syncs with the server, doesn't bring it back. In a process of its own: the
 * list's data source is the process's one (a static field), bound to the store it first opened.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class FavoriteRemoveTest {
    private static final String TITLE = "Library extends its opening hours";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void closeStore() {
        FavoriteCursorMapper.resetFavoriteState();
    }

    /** Opens the favourites page as the profile does and waits for its sync to end. */
    private static FavoritesListActivity openSynced() throws InterruptedException {
        FavoritesListActivity page = Robolectric.buildActivity(FavoritesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesListActivity.class)).setup().get();
        View loading = page.findViewById(R.id.favorites_loading);
        for (int i = 0; i < 300 && (HipuApplication.sFavoriteChanged || loading.getVisibility() == View.VISIBLE); i++) {
            FavoriteFromArticleTest.idle();
        }
        assertTrue("the sync did not end", loading.getVisibility() != View.VISIBLE);
        FavoriteFromArticleTest.idle();
        return page;
    }

    @Test
    public void favouriteDeletedInEditModeIsGoneAlsoAfterTheNextSync() throws Exception {
        CommentPostTest.signIn("ada", "ada-password");
        FavoriteSearchTest.like("d102");

        FavoritesListActivity page = openSynced();
        assertTrue(AppStarter.texts(page).toString(), AppStarter.texts(page).contains(TITLE));

        // the page's edit button, then a tap on the row and on the delete button, and the confirmation
        View decor = page.getWindow().getDecorView();
        FavoriteTagTest.find(decor, TextView.class, page.getString(R.string.favorite_edit)).performClick();
        View row = HomeNewsListTest.findText(decor, TITLE);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        FavoriteFromArticleTest.idle();
        FavoriteTagTest.find(decor, TextView.class, page.getString(R.string.favorite_delete)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_right_btn).performClick();
        for (int i = 0; i < 300 && !"成功删除1条收藏".equals(ShadowToast.getTextOfLatestToast()); i++) {
            FavoriteFromArticleTest.idle();
        }
        assertEquals("the server did not answer the removal", "成功删除1条收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStarter.texts(page).contains(TITLE));

        FavoritesListActivity again = openSynced();
        assertFalse(AppStarter.texts(again).toString(), AppStarter.texts(again).contains(TITLE));
    }
}
