package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: with the server down, a channel opened on the home shows its list's error
 * view, and a tap on that view fills the list once the server is back. (A class of its own, so that
 * the home opens on its first channel with the next one not loaded yet.)
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class NewsListErrorViewTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void withTheServerDownTheErrorViewShowsAndItsTapReloads() throws Exception {
        Activity home = HomeNewsListTest.startHome();
        View decor = home.getWindow().getDecorView();
        server.stop();
        Thread.sleep(1000);
        HomeNewsListTest.findText(decor, "Science").performClick();
        GalleryCardOpenTest.waitFor(() -> HomeNewsListTest.findText(decor, "Page other error") != null);
        TextView tip = HomeNewsListTest.findText(decor, "Page other error");
        assertNotNull(AppStarter.texts(home).toString(), tip);

        server.restart(new File("stubs/apiserver-data"));
        ((View) tip.getParent()).performClick();
        GalleryCardOpenTest.waitFor(() -> HomeNewsListTest.findText(decor, "A comet visible to the naked eye") != null);
        assertNotNull(AppStarter.texts(home).toString(), HomeNewsListTest.findText(decor, "A comet visible to the naked eye"));
    }
}
