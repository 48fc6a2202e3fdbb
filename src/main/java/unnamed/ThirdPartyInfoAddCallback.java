/*
 * Receives the outcome of adding the third-party info screen's channel. Action 0 stops the add
 * button's progress, posts a subscribe event for the channel on the default EventBus and shows a
 * toast. Any other action resets the button.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;

import org.greenrobot.eventbus.EventBus;

class ThirdPartyInfoAddCallback implements ChannelManager.ActionCallback {

    final ThirdPartyInfoAddClickListener owner;

    ThirdPartyInfoAddCallback(ThirdPartyInfoAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int action, Channel group) {
        // Results that arrive once the activity is finishing are dropped, so the views of a
        // closing screen are not touched.
        if (!owner.activity.isFinishing()) {
            if (action == 0) {
                StockThirdPartyInfoActivity.getAddButton(owner.activity).stop();
                EventBus.getDefault().post(new ChannelSubscribeEvent(
                        StockThirdPartyInfoActivity.getChannel(owner.activity).channelId,
                        StockThirdPartyInfoActivity.getChannel(owner.activity).name, true));
                ToastUtil.show(R.string.has_optional_stock_added, true);
            } else {
                StockThirdPartyInfoActivity.getAddButton(owner.activity).reset();
            }
        }
    }
}
