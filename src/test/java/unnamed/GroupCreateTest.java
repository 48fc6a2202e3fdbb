package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Creating a channel group from the channel editor: a name and two ticked channels are saved on
 * the server, the reader's groups hold the new group with those channels, and the home opens on
 * the channel of the reader's groups, which lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class GroupCreateTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aNamedGroupOfTickedChannelsIsCreated() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        Thread.sleep(1100);
        home.findViewById(R.id.imv_channel_expand).performClick();
        GroupChannelListEditActivity editor = Robolectric.buildActivity(GroupChannelListEditActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.btn_create_group).performClick();
        GroupCreateActivity page = Robolectric.buildActivity(GroupCreateActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();

        ((EditText) page.findViewById(R.id.group_name_input)).setText("Weekend");
        ListView list = (ListView) page.findViewById(R.id.channel_list);
        Channel first = (Channel) list.getAdapter().getItem(1);
        Channel second = (Channel) list.getAdapter().getItem(2);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);
        page.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 250 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), next.getComponent().getClassName());

        ChannelGroup3 created = GlobalDataCache.getInstance().getUserData().findChannelByTitle("Weekend");
        Set<String> ids = new HashSet<>();
        for (Channel channel : created.channels) {
            ids.add(channel.channelId);
        }
        assertEquals(new HashSet<>(Arrays.asList(first.channelId, second.channelId)), ids);

        // the home opens on the channel of the reader's groups, which lists the new one
        NavibarHomeActivity groups = Robolectric.buildActivity(NavibarHomeActivity.class, next).setup().get();
        for (int i = 0; i < 250 && HomeNewsListTest.findText(groups.getWindow().getDecorView(), "Weekend") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(HomeNewsListTest.findText(groups.getWindow().getDecorView(), "Weekend"));
    }
}
