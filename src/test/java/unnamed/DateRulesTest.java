package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Test
    public void publishTimesShowRelativeToTheLastRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        long refresh = DateUtil.parseDate("2026-03-10 12:00:00").getTime();

        assertEquals("刚刚", DateUtil.formatTime("2026-03-10 11:59:30", context, refresh));
        assertEquals("5分钟前", DateUtil.formatTime("2026-03-10 11:55:00", context, refresh));
        assertEquals("3小时前", DateUtil.formatTime("2026-03-10 09:00:00", context, refresh));
        assertEquals("03-08", DateUtil.formatTime("2026-03-08 09:00:00", context, refresh));
        assertEquals("2025-12-31", DateUtil.formatTime("2025-12-31 23:00:00", context, refresh));
        // text that is not a server date is shown as it is
        assertEquals("yesterday", DateUtil.formatTime("yesterday", context, refresh));
    }

    @Test
    public void repeatedClicksWithinTheIntervalAreDropped() throws Exception {
        // a click always passes a zero interval and starts the count
        assertEquals(false, DateUtil.isFastClick(0));
        assertEquals(true, DateUtil.isFastDoubleClick(1000));
        Thread.sleep(30);
        assertEquals(false, DateUtil.isFastClick(20));
    }
}
