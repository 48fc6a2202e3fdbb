package com.wellatro.news.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiServerRule;
import unnamed.AppManageViewHolder;
import unnamed.ChannelManager;
import unnamed.GlobalDataCache;
import unnamed.InterestSplashManager;
import unnamed.WebJsBridge;

/**
 * The app management page as the followed page opens it lists the reader's apps (not the home and
 * video groups); tapping one opens its preview, whose panel deletes it, and the page opened again
 * no longer lists it. Its add cell opens the add page (the stand-in's group/add-app in a web view),
 * which offers the removed app; its button, through the page's bridge, adds it back.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class AppManageDeleteTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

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

        shown = AppStarter.texts(openPage(from));
        assertTrue(shown.toString(), shown.contains("Fun corner"));
        assertFalse(shown.toString(), shown.contains("Science desk"));

        // the add cell (the last) opens the add page, which offers the removed app and not the other
        page = openPage(from);
        list = (RecyclerView) page.findViewById(R.id.recycler_appmanage);
        ((AppManageViewHolder) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1))
                .iconImage.performClick();
        AddAppActivity add = Robolectric.buildActivity(AddAppActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        WebView web = (WebView) add.findViewById(R.id.add_app_web);
        // the page as the web view gets it, for this reader
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        connection.setRequestProperty("Cookie", GlobalDataCache.getInstance().getCookie());
        String html;
        try (InputStream in = connection.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertFalse(html, html.contains("Fun corner"));
        // its button's call into the bridge
        Matcher button = Pattern.compile("data-app='([^']*)' onclick=\"container\\.(\\w+)\\(this\\.getAttribute\\('data-app'\\), '([^']*)'\\)\">Science desk<").matcher(html);
        assertTrue(html, button.find());
        assertEquals("createAppGroup", button.group(2));
        ((WebJsBridge) shadowOf(web).getJavascriptInterface("container")).createAppGroup(button.group(1), button.group(3));
        for (int i = 0; i < 300 && ChannelManager.getInstance().getGroup("a-science") == null; i++) {
            idle(1);
        }
        shown = AppStarter.texts(openPage(from));
        assertTrue(shown.toString(), shown.contains("Science desk") && shown.contains("Fun corner"));
    }
}
