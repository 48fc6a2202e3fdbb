package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules under tagging a favourite: the favourite's text is refused empty or past 300
 * characters before anything is sent, and in the tag popup a typed name that the reader has
 * already (in another case) picks that tag, while a 31st tag is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTagRulesTest {

    private static String text(int length) {
        StringBuilder text = new StringBuilder();
        while (text.length() < length) {
            text.append('a');
        }
        return text.toString();
    }

    @Test
    public void aFavouriteTextIsSentOnlyFromOneToThreeHundredCharacters() {
        final List<String> prompted = new ArrayList<>();
        FavoriteTagManager manager = new FavoriteTagManager(null, (itemId, task) -> prompted.add(itemId));
        FavoriteTagRequest request = new FavoriteTagRequest();
        request.itemId = "d102";
        request.itemType = "news";

        request.tagText = "";
        manager.addTag(request);
        assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
        request.tagText = text(301);
        manager.addTag(request);
        assertEquals("收藏失败, 字数太多了~", ShadowToast.getTextOfLatestToast());
        assertTrue(prompted.isEmpty());

        request.tagText = text(300);
        manager.addTag(request);
        assertEquals(1, prompted.size());
    }

    @Test
    public void aTypedNameOfAnExistingTagPicksItAndAThirtyFirstTagIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FavoriteTagPopup popup = new FavoriteTagPopup(activity, "d102", new LikeNewsRequest(null), null);
        popup.tags.add(new FavoriteEntry("Library"));
        popup.addTag("library");
        assertEquals(1, popup.tags.size());
        assertTrue(popup.tags.get(0).highlighted);

        while (popup.tags.size() < 30) {
            popup.tags.add(new FavoriteEntry("tag " + popup.tags.size()));
        }
        popup.addTag("one more");
        assertEquals(30, popup.tags.size());
        assertEquals("创建失败，您的标签数已达上限", ShadowToast.getTextOfLatestToast());
    }
}
