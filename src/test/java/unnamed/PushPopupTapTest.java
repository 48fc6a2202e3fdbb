package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.wellatro.news.FreshProcess;
import com.wellatro.news.push.popup.PushPopupView;
import com.wellatro.news.ui.content.NewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping the in-app push popup over the home opens the pushed article and takes the popup away. */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class PushPopupTapTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void tappingThePopupOpensThePushedArticle() throws Exception {
        PushPopupView popup = PushPopupTest.pushOverTheHome();
        ViewGroup decor = (ViewGroup) popup.getParent();
        Activity home = (Activity) popup.getContext();
        // what the home started before
        while (shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        popup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(null, PushPopupTest.find(decor));
    }
}
