package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On an article's screen a reader favourites it with the tag manager, takes the prompt's "add tag",
 * types a new tag in the tag popup and confirms; the favourites of that tag then list the article
 * and not another, untagged favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTagTest {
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

    private static <T extends View> T find(View view, Class<T> type, String text) {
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

    @Test
    public void aTagAddedOnTheArticleListsItAmongThatTagsFavourites() throws Exception {
        CommentPostTest.signIn("ada", "ada-password");
        FavoriteSearchTest.like("d101");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsActivity.launchActivity(host, "d102", 0, 0, "c-local", null, null, null, null,
                NewsItem2.ContentType.News, 0, 0);
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        for (int i = 0; i < 300 && (article.mCard == null || !"d102".equals(article.mCard.docId)); i++) {
            idle();
        }

        FavoriteTagRequest request = new FavoriteTagRequest();
        request.itemId = "d102";
        request.itemType = "news";
        request.tagText = "library";
        new FavoriteTagManager(article, article).addTag(request);
        article.popupWindow.getContentView().findViewById(R.id.btnAddTag).performClick();
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int i = 0; i < 300 && find(tags.getContentView(), TextView.class, "library") == null; i++) {
            idle();
        }
        EditText box = find(tags.getContentView(), EditText.class, null);
        box.setText("weekend");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        find(tags.getContentView(), TextView.class, article.getString(R.string.favorite_tag_done)).performClick();
        assertFalse(tags.isShowing());

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                FavoritesCallback.newInstance("weekend")).commitNow();
        for (int i = 0; i < 300 && !AppStarter.texts(page).contains(TITLE); i++) {
            idle();
        }
        assertTrue(AppStarter.texts(page).toString(), AppStarter.texts(page).contains(TITLE));
        assertFalse(AppStarter.texts(page).contains("River path reopens after repairs"));
    }
}
