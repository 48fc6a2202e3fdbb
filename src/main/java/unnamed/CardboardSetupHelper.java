/*
 * Opens viewer configuration and shows the setup help dialogs. launchConfigure finds the
 * activities for the configure action, keeps the highest-priority Google handlers and may request
 * storage permission. It then starts the single best handler, the generic intent when several tie,
 * or a Play Store dialog when none qualify. Every dialog is built by createDialogBuilder and shown
 * through showDialog, which carries the calling activity's system UI flags over to the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.WindowManager;

import com.google.vr.cardboard.R;

import java.util.ArrayList;
import java.util.List;

public class CardboardSetupHelper {
    /**
     * When set, this one builder is reused for every dialog instead of a fresh themed builder per
     * call.
     */
    public static AlertDialog.Builder dialogBuilder = null;
    /**
     * Shared requester used by launchConfigure; replacing it changes how every later call asks for
     * permission.
     */
    public static StoragePermissionRequester storagePermissionRequester = new StoragePermissionRequester();

    public static void launchConfigure(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent configureIntent = new Intent();
        configureIntent.setAction("com.google.vrtoolkit.cardboard.CONFIGURE");
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(configureIntent, 0);
        Integer bestPriority = null;
        ArrayList bestHandlers = new ArrayList();
        // Keep only the Google handlers with the highest priority; system apps get a bonus.
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (PackageUtils.isGooglePackage(packageName)) {
                int priority = resolveInfo.priority;
                if (PackageUtils.isSystemPackage(context, packageName)) {
                    priority++;
                }
                // Ties keep accumulating: a system handler at priority 2 (raised to 3), another at
                // 3 and one at 1 leave the two handlers at 3, and the handler at 1 is skipped.
                if (bestPriority == null) {
                    bestPriority = Integer.valueOf(priority);
                } else if (priority > bestPriority.intValue()) {
                    bestHandlers.clear();
                    bestPriority = Integer.valueOf(priority);
                } else if (priority < bestPriority.intValue()) {
                    continue;
                }
                Intent handlerIntent = new Intent(configureIntent);
                handlerIntent.setClassName(packageName, resolveInfo.activityInfo.name);
                bestHandlers.add(handlerIntent);
            }
        }
        // The permission request does not wait for an answer; the configure activity or the dialog
        // starts right after it.
        if (!CardboardUtils.hasStoragePermission(context)) {
            storagePermissionRequester.requestStoragePermission(context);
        }
        if (bestHandlers.isEmpty()) {
            showNoCardboardDialog(context);
        } else {
            // With one handler the intent targets it by class name; with several, the implicit
            // intent goes out and the system picks the activity.
            context.startActivity(bestHandlers.size() == 1 ? (Intent) bestHandlers.get(0) : configureIntent);
        }
    }

    public static AlertDialog createHelpDialog(Context context, int titleId, int messageId, Runnable runnable) {
        HelpCenterClickListener helpCenterClickListener = new HelpCenterClickListener(context);
        AlertDialog.Builder createDialogBuilder = createDialogBuilder(context);
        // The Got it button calls cancel(), which fires the cancel listener below, so the runnable
        // also runs for that button; setCancelable(false) stops the back key from cancelling.
        createDialogBuilder.setTitle(titleId).setMessage(messageId).setCancelable(false).setPositiveButton(R.string.dialog_button_open_help_center, helpCenterClickListener).setNegativeButton(R.string.dialog_button_got_it, new DialogCancelListener());
        if (runnable != null) {
            createDialogBuilder.setOnCancelListener(new DialogCancelRunnableListener(runnable));
        }
        AlertDialog dialog = createDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        return showDialog(context, dialog);
    }

    private static void showNoCardboardDialog(Context context) {
        PlayStoreClickListener playStoreClickListener = new PlayStoreClickListener(context);
        AlertDialog.Builder createDialogBuilder = createDialogBuilder(context);
        createDialogBuilder.setTitle(R.string.dialog_title).setMessage(R.string.dialog_message_no_cardboard).setPositiveButton(R.string.go_to_playstore_button, playStoreClickListener).setNegativeButton(R.string.cancel_button, null);
        showDialog(context, createDialogBuilder.create());
    }

    private static AlertDialog showDialog(Context context, AlertDialog alertDialog) {
        // Show the dialog unfocusable so it keeps the activity's system UI flags.
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        alertDialog.show();
        // Only an activity context gets its decor's system UI flags copied onto the dialog; flag 8
        // is cleared once the dialog is showing.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            alertDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
        }
        alertDialog.getWindow().clearFlags(8);
        return alertDialog;
    }

    private static AlertDialog.Builder createDialogBuilder(Context context) {
        return dialogBuilder != null ? dialogBuilder : new AlertDialog.Builder(context, R.style.GvrDialogTheme);
    }
}
