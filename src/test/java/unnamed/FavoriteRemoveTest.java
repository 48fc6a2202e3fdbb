package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the app's start a signed-in reader favourites two articles on their pages and deletes one in
 * the profile's favourites list's edit mode, confirmed with the prompt's 确认 button: the row goes,
 * and the list opened again doesn't bring it back, nor does the server list it any more. In a process of
 * its own: the list's data source is the process's one (a static field), bound to the store it
 * first opened.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class FavoriteRemoveTest {
    private static final String TITLE = "River path reopens after repairs";
    private static final String KEPT = "Library extends its opening hours";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void closeStore() {
        FavoriteCursorMapper.resetFavoriteState();
    }

    /** Opens the profile's favourites page and waits for its sync to end. */
    private static FavoritesListActivity openSynced(NavibarHomeActivity home) throws InterruptedException {
        FavoritesListActivity page = FavoriteTagTest.openFavourites(home);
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
        NavibarHomeActivity home = (NavibarHomeActivity) HomeNewsListTest.startHome();
        CommentPostTest.signIn("ada", "ada-password");
        FavoriteTagTest.likeFromHome(home, TITLE);
        FavoriteTagTest.likeFromHome(home, KEPT);

        FavoritesListActivity page = openSynced(home);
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
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) confirm.findViewById(R.id.txv_left_btn)).getText().toString());
        assertEquals("确认", ((TextView) confirm.findViewById(R.id.txv_right_btn)).getText().toString());
        confirm.findViewById(R.id.txv_right_btn).performClick();
        for (int i = 0; i < 300 && !"成功删除1条收藏".equals(ShadowToast.getTextOfLatestToast()); i++) {
            FavoriteFromArticleTest.idle();
        }
        assertEquals("the server did not answer the removal", "成功删除1条收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(AppStarter.texts(page).contains(TITLE));

        page.finish();
        FavoritesListActivity again = openSynced(home);
        assertFalse(AppStarter.texts(again).toString(), AppStarter.texts(again).contains(TITLE));
        assertTrue(AppStarter.texts(again).toString(), AppStarter.texts(again).contains(KEPT));
        // nor does the server list it among the reader's favourites any more
        final JSONObject[] liked = new JSONObject[1];
        UserApi.fetchLikedNews(Arrays.asList("d102"), new UserApi.JsonCallback() {
            public void onResult(int code, JSONObject result) {
                liked[0] = result;
            }

            public void onError(int code, String error) {
            }
        });
        for (int i = 0; i < 300 && liked[0] == null; i++) {
            FavoriteFromArticleTest.idle();
        }
        assertEquals("[\"d102\"]", liked[0].getJSONArray("uids").toString());
    }
}
