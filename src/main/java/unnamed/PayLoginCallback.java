/*
 * After a successful login, posts a PayFeePlaceholder event and resumes the purchase for the
 * holder's current payId. A cancelled login does nothing.
 */
package unnamed;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

class PayLoginCallback implements ActivityResultHandler {
    final PayClickListener clickListener;

    PayLoginCallback(PayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(Intent intent) {
        EventBus.getDefault().post(new PayFeePlaceholder());
        clickListener.holder.payer.toBuy(clickListener.holder.payId, null, null);
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
