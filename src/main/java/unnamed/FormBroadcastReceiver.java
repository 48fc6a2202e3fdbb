package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.ui.feed.AdCardTemplate15;

/**
 * Night mode changed: the sign-up card's form is re-themed, once its validator exists.
 */
public class FormBroadcastReceiver extends BroadcastReceiver {
    final AdCardTemplate15 template;

    public FormBroadcastReceiver(AdCardTemplate15 template) {
        this.template = template;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SignUpValidator validator = AdCardTemplate15.getFormPresenter(template);
        if (validator != null) {
            validator.refreshTheme();
        }
    }
}
