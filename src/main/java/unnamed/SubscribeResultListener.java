/*
 * Receives the result of a subscribe request started by SourceViewHolder and tells the user about
 * it, but only for non-media subscriptions. Media subscriptions get no reaction here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;

class SubscribeResultListener implements ChannelManager.ActionCallback {
    final SourceViewHolder holder;
    final boolean fromLive;
    final Context context;

    SubscribeResultListener(SourceViewHolder holder, boolean fromLive, Context context) {
        this.holder = holder;
        this.fromLive = fromLive;
        this.context = context;
    }

    @Override
    public void onAction(int ret, Channel channel) {
        if (!fromLive) {
            if (ret == 0) {
                if (context instanceof Activity) {
                    ChannelNavigator.openChannel((Activity) context, channel, null);
                }
                ToastUtil.show(R.string.book_channel_suc_tip, true);
            } else {
                // Codes of 700 and above show their own error message, so 701 goes to
                // showErrorCode. Any other non-zero code, such as 5 or -1, shows the generic
                // failure text.
                if (ret > 699) {
                    ToastUtil.showErrorCode(ret);
                } else {
                    ToastUtil.show(R.string.create_channel_failed, false);
                }
            }
        }
    }

}
