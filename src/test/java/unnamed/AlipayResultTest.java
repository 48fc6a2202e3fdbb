package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How an Alipay answer becomes the pay result the pay screens hear (PayResultHandler). */
@RunWith(RobolectricTestRunner.class)
public class AlipayResultTest {
    private final List<PayFeeItem> heard = new ArrayList<>();

    @Subscribe
    public void onPayResult(PayFeeItem item) {
        heard.add(item);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    private PayFeeItem deliver(String answer) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = answer;
        new PayResultHandler().handleMessage(msg);
        return heard.get(heard.size() - 1);
    }

    @Test
    public void unpaidAnswerIsAFailureWithItsStatus() {
        PayFeeItem item = deliver(new PayTask(null).pay("partner=\"p\"", true));
        assertFalse(item.enabled);
        assertEquals(4000, item.type);
        assertEquals("payment service unavailable", item.title);
    }

    @Test
    public void paidAndPendingCountAsSuccessUnreadableAsMinusOne() {
        assertTrue(deliver("resultStatus={9000};memo={};result={ok}").enabled);
        PayFeeItem pending = deliver("resultStatus={8000};memo={wait};result={}");
        assertTrue(pending.enabled);
        assertEquals(8000, pending.type);
        PayFeeItem unreadable = deliver("garbage");
        assertFalse(unreadable.enabled);
        assertEquals(-1, unreadable.type);
    }
}
