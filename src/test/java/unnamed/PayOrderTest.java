package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;


import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cashier's two pay service calls against the API stand-in, which answers unpaid: the order
 * is made, and paying it gives no paid result, so the cashier does not report a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /** Collects the outcome PayOrderDispatcher hands to the callback. */
    static class Outcome<T extends PayOrderRequest> implements PayOrderCallback<T> {
        T succeeded;
        Integer failedCode;

        @Override
        public void onSuccess(T request, JSONObject response) {
            succeeded = request;
        }

        @Override
        public void onError(T request, int code, String errorMsg) {
            failedCode = code;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && succeeded == null && failedCode == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", succeeded != null || failedCode != null);
        }
    }

    @Test
    public void orderIsMadeButPayingItStaysUnpaid() throws Exception {
        Outcome<CreateOrderRequest> order = new Outcome<>();
        new CreateOrderRequest(new ArrayList<OrderGoods>(), order).dispatch();
        order.await();
        assertNotNull(order.succeeded);
        assertNotNull(order.succeeded.getOrderInfo());

        Outcome<PayConfirmRequest> pay = new Outcome<>();
        new PayConfirmRequest("o1", 0, pay).dispatch();
        pay.await();
        assertNotNull(pay.succeeded);
        assertNull(pay.succeeded.getPayResult());
    }

    /** The WeChat and Alipay order addresses carry a title with spaces, "&" or Chinese whole. */
    @Test
    public void orderAddressesKeepTheTitleWhole() {
        WxPayOrder wx = new WxPayOrder("http://localhost/wxpay-order", null);
        wx.setOrderParams(1, 2, "d1", "Tea & cake 茶", 100, "test", 0, "");
        AliPayRequest ali = new AliPayRequest("http://localhost/alipay-order", null);
        ali.buildPayUrl(1, 2, "d1", "Tea & cake 茶", 100, "test", 0, "");
        for (ApiTask order : new ApiTask[] {wx, ali}) {
            Uri address = Uri.parse(order.request.buildUrl());
            assertEquals("Tea & cake 茶", address.getQueryParameter("title"));
            assertEquals("100", address.getQueryParameter("fee"));
        }
    }

    /** The album page asks the pay service for the album; the stand-in's album is not bought. */
    @Test
    public void albumDetailSaysNotBought() throws Exception {
        final boolean[] finished = {false};
        PayResourceRequest request = new PayResourceRequest("ifeng_fm", "a1", new TaskListener() {
            @Override
            public void onTaskFinished(Task task) {
                finished[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        request.dispatch();
        for (int i = 0; i < 500 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", finished[0]);
        Album album = request.toJson();
        assertNotNull(album);
        assertEquals("a1", album.rid);
        assertFalse(album.paid);
    }
}
