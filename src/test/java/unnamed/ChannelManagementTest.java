package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Channel management as the app runs it: the reader's groups live in the user data, and the
 * channel manager subscribes and unsubscribes channels in them and answers what is subscribed;
 * the group editor reports what was removed, and a content toolbar shows what was subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagementTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private ChannelGroup3 home;

    private static Channel channel(String id, String name) {
        Channel channel = new Channel();
        channel.channelId = id;
        channel.fromId = id;
        channel.name = name;
        return channel;
    }

    @Before
    public void storeHomeGroup() {
        // What the app's start sets up before the first screen: the module the cache and the
        // account read.
        CommonBusinessModule.getInstance().init(RuntimeEnvironment.getApplication(), true);
        GlobalDataCache.init2(CommonBusinessModule.getInstance());
        // A signed-in reader (a guest gets an id too); user data is kept per user id.
        GlobalDataCache.getInstance().getAccount().userId = 7;
        home = new ChannelGroup3();
        home.groupId = "g181";
        home.fromId = "g181";
        home.name = "home";
        home.channels.addAll(Arrays.asList(channel("c0", "Top"), channel("c1", "Sports"), channel("c2", "Music")));
        GlobalDataCache.getInstance().getUserData().setChannels(Arrays.asList(home));
    }

    @Test
    public void subscribeInsertsAfterTheFirstChannelAndUnsubscribeRemoves() {
        ChannelManager manager = ChannelManager.getInstance();
        Channel tech = channel("c3", "Tech");
        assertFalse(manager.isChannelSubscribed(tech));

        manager.addChannelToGroup(tech, manager.getGroup("g181"));
        List<Channel> channels = manager.getChannels("g181");
        assertEquals(Arrays.asList("c0", "c3", "c1", "c2"), ids(channels));
        assertTrue(manager.isChannelSubscribed(tech));

        manager.removeChannelFromGroup(channel("c1", "Sports"), manager.getGroup("g181"));
        assertEquals(Arrays.asList("c0", "c3", "c2"), ids(manager.getChannels("g181")));
        assertFalse(manager.isChannelSubscribed(channel("c1", "Sports")));
    }

    @Test
    public void groupChangesReachRegisteredListeners() {
        final int[] heard = new int[1];
        ChannelManager.GroupChangeListener listener = new ChannelManager.GroupChangeListener() {
            @Override
            public void onGroupChanged(int action, ChannelGroup3 group) {
                heard[0]++;
            }
        };
        ChannelManager.getInstance().addGroupChangeListener(listener);
        ChannelManager.getInstance().addGroupChangeListener(listener);
        ChannelManager.getInstance().dispatchGroupChanged(0, home);
        ChannelManager.getInstance().removeGroupChangeListener(listener);
        ChannelManager.getInstance().dispatchGroupChanged(0, home);
        assertEquals(1, heard[0]);
    }

    @Test
    public void filteredChannelsLeaveOutMediaThemeAndHiddenChannels() {
        Channel media = channel("m9", "Someone");
        media.type = "media";
        Channel theme = channel("t9", "A theme");
        theme.type = "theme";
        Channel hidden = channel("h9", "Hidden");
        hidden.bookPosition = -1;
        home.channels.addAll(Arrays.asList(media, theme, hidden));
        assertEquals(Arrays.asList("c0", "c1", "c2"), ids(ChannelManager.getInstance().getFilteredChannels("g181")));
        assertTrue(ChannelManager.getInstance().isChannelSubscribed(media));
    }

    @Test
    public void loadingTheChannelListKeepsGroupsWithChannels() {
        String json = "[{\"type\":\"group\",\"group_id\":\"g181\",\"fromId\":\"g181\",\"name\":\"home\","
                + "\"channels\":[{\"channel_id\":\"c1\",\"name\":\"Sports\"},{\"channel_id\":\"c2\",\"name\":\"Music\"}]},"
                + "{\"type\":\"group\",\"group_id\":\"g7\",\"fromId\":\"g7\",\"name\":\"empty\",\"channels\":[]},"
                + "{\"type\":\"groupext3\",\"group_id\":\"g8\",\"fromId\":\"groupext3\",\"name\":\"Movies\",\"channels\":[{\"channel_id\":\"c9\",\"name\":\"Films\"}]}]";
        ChannelManager userData = GlobalDataCache.getInstance().getUserData();
        assertTrue(userData.loadChannels(json));
        assertEquals(Arrays.asList("c1", "c2"), ids(ChannelManager.getInstance().getFilteredChannels("g181")));
        assertEquals(null, ChannelManager.getInstance().getGroup("g7"));
        assertEquals("Movies", ChannelManager.getInstance().getGroup("g8").name);
        assertFalse(userData.loadChannels("not json"));
    }

    @Test
    public void subscribingByNameOnTheServerAddsItsChannelAndUnsubscribingDropsIt() throws Exception {
        final Channel[] answered = new Channel[1];
        ChannelManager.getInstance().sendChannelAction("g181", "test", 0, new ChannelManager.ActionCallback() {
            @Override
            public void onAction(int code, Channel channel) {
                answered[0] = channel;
            }
        }, 0, 0, channel("", "Robots"));
        waitUntil(answered);
        String robots = answered[0].channelId;
        assertEquals(Arrays.asList("c0", robots, "c1", "c2"), ids(ChannelManager.getInstance().getChannels("g181")));
        assertTrue(serverChannelIds().contains(robots));

        final Integer[] status = new Integer[1];
        ChannelManager.getInstance().runChannelTask("g181", answered[0], new ChannelManager.StatusCallback() {
            @Override
            public void onStatus(int code) {
                status[0] = code;
            }
        });
        waitUntil(status);
        assertEquals(Arrays.asList("c0", "c1", "c2"), ids(ChannelManager.getInstance().getChannels("g181")));
        assertFalse(serverChannelIds().contains(robots));
    }

    @Test
    public void theGroupEditorReportsARemovedUserChannelBesideAnotherWithoutFromId() {
        Channel mine = channel("u1", "My robots");
        Channel kept = channel("u2", "My comets");
        for (Channel userChannel : Arrays.asList(mine, kept)) {
            userChannel.fromId = null;
            userChannel.type = "user_channel";
        }
        home.channels.addAll(Arrays.asList(mine, kept));
        GroupChannelEditAdapter editor = new GroupChannelEditAdapter(RuntimeEnvironment.getApplication());
        editor.loadChannels("g181");
        editor.removeChannel(mine);
        assertEquals(Arrays.asList(mine), editor.getRemovedChannels());
    }

    @Test
    public void aFailedSubscribeFromTheGalleryToolbarLeavesTheMediaUnbooked() throws Exception {
        Activity activity = Robolectric.buildActivity(HipuBaseAppCompatActivity.class).setup().get();
        YdFrameLayout container = new YdFrameLayout(activity);
        container.setId(R.id.addressBar_container);
        activity.setContentView(container);
        ContentViewToolBarPresenter presenter = new ContentViewToolBarPresenter(activity);
        presenter.switchMode(1);
        presenter.bind(WeMediaInfo.fromJson(new JSONObject().put("channel_id", "m7").put("media_name", "Sky notes")), "");
        api.stop();
        presenter.onActionClicked();
        TextView label = activity.findViewById(R.id.subscribeTv);
        for (int i = 0; i < 500 && label.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(activity.getString(R.string.wemedia_book), label.getText().toString());
    }

    private static void waitUntil(Object[] answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", answer[0] != null);
    }

    /** The reader's channels in the home group as the server now lists them (as the channel editor asks). */
    private static List<String> serverChannelIds() throws InterruptedException {
        final RecommendResult[] list = new RecommendResult[1];
        RecommendResult request = new RecommendResult(new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                list[0] = (RecommendResult) task;
            }

            @Override
            public void onCancel() {
            }
        });
        request.setGroup("g181", "g181");
        request.execute();
        waitUntil(list);
        return ids(list[0].getChannels());
    }

    private static List<String> ids(List<Channel> channels) {
        String[] out = new String[channels.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = channels.get(i).channelId;
        }
        return Arrays.asList(out);
    }
}
