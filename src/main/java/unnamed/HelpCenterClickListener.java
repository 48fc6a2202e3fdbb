package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The Cardboard help dialog's button: opens the viewer help pages in the browser.
 */
final class HelpCenterClickListener implements DialogInterface.OnClickListener {
    private static final String HELP_CENTER_URL = "https://support.google.com/cardboard";

    final Context context;

    HelpCenterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HELP_CENTER_URL)));
    }
}
