package com.wellatro.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiServerRule;
import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.InterestSplashManager;

/**
 * The channels by category, from the channel editor's more-channels button: the categories list
 * with the first one's channels; a tapped category lists its own channels, and a channel booked
 * there joins the reader's home group.
 */
@RunWith(RobolectricTestRunner.class)
@Category(FreshProcess.class)
public class CategoryChannelListTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aTappedCategoryListsItsChannelsToBook() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        NavibarHomeActivity home = (NavibarHomeActivity) AppStarter.start(10000);
        Thread.sleep(1100);
        home.findViewById(R.id.imv_channel_expand).performClick();
        GroupChannelListEditActivity editor = Robolectric.buildActivity(GroupChannelListEditActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.btn_more_channels).performClick();
        CategoryChannelListActivity page = Robolectric.buildActivity(CategoryChannelListActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        ListView categories = (ListView) page.findViewById(R.id.category_list);
        ListView channels = (ListView) page.findViewById(R.id.channel_list);
        waitForChannels(channels);
        assertTrue(names(channels).contains("Local"));

        int video = 0;
        while (!"video".equals(((TextView) categories.getAdapter().getView(video, null, categories)
                .findViewById(R.id.title)).getText().toString())) {
            video++;
        }
        View row = categories.getAdapter().getView(video, null, categories);
        categories.performItemClick(row, video, video);
        for (int i = 0; i < 250 && !names(channels).contains("Short films"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(names(channels).toString(), names(channels).contains("Short films"));
        assertTrue(!names(channels).contains("Local"));
        // the row that showed the tapped category, handed back for another category, is drawn as
        // a row that is not tapped
        View chosen = categories.getAdapter().getView(video, null, categories);
        int other = video == 0 ? 1 : 0;
        View fresh = categories.getAdapter().getView(other, null, categories);
        View reused = categories.getAdapter().getView(other, chosen, categories);
        assertEquals(((TextView) fresh.findViewById(R.id.title)).getTextSize(),
                ((TextView) reused.findViewById(R.id.title)).getTextSize(), 0f);
        assertEquals(((ViewGroup.MarginLayoutParams) fresh.findViewById(R.id.img).getLayoutParams()).topMargin,
                ((ViewGroup.MarginLayoutParams) reused.findViewById(R.id.img).getLayoutParams()).topMargin);
        // the video channel is not among the home group's channels: booking adds it there
        int index = names(channels).indexOf("Short films");
        TextView book = (TextView) channels.getAdapter().getView(index, null, channels).findViewById(R.id.btnBook);
        assertEquals(page.getString(R.string.channel_book), book.getText().toString());
        book.performClick();
        Channel films = (Channel) channels.getAdapter().getItem(index);
        for (int i = 0; i < 250 && !ChannelManager.getInstance().isChannelSubscribed(films); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ChannelManager.getInstance().isChannelSubscribed(films));
        book = (TextView) channels.getAdapter().getView(index, null, channels).findViewById(R.id.btnBook);
        assertEquals(page.getString(R.string.channel_booked), book.getText().toString());
    }

    private static void waitForChannels(ListView channels) throws InterruptedException {
        for (int i = 0; i < 250 && channels.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> names(ListView channels) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            out.add(((Channel) channels.getAdapter().getItem(i)).name);
        }
        return out;
    }
}
