package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The no-viewer dialog's button: opens the Cardboard app in the store, or on the web when no store
 * app is installed.
 */
final class PlayStoreClickListener implements DialogInterface.OnClickListener {
    private static final String CARDBOARD_PACKAGE = "com.google.samples.apps.cardboarddemo";

    final Context context;

    PlayStoreClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CARDBOARD_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + CARDBOARD_PACKAGE)));
        }
        dialog.dismiss();
    }
}
