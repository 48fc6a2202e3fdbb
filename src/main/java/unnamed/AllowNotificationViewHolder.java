/*
 * Feed row shown while push notifications are off. It inflates the prompt layout and wires the
 * close and open-settings buttons to small listener objects that call back into this holder's
 * Listener.
 */
package unnamed;

import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * 通知权限关闭状态的提示
 */
public class AllowNotificationViewHolder extends FeedItemViewHolder<AllowNotificationViewHolder.Listener, Void> {
    private boolean initialized = false;

    public AllowNotificationViewHolder(Listener handler, ViewGroup parent) {
        super(handler, R.layout.message_center_allow_notification_item, parent);
        bindListeners();
    }

    private void bindListeners() {
        // The initialized flag makes the wiring run only once. onDismiss is reported at that
        // moment, so it fires when the row is built, before any click.
        if (!initialized) {
            initialized = true;
            findView(R.id.close).setOnClickListener(new AllowCloseClickListener(this));
            findView(R.id.open_settings_btn).setOnClickListener(new OpenSettingsClickListener(this));
            if (handler != null) handler.onDismiss();
        }
    }

    public interface Listener {
        void onClose();

        void onOpenSettings();

        void onDismiss();
    }

}
