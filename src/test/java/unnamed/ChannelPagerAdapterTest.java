package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.wellatro.news.ui.YdWebViewFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The film channel page's tabs: each entry of the navigation block becomes a page, its template
 * deciding which: a channel's news list, a vertical's news list, or a web page at the entry's url.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPagerAdapterTest {
    private static CardItem2 entry(String json) throws Exception {
        return CardItem2.fromJson(new JSONObject(json));
    }

    @Test
    public void eachTemplateGetsItsPage() throws Exception {
        NavigationBlock block = new NavigationBlock();
        block.items.add(entry("{\"template\":\"channel\",\"name\":\"Films\",\"from_id\":\"c-films\"}"));
        block.items.add(entry("{\"template\":\"vertical\",\"name\":\"Drama\",\"interest_id\":\"i-drama\"}"));
        block.items.add(entry("{\"template\":\"url\",\"name\":\"Tickets\",\"url\":\"http://localhost/tickets\"}"));
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(null, null, block);

        assertEquals(3, adapter.getCount());
        assertEquals("Drama", adapter.getPageTitle(1));
        Fragment channel = adapter.createFragment(0);
        assertTrue(channel instanceof NewsRecyclerFragment);
        assertEquals("c-films", channel.getArguments().getString("channelid"));
        assertEquals("i-drama", adapter.createFragment(1).getArguments().getString("verticalId"));
        Fragment web = adapter.createFragment(2);
        assertTrue(web instanceof YdWebViewFragment);
        assertEquals("http://localhost/tickets", web.getArguments().getString("url"));
    }
}
