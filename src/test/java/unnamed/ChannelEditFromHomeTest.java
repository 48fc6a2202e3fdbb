package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The channel editor from the home: the channel bar's expand button opens it with the group's
 * channels; a channel removed in edit mode leaves the home's channel bar when editing is done and
 * is offered among the recommended ones, and tapped there it comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class ChannelEditFromHomeTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aChannelRemovedAndAddedBackInTheEditorLeavesAndReturnsToTheHome() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        Thread.sleep(1100);
        home.findViewById(R.id.imv_channel_expand).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        GroupChannelListEditActivity editor = Robolectric.buildActivity(GroupChannelListEditActivity.class, intent)
                .setup().get();
        GridView subscribed = (GridView) editor.findViewById(R.id.channel_grid);
        int science = 0;
        while (!"Science".equals(((Channel) subscribed.getAdapter().getItem(science)).name)) {
            science++;
        }
        Channel channel = (Channel) subscribed.getAdapter().getItem(science);
        assertNotNull(HomeNewsListTest.findText(home.getWindow().getDecorView(), channel.name));

        // edit, tap the channel's cell, done
        editor.findViewById(R.id.btn_edit).performClick();
        subscribed.performItemClick(null, science, science);
        editor.findViewById(R.id.btn_edit).performClick();
        settle();
        assertFalse(ChannelManager.getInstance().isChannelSubscribed(channel));
        assertNull(HomeNewsListTest.findText(home.getWindow().getDecorView(), channel.name));

        GridView recommended = (GridView) editor.findViewById(R.id.recommend_grid);
        assertEquals(channel, recommended.getAdapter().getItem(0));
        recommended.performItemClick(null, 0, 0);
        editor.findViewById(R.id.btn_edit).performClick();
        editor.findViewById(R.id.btn_edit).performClick();
        settle();
        assertTrue(ChannelManager.getInstance().isChannelSubscribed(channel));
        assertNotNull(HomeNewsListTest.findText(home.getWindow().getDecorView(), channel.name));
    }

    /** A channel taken out with its close button, after a long press, leaves the home's channel bar when editing is done. */
    @Test
    public void aChannelClosedInTheEditorLeavesTheHome() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        Thread.sleep(1100);
        home.findViewById(R.id.imv_channel_expand).performClick();
        GroupChannelListEditActivity editor = Robolectric.buildActivity(GroupChannelListEditActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView subscribed = (GridView) editor.findViewById(R.id.channel_grid);
        subscribed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        subscribed.layout(0, 0, 480, 800);
        int science = 0;
        while (!"Science".equals(((Channel) subscribed.getAdapter().getItem(science)).name)) {
            science++;
        }
        Channel channel = (Channel) subscribed.getAdapter().getItem(science);

        subscribed.getOnItemLongClickListener().onItemLongClick(subscribed, subscribed.getChildAt(science), science, science);
        subscribed.getChildAt(science).findViewById(R.id.closeBtn).performClick();
        settle();
        assertFalse(GroupChannelListEditActivity.getChannelAdapter(editor).getItems().contains(channel));
        editor.findViewById(R.id.btn_edit).performClick();
        settle();
        assertFalse(ChannelManager.getInstance().isChannelSubscribed(channel));
        assertNull(HomeNewsListTest.findText(home.getWindow().getDecorView(), channel.name));
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
