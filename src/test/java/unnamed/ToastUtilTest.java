package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void messagesShowInOneToastAndEmptyOnesAreSkipped() {
        ToastUtil.show("收藏失败", false);
        assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());

        ToastUtil.show("", true);
        assertEquals(1, ShadowToast.shownToastCount());

        ToastUtil.showErrorCode(701);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("701"));
    }

    @Test
    public void aMessageFromABackgroundThreadShowsOnTheUiThread() throws Exception {
        Thread callback = new Thread(() -> ToastUtil.showNetworkError());
        callback.start();
        callback.join();
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
