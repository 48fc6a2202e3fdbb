package com.wellatro.news.ui.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ApiServerRule;
import unnamed.AppManageViewHolder;
import unnamed.ChannelManager;
import unnamed.GlobalDataCache;

/**
 * The app management page as the followed page opens it lists the reader's apps (not the home and
 * video groups); tapping one opens its preview, whose panel deletes it, and the page opened again
 * no longer lists it.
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
    public void anAppDeletedFromItsPreviewLeavesThePage() throws Exception {
        // a reader with an account whose groups the app's start has loaded
        GlobalDataCache.getInstance().getAccount().userId = 7;
        ChannelManager.getInstance().refreshChannels();
        for (int i = 0; i < 300 && ChannelManager.getInstance().getGroup("a-science") == null; i++) {
            idle(1);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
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
    }
}
