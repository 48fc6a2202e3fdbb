/*
 * Reacts to an add-channel result for a ChannelAdder. Code 0 with a channel reports success and
 * opens that channel; any other code reports failure and may show a toast.
 */
package unnamed;

import com.wellatro.news.R;

class ChannelAddResultHandler implements ChannelManager.ActionCallback {
    final ChannelAdder owner;

    ChannelAddResultHandler(ChannelAdder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(int actionCode, Channel ch) {
        // If the owner's activity or channel is null, the handler returns here and the listener
        // hears nothing.
        if (owner.activity == null || owner.channel == null) {
            return;
        }

        if (actionCode == 0) {
            if (ch != null) {
                if (owner.listener != null) {
                    owner.listener.onSuccess(ch);
                }

                ChannelNavigator.open(owner.activity, ch, null);
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onFailure();
            }

            // Codes above 699 show the error-code toast, code 5 shows nothing, and every other
            // code shows the generic create-failed message; for example 700 gives the error toast
            // and 3 gives the generic message.
            if (actionCode > 699) {
                ToastUtil.showErrorCode(actionCode);
            } else if (actionCode != 5) {
                ToastUtil.show(R.string.create_channel_failed, false);
            }
        }
    }
}
