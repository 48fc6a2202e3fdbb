package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing an article opens the bottom sheet with one page of eight named share targets. */
@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {
    @Test
    public void anArticlesShareOpensThePopupWithItsTargets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleItem article = new ArticleItem();
        article.title = "Morning news";
        new SharePopup(activity, new ArticleShareContent(article, null), -1, null, null, false, false).show();

        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.appGridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(8, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertFalse(TextUtils.isEmpty(((TextView) first.findViewById(R.id.appName)).getText()));
    }

    @Test
    public void moreShowsTheNextPageOfTargetsInAnyActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewNetworkUtil.init(activity.getApplication(), null);
        ArticleItem article = new ArticleItem();
        article.title = "Morning news";
        new SharePopup(activity, new ArticleShareContent(article, null), -1, null, null, false, false).show();

        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.appGridView);
        assertEquals(ShareTarget.MORE, grid.getAdapter().getItem(7));
        grid.getAdapter().getView(7, null, grid).findViewById(R.id.appIcon).performClick();
        assertTrue(popup.isShowing());
        assertEquals(ShareTarget.YOUDAO, grid.getAdapter().getItem(0));
    }
}
