package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewParent;
import android.widget.TextView;

import com.wellatro.news.AppStarter;
import com.wellatro.news.FreshProcess;
import com.wellatro.news.ui.newslist.cardWidgets.StockIndexCardView;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stock index card in a channel from the app's start, and the stock list's rules: the index
 * card's parsing and the row diff that keeps quotes in place.
 */
@RunWith(RobolectricTestRunner.class)
public class StockQuoteTest {
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    @Category(FreshProcess.class)
    public void theScienceChannelShowsTheServersStockIndexCard() throws Exception {
        InterestSplashManager.getInstance().markInformationLoaded();
        Activity home = AppStarter.start(10000);
        ImmerseContinuousPlayTest.waitFor(home, "Science");
        // the home picks its tab as a tap, which the app drops within a second of an earlier one
        Thread.sleep(1000);
        HomeNewsListTest.findText(home.getWindow().getDecorView(), "Science").performClick();
        TextView name = HomeNewsListTest.scrollToText(home, "\u4e0a\u8bc1\u6307\u6570");
        ViewParent card = name == null ? null : name.getParent();
        while (card != null && !(card instanceof StockIndexCardView)) {
            card = card.getParent();
        }
        assertNotNull(AppStarter.texts(home).toString(), card);
        // the three indexes with their prices and changes (a fall's ratio as sent, a rise's signed)
        List<String> texts = AppStarter.texts(home);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("\u6df1\u8bc1\u6210\u6307",
                "\u521b\u4e1a\u677f\u6307", "3051.20", "+15.80", "+0.52%", "-21.30", "-0.22%", "Closed at 15:00")));
    }

    @Test
    public void indexCardNeedsThreeIndexesAndNamesTheirMarkets() throws Exception {
        assertNull(IndexQuote.parseIndexQuote(new JSONObject(
                "{\"indexes\":[{\"name\":\"a\"},{\"name\":\"b\"}]}")));

        IndexQuote quote = IndexQuote.parseIndexQuote(new JSONObject(
                "{\"pageid\":\"stockIndex\",\"dtype\":32,\"fromId\":\"t100\",\"newsletterUrl\":\"http://n.example/\","
                        + "\"indexes\":[{\"name\":\"\u4e0a\u8bc1\u6307\u6570\",\"from_id\":\"f1\"},"
                        + "{\"name\":\"\u521b\u4e1a\u677f\u6307\"},{\"name\":\"other\"},{\"name\":\"fourth\"}]}"));
        assertEquals(3, quote.indexes.length);
        assertEquals("sh", quote.indexes[0].marketCode);
        assertEquals("f1", quote.indexes[0].fromId);
        assertEquals("sz", quote.indexes[1].marketCode);
        assertNull(quote.indexes[2].marketCode);
        // what the stock list reads as the rows' click tag, the news-line row type and the entrance
        assertEquals("stockIndex", quote.pageId);
        assertEquals(32, quote.dtype);
        assertEquals("t100", quote.fromId);
    }

    @Test
    public void stockRowsMatchByMarketAndNameAndRebindWhenAFlagChanges() {
        Channel channel = new Channel();
        channel.fromId = "sh600000";
        channel.name = "Bank";
        channel.stockCode = "600000";
        channel.market = "sh";
        StockItem stock = StockItem.fromSource(channel);
        assertEquals("sh", stock.sectorCode);

        StockListItem<StockItem> shown = new StockListItem<>(4, stock);
        StockListItem<StockItem> fresh = new StockListItem<>(4, StockItem.fromSource(channel));
        StockDiffCallback diff = new StockDiffCallback(Collections.<StockListItem>singletonList(shown),
                Collections.<StockListItem>singletonList(fresh));
        assertTrue(diff.areItemsTheSame(0, 0));
        assertTrue(diff.areContentsTheSame(0, 0));

        fresh.selected = true;
        assertFalse(diff.areContentsTheSame(0, 0));

        channel.stockCode = "000001";
        StockListItem<StockItem> other = new StockListItem<>(4, StockItem.fromSource(channel));
        assertFalse(new StockDiffCallback(Collections.<StockListItem>singletonList(shown),
                Collections.<StockListItem>singletonList(other)).areItemsTheSame(0, 0));
    }
}
