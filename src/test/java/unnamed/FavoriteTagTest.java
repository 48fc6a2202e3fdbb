package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.navibar.HomeBottomTabsTest;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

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
 * From the app's start a signed-in reader favourites two articles on their pages, and the profile's
 * favourites list them as just made. Then on one's page, text chosen in the page is favourited
 * with the selection menu's favourite item, and the prompt's "add tag" gives it a new tag. The
 * favourites opened again show the tag under that article: tapped, the tag's list shows only it.
 * Back in the list, the other favourite is removed from its long-press menu: the favourites opened
 * again no longer list it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class FavoriteTagTest {
    private static final String TITLE = "Library extends its opening hours";
    private static final String OTHER = "River path reopens after repairs";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** The first view of the type under view (with the text, if one is given). */
    static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().equals(text))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the home's news row with the title and likes the article on the page it opens. */
    static NewsActivity likeFromHome(Activity home, String title) throws Exception {
        View row = HomeNewsListTest.scrollToText(home, title);
        assertNotNull(AppStarter.texts(home).toString(), row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        // the app drops a tap within a second of the last one
        Thread.sleep(1000);
        row.performClick();
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && article.mCard == null; i++) {
            FavoriteFromArticleTest.idle();
        }
        View like = article.findViewById(R.id.btnLike);
        like.performClick();
        for (int i = 0; i < 300 && !like.isSelected(); i++) {
            FavoriteFromArticleTest.idle();
        }
        assertTrue("the like was not taken", like.isSelected());
        return article;
    }

    /** The profile tab's favourites entry, from the home. */
    static FavoritesListActivity openFavourites(NavibarHomeActivity home) throws InterruptedException {
        HomeBottomTabsTest.tapTab(home, -1);
        home.findViewById(R.id.line_favorite).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(FavoritesListActivity.class, intent).setup().get();
    }

    static void waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !AppStarter.texts(activity).contains(text); i++) {
            FavoriteFromArticleTest.idle();
        }
        assertTrue(AppStarter.texts(activity).toString(), AppStarter.texts(activity).contains(text));
    }

    @Test
    public void aTagGivenOnTheArticlePageListsOnlyItAndTheOtherFavouriteIsRemoved() throws Exception {
        NavibarHomeActivity home = (NavibarHomeActivity) HomeNewsListTest.startHome();
        CommentPostTest.signIn("ada", "ada-password");
        likeFromHome(home, OTHER);
        likeFromHome(home, TITLE);
        // the profile's favourites, opened once: both read as just made
        FavoritesListActivity favourites = openFavourites(home);
        waitForText(favourites, TITLE);
        assertEquals(AppStarter.texts(favourites).toString(), 2, java.util.Collections.frequency(
                AppStarter.texts(favourites), favourites.getString(R.string.time_just_now)));
        favourites.finish();

        // the article's page again, text chosen in the page: its selection menu's favourite item,
        // then the page's script hands the passage over to the app
        HomeBottomTabsTest.tapTab(home, 0);
        HomeNewsListTest.scrollToText(home, TITLE);
        NewsActivity article = HomeNewsListTest.openArticle(home, TITLE);
        View page = ArticleScreenTest.findPage(article.getWindow().getDecorView());
        ActionMode mode = page.startActionMode(new ActionMode.Callback2() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) { return true; }
            public boolean onPrepareActionMode(ActionMode m, Menu menu) { return false; }
            public boolean onActionItemClicked(ActionMode m, MenuItem item) { return false; }
            public void onDestroyActionMode(ActionMode m) { }
        }, ActionMode.TYPE_FLOATING);
        MenuItem favourite = mode.getMenu().getItem(mode.getMenu().size() - 1);
        assertEquals(article.getString(R.string.favorite_selection), favourite.getTitle().toString());
        mode.getMenu().performIdentifierAction(favourite.getItemId(), 0);
        ((WebJsBridge) shadowOf((android.webkit.WebView) page).getJavascriptInterface("container"))
                .contextMenuFavourite("{\"text\":\"opening hours\",\"startContainer\":[0]}");
        FavoriteFromArticleTest.idle();
        article.popupWindow.getContentView().findViewById(R.id.btnAddTag).performClick();
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int i = 0; i < 300 && find(tags.getContentView(), TextView.class, "opening hours") == null; i++) {
            FavoriteFromArticleTest.idle();
        }
        EditText box = find(tags.getContentView(), EditText.class, null);
        box.setText("weekend");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        FavoriteFromArticleTest.idle();
        find(tags.getContentView(), TextView.class, article.getString(R.string.favorite_tag_done)).performClick();
        assertFalse(tags.isShowing());

        // the profile's favourites again, and the tag under the article
        favourites = openFavourites(home);
        waitForText(favourites, "weekend");
        assertTrue(AppStarter.texts(favourites).contains(OTHER));
        find(favourites.getWindow().getDecorView(), TextView.class, "weekend").performClick();
        FavoriteFromArticleTest.idle();
        FavoritesCallback tagged = (FavoritesCallback) favourites.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        for (int i = 0; i < 300 && HomeNewsListTest.findText(tagged.getView(), TITLE) == null; i++) {
            FavoriteFromArticleTest.idle();
        }
        assertNotNull(HomeNewsListTest.findText(tagged.getView(), TITLE));
        assertEquals(null, HomeNewsListTest.findText(tagged.getView(), OTHER));

        // back in the list, the other favourite's long-press menu removes it
        favourites.onBackPressed();
        FavoriteFromArticleTest.idle();
        View row = HomeNewsListTest.findText(favourites.getWindow().getDecorView(), OTHER);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txv_right_btn).performClick();
        for (int i = 0; i < 300 && !"成功删除1条收藏".equals(ShadowToast.getTextOfLatestToast()); i++) {
            FavoriteFromArticleTest.idle();
        }
        // the page opened again (on this one the row may stay: the app's delete runs beside the
        // sync that the favourite's change left due, and either may show the list last)
        favourites.finish();
        favourites = openFavourites(home);
        waitForText(favourites, TITLE);
        assertFalse(AppStarter.texts(favourites).toString(), AppStarter.texts(favourites).contains(OTHER));
    }
}
