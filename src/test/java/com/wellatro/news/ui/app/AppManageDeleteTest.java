package com.wellatro.news.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiServerRule;
import unnamed.AppManageViewHolder;
import unnamed.ChannelManager;
import unnamed.InterestSplashManager;
import unnamed.WebJsBridge;

/**
 * The app management page as the followed page opens it lists the reader's apps (not the home and
 * video groups); tapping one opens its preview, whose panel deletes it, and the page drops it at
 * once. Its add cell opens the add page (the stand-in's group/add-app in a web view, asked with the
 * session cookie the web view holds), which offers exactly the apps the reader has not added; its
 * button, through the page's bridge, adds one, which is on the page on return.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class AppManageDeleteTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static final Pattern BUTTON = Pattern.compile("data-app='([^']*)' onclick=\"container\\.(\\w+)\\(this\\.getAttribute\\('data-app'\\), '([^']*)'\\)\">([^<]*)<");

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static APPManageActivity openPage(Activity from) throws InterruptedException {
        APPManageActivity.launchActivity(from);
        APPManageActivity page = Robolectric.buildActivity(APPManageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View progress = page.findViewById(R.id.pgbar_app_manage);
        for (int i = 0; i < 300 && progress.getVisibility() == View.VISIBLE; i++) {
            idle(1);
        }
        idle(5);
        return page;
    }

    /** The add page from the page's add cell (the last), and its HTML as its web view is served it. */
    private static String openAddPage(APPManageActivity page, WebView[] web) throws Exception {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_appmanage);
        ((AppManageViewHolder) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1))
                .iconImage.performClick();
        AddAppActivity add = Robolectric.buildActivity(AddAppActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        web[0] = (WebView) add.findViewById(R.id.add_app_web);
        String url = shadowOf(web[0]).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static List<String> offered(String html) {
        List<String> names = new ArrayList<>();
        for (Matcher button = BUTTON.matcher(html); button.find(); ) {
            names.add(button.group(4));
        }
        return names;
    }

    @Test
    public void anAppDeletedFromItsPreviewLeavesThePageAndIsAddedBack() throws Exception {
        // the reader (a guest) with the groups the app's start has loaded
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity from = AppStarter.start(10000);
        APPManageActivity page = openPage(from);
        List<String> shown = AppStarter.texts(page);
        assertTrue(shown.toString(), shown.contains("Science desk") && shown.contains("Fun corner"));
        assertFalse(shown.toString(), shown.contains("Home") || shown.contains("Video"));

        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_appmanage);
        AppManageViewHolder science = (AppManageViewHolder) list.findViewHolderForAdapterPosition(0);
        science.iconImage.performClick();
        AppPreviewActivity preview = Robolectric.buildActivity(AppPreviewActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.app_preview_toggle).performClick();
        preview.findViewById(R.id.delete_button).performClick();
        preview.findViewById(R.id.delete_confirm).performClick();
        for (int i = 0; i < 1500 && !preview.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(preview.isFinishing());
        idle(5);
        // the page the reader is back on
        shown = AppStarter.texts(page);
        assertTrue(shown.toString(), shown.contains("Fun corner"));
        assertFalse(shown.toString(), shown.contains("Science desk"));

        // the add page offers the removed app and the one never added, not the other
        WebView[] web = new WebView[1];
        String html = openAddPage(page, web);
        assertEquals(html, Arrays.asList("Science desk", "Around town"), offered(html));
        Matcher button = BUTTON.matcher(html);
        assertTrue(html, button.find());
        assertEquals("createAppGroup", button.group(2));
        // its button's call into the bridge
        ((WebJsBridge) shadowOf(web[0]).getJavascriptInterface("container")).createAppGroup(button.group(1), button.group(3));
        for (int i = 0; i < 300 && ChannelManager.getInstance().getGroup("a-science") == null; i++) {
            idle(1);
        }
        idle(5);
        shown = AppStarter.texts(page);
        assertTrue(shown.toString(), shown.contains("Science desk") && shown.contains("Fun corner"));

        html = openAddPage(page, web);
        assertEquals(html, Arrays.asList("Around town"), offered(html));
    }
}
