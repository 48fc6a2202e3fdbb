package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;

import java.util.ArrayList;
import java.util.List;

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

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the favourites page as the profile does and waits for its sync to end. */
    private static FavoriteFragment openSynced() throws InterruptedException {
        FavoritesListActivity page = Robolectric.buildActivity(FavoritesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoritesListActivity.class)).setup().get();
        FavoriteFragment list = (FavoriteFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (int i = 0; i < 300 && list.syncTask != null; i++) {
            idle();
        }
        assertTrue("the sync did not end", list.syncTask == null);
        idle();
        return list;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void favouriteDeletedInEditModeIsGoneAlsoAfterTheNextSync() throws Exception {
        CommentPostTest.signIn("ada", "ada-password");
        LikeNewsRequest like = new LikeNewsRequest(null);
        like.setLikeParams("d102", null, 0, 0, false, null, null, "");
        like.process();

        FavoriteFragment list = openSynced();
        assertTrue(AppStarter.texts(list.getActivity()).toString(), AppStarter.texts(list.getActivity()).contains(TITLE));

        // the page's edit button, then a tap on the row and on the delete button
        android.widget.TextView edit = null;
        for (View v : list.getActivity().getWindow().getDecorView().getTouchables()) {
            if (v instanceof android.widget.TextView && list.getString(R.string.favorite_edit)
                    .equals(((android.widget.TextView) v).getText().toString())) {
                edit = (android.widget.TextView) v;
            }
        }
        edit.performClick();
        assertTrue(list.isEditMode());
        ListView rows = list.listView.getRefreshableView();
        View row = null;
        for (int i = 0; i < rows.getChildCount() && row == null; i++) {
            row = texts(rows.getChildAt(i)).contains(TITLE) ? rows.getChildAt(i) : null;
        }
        int position = rows.getPositionForView(row);
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
        assertEquals("(1)", list.deleteNumber.getText().toString());
        HipuApplication.sFavoriteChanged = false;
        list.getView().findViewById(R.id.btn_delete).performClick();
        idle();
        assertFalse(AppStarter.texts(list.getActivity()).contains(TITLE));
        for (int i = 0; i < 300 && !HipuApplication.sFavoriteChanged; i++) {
            idle();
        }
        assertTrue("the server did not answer the removal", HipuApplication.sFavoriteChanged);

        FavoriteFragment again = openSynced();
        assertFalse(AppStarter.texts(again.getActivity()).toString(), AppStarter.texts(again.getActivity()).contains(TITLE));
        assertEquals(0, FavoriteCursorMapper.getFavoriteCount(1));
    }
}
