package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A reader deletes a favourite in the favourites list's edit mode: the row goes, and the list
 * opened again, which syncs with the server, doesn't bring it back.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteRemoveTest {
    private static final String TITLE = "Library extends its opening hours";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @After
    public void closeStore() {
        FavoriteCursorMapper.resetFavoriteState();
    }

    /** Opens the favourites page as the profile does and waits for its sync to end. */
    private static FavoriteFragment openSynced() throws InterruptedException {
        FavoritesListActivity page = Robolectric.buildActivity(FavoritesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesListActivity.class)).setup().get();
        FavoriteFragment list = (FavoriteFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (int i = 0; i < 300 && list.syncTask != null; i++) {
            FavoriteFromArticleTest.idle();
        }
        assertTrue("the sync did not end", list.syncTask == null);
        FavoriteFromArticleTest.idle();
        return list;
    }

    @Test
    public void favouriteDeletedInEditModeIsGoneAlsoAfterTheNextSync() throws Exception {
        CommentPostTest.signIn("ada", "ada-password");
        FavoriteSearchTest.like("d102");

        FavoriteFragment list = openSynced();
        assertTrue(AppStarter.texts(list.getActivity()).toString(), AppStarter.texts(list.getActivity()).contains(TITLE));

        // the page's edit button, then a tap on the row and on the delete button
        FavoriteTagTest.find(list.getActivity().getWindow().getDecorView(), android.widget.TextView.class,
                list.getString(R.string.favorite_edit)).performClick();
        assertTrue(list.isEditMode());
        ListView rows = list.listView.getRefreshableView();
        View row = null;
        for (int i = 0; i < rows.getChildCount() && row == null; i++) {
            row = FavoriteTagTest.find(rows.getChildAt(i), android.widget.TextView.class, TITLE) != null ? rows.getChildAt(i) : null;
        }
        int position = rows.getPositionForView(row);
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
        assertEquals("(1)", list.deleteNumber.getText().toString());
        HipuApplication.sFavoriteChanged = false;
        list.getView().findViewById(R.id.btn_delete).performClick();
        FavoriteFromArticleTest.idle();
        assertFalse(AppStarter.texts(list.getActivity()).contains(TITLE));
        for (int i = 0; i < 300 && !HipuApplication.sFavoriteChanged; i++) {
            FavoriteFromArticleTest.idle();
        }
        assertTrue("the server did not answer the removal", HipuApplication.sFavoriteChanged);

        FavoriteFragment again = openSynced();
        assertFalse(AppStarter.texts(again.getActivity()).toString(), AppStarter.texts(again.getActivity()).contains(TITLE));
        assertEquals(0, FavoriteCursorMapper.getFavoriteCount(1));
    }
}
