/*
 * Runs the client update flow. startCheck clears the update folder and the saved version data,
 * then sends a ClientVersionRequest whose callback fills versionInfo and calls promptUpdate or
 * showTipDialog. promptUpdate saves the version data to prefs and downloads on Wi-Fi; otherwise it
 * shows a dialog for any apk already on disk. Download completion goes through
 * UpdateDownloadCallback, which shows the install dialog and notification. The helper listener
 * classes read and write this class's package-private fields. The saved prefs let
 * refreshAndDownload and showDownloadedPrompt continue from earlier data.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;
import com.wellatro.news.R;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import java.io.File;

/** Client side update manager, including checking, downloading and install.*/
public class UpdateManager {
    public static final String TAG = UpdateManager.class.getSimpleName();
    // user side executes update checking
    public interface UpdateCheckListener {
        void onCheckStart();
        void onCheckEnd();
    }

    /**
     * Download lifecycle callbacks; UpdateDownloadCallback is the default implementation, and the
     * retry button passes tipView as one.
     */
    public interface UpdateDownloadListener {
        void onStart();
        void onFailed();
        void onDownloaded(String filePath);
        void onAbort();
        void onProgress(int percent);
    }

    /**
     * A single id is used for every install notification, so notify replaces the previous entry
     * and cancel removes it. It is static so that the download callback can cancel by it.
     */
    static int notificationId = 26760;

    /**
     * Package-private fields are shared with the listener classes; callback may be null and is
     * checked before each use.
     */
    UpdateCheckListener callback;
    Dialog upgradeDialog = null;
    UpgradePopup tipView;
    VersionInfo versionInfo = null;
    /**
     * Controls both the "no new version" toast and the "operation failed" toast.
     */
    boolean showToastWhenLatest = true;
    /**
     * Set by the first showUpdateDialog call that passes the permission check; while it is true,
     * later calls return at once.
     */
    private boolean dialogShowing = false;
    /**
     * When true, the dialog is shown without asking the application whether a dialog may appear
     * now.
     */
    private boolean forceShowDialog = false;
    /**
     * Set by stopCheck and cleared by startCheck; while set, promptUpdate shows the dialog instead
     * of downloading on Wi-Fi.
     */
    private boolean paused = false;
    /**
     * Non-null while this instance has posted an install notification; used to decide whether a
     * cancel is needed.
     */
    Notification notification = null;

    Context context;

    NotificationManager notificationManager;

    /**
     * context must give a NotificationManager. showTipDialog builds its popup only when context is
     * a non-finishing Activity.
     */
    public UpdateManager(Context context, UpdateCheckListener callback, boolean showToast, boolean forceShowDIalog) {
        this.context = context;
        this.callback = callback;
        showToastWhenLatest = showToast;
        forceShowDialog = forceShowDIalog;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void startCheck() {
        // Old apks and saved version prefs are wiped before the request goes out, so the response
        // starts from an empty update folder.
        removeOldDownloads();
        new ClientVersionRequest(checkListener).dispatch();
        this.paused = false;
    }

    public void stopCheck() {
        // Also sends a version request, but sets paused, so a positive response leads to a prompt
        // and not an automatic Wi-Fi download.
        new ClientVersionRequest(checkListener).dispatch();
        this.paused = true;
    }

    // check version number localVersion < newVersion
    boolean isVersionNewer(VersionInfo info, int type) {
        boolean localVersionNeedUpdate = false;
        String serverVersion = null;
        int serverVersionCode = 0;
        // type selects which VersionInfo pair is compared: 1 uses miniVersion and miniVersionCode,
        // 2 uses notes and priority, 3 uses packageName and greyMiniVersionCode, and any other
        // value uses version and versionCode.
        switch (type) {
            case 1:
                serverVersion = info.miniVersion;
                serverVersionCode = info.miniVersionCode;
                break;
            case 2:
                serverVersion = info.notes;
                serverVersionCode = info.priority;
                break;
            case 3:
                serverVersion = info.packageName;
                serverVersionCode = info.greyMiniVersionCode;
                break;
            default:
                serverVersion = info.version;
                serverVersionCode = info.versionCode;
                break;
        }

        String currentVersion = null;

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersion = pi.versionName;
            // A server code above the installed versionCode settles the result as true without
            // comparing names; an equal or lower code falls through to the name comparison.
            if (serverVersionCode > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode) {
                localVersionNeedUpdate = true;
                return localVersionNeedUpdate;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the result is not newer.
            return localVersionNeedUpdate;
        }
        if (currentVersion == null) {
            return localVersionNeedUpdate;
        }

        // Everything from the first "(" on is dropped, so "5.2.1(beta)" becomes "5.2.1"; a "(" at
        // index 0 leaves the string unchanged.
        int index = currentVersion.indexOf("(");
        if (index > 0) {
            currentVersion = currentVersion.substring(0, index);
        }
        index = serverVersion.indexOf("(");
        if (index > 0) {
            serverVersion = serverVersion.substring(0, index);
        }

        // At most four dot-separated parts are kept; the break after the fourth keeps longer names
        // inside the arrays. Parts that are missing stay null.
        String[] currentPart = new String[4];
        String[] newPart = new String[4];

        int currentIndex = 0;
        for (String s: currentVersion.split("\\.")) {
            currentPart[currentIndex] = s;
            currentIndex++;
            if (currentIndex > 3) {
                break;
            }
        }

        currentIndex = 0;
        for (String s: serverVersion.split("\\.")) {
            newPart[currentIndex] = s;
            currentIndex++;
            if (currentIndex > 3) {
                break;
            }
        }

        // Parts are compared as numbers from the left, so "5.10" is newer than "5.9". Example:
        // installed 5.2.1 against server 5.2.3 has equal major and minor parts, then 1 < 3, which
        // gives true.
        if (currentPart[0] == null || newPart[0] == null) {
            return localVersionNeedUpdate;
        }

        if (Integer.valueOf(currentPart[0]) < Integer.valueOf(newPart[0])) {
            localVersionNeedUpdate = true;
        } else if (Integer.valueOf(currentPart[0]).equals(Integer.valueOf(newPart[0]))) {
            if (currentPart[1] == null || newPart[1] == null) {
                return localVersionNeedUpdate;
            }
            if (Integer.valueOf(currentPart[1]) < Integer.valueOf(newPart[1]) ) {
                localVersionNeedUpdate = true;
            } else if (Integer.valueOf(currentPart[1]).equals(Integer.valueOf(newPart[1]))) {
                // A non-numeric third or fourth part ends in the catch, and the result stays
                // false.
                try {
                    if (currentPart[2] != null && newPart[2] != null && Integer.valueOf(currentPart[2]) < Integer.valueOf(newPart[2])){
                        localVersionNeedUpdate = true;
                    } else if (Integer.valueOf(currentPart[2]).equals(Integer.valueOf(newPart[2]))) {
                        if (currentPart[3] != null
                                && newPart[3] != null
                                && Integer.valueOf(currentPart[3]) < Integer.valueOf(newPart[3])) {
                            localVersionNeedUpdate = true;
                        }
                    }
                } catch (Exception e) {
                    // Do nothing, eat this exception
                }
            }
        }

        return localVersionNeedUpdate;
    }

    /**
     * Compares the server's minimum-version pair (type 1); the check callback uses it to decide
     * whether a forced upgrade needs the blocking popup.
     */
    boolean isNewerVersion(VersionInfo info) {
        return isVersionNewer(info, 1);
    }

    void showTipDialog(Context context) {
        // The popup is built once and only from a live Activity; otherwise the method returns
        // without showing anything or sending a report. Each time it is shown, a view action
        // report is sent.
        if (tipView == null) {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                tipView = new UpgradePopup((Activity)context, new RetryDownloadClickListener(this));
            } else {
                return;
            }
        }
        tipView.show();
        new ActionReporter.ActionBuilder(ActionMethod.A_ViewForceUpdateDialog).setPage(Page.NavibarHomeActivity).send();
    }

    // Check if there is any downloaded pending update,if so, show a dialog to confirm.
    final void promptUpdate() {
        // Saving first lets refreshAndDownload, showDownloadedPrompt and the dialog title use this
        // version later, even without versionInfo.
        saveVersionToPrefs();

        // On Wi-Fi and when not paused, the download starts at once. Otherwise the dialog is
        // shown, pointing at the local apk if a file with the expected name exists, and an install
        // notification is posted for that file.
        if (ConnectivityManager.TYPE_WIFI == NetworkUtil.getNetworkTypeCode() && !paused) {
            downloadUpdate(downloadListener);
        } else {
            String path = getDownloadDir();
            String apkName = getApkFileName();
            File download = new File(path + File.separator + apkName);

            // When no file exists, isLocalExist is false and the path is empty, so the confirm
            // button downloads instead of installing.
            showUpdateDialog(download.exists(), download.exists() ? download.getAbsolutePath() : "");
            if (download.exists()) {
                showInstallNotification(download.getAbsolutePath());
            }
        }

    }

    // show install apk dialog
    void showUpdateDialog(boolean isLocalExist, String filepath) {
        // Shown only when forced or when the application allows a dialog now; dialogShowing then
        // blocks repeated calls.
        if (forceShowDialog || HipuApplication.getInstance().canShowDialog()) {
            if (dialogShowing) {
                return ;
            }

            dialogShowing = true;
            try {
                // Title and text come from versionInfo, or from saved prefs when this instance has
                // none; if either is empty, the method returns before any dialog is built.
                String title = context.getString(R.string.new_version_title, (versionInfo == null) ? PrefStorage.getString("client_update_pkg_version", "") :versionInfo.version);
                String content = (versionInfo == null) ? PrefStorage.getString("client_update_pkg_description", "") :versionInfo.description;
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    return;
                }
                upgradeDialog = new Dialog(context);
                upgradeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                upgradeDialog.setContentView(R.layout.upgrade_tip_dlg);

                ((TextView) upgradeDialog.findViewById(R.id.title)).setText(title);
                ((TextView) upgradeDialog.findViewById(R.id.title)).setTextSize(FontScale.unscale(18));
                ((TextView) upgradeDialog.findViewById(R.id.desc)).setText(content);
                ((TextView) upgradeDialog.findViewById(R.id.desc)).setTextSize(FontScale.unscale(16));
                ((TextView) upgradeDialog.findViewById(R.id.btnOK)).setTextSize(FontScale.unscale(17));
                ((TextView) upgradeDialog.findViewById(R.id.btnCancel)).setTextSize(FontScale.unscale(17));
                // Confirm receives the local-file flag and path so it can install directly.
                // Because the dialog is not cancelable, back-press cannot close it without going
                // through these buttons.
                upgradeDialog.findViewById(R.id.btnOK).setOnClickListener(new UpdateConfirmClickListener(this,isLocalExist, filepath));
                upgradeDialog.findViewById(R.id.btnCancel).setOnClickListener(new UpdateCancelClickListener(this));
                upgradeDialog.setCancelable(false);
                upgradeDialog.show();
                HipuApplication.getInstance().saveLastShowDialogTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // show notification bar to install app
    void showInstallNotification(String filepath) {
        // The earlier notification is cancelled first, so at most one install entry is shown. The
        // PendingIntent starts the service with the file path and a service_type extra.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing intent, and FLAG_ONE_SHOT lets
        // it fire once.
        cancelInstallNotification();
        Intent intent = new Intent(context, HipuService.class);
        intent.putExtra("file_path", filepath);
        intent.putExtra("service_type", 140);

        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context);
        nBuilder.setContentTitle(context.getResources().getString(R.string.download_finished_ask_install))
                .setSmallIcon(R.drawable.status_icon)
                .setContentText("")
                .setContentIntent(PendingIntent.getService(context, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        // getNotification() is used below Jelly Bean and build() from Jelly Bean on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = nBuilder.getNotification();
        } else {
            notification = nBuilder.build();
        }

        notificationManager.notify(notificationId, notification);
    }

    // dismiss notification bar
    final void cancelInstallNotification() {
        if (notification != null) {
            notificationManager.cancel(notificationId);
            notification = null;
        }
    }

    // get the directory where the downloaded apk is stored
    // if this directory doesn't exist or is not a directory, create it
    private String getDownloadDir() {
        // Returns null when the root dir is empty or the folder cannot be created; a plain file
        // named "update" is deleted so the directory can be created in its place.
        String path = null;
        String root = FileUtil.getRootDir();
        if (!TextUtils.isEmpty(root)) {
            File dir = new File(root + File.separator + "update");
            if (dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (dir.exists()) {
                path = dir.getAbsolutePath();
            }
        }
        return path;
    }

    private String getApkFileName() {
        StringBuffer sb = new StringBuffer();
        // The name is the fixed prefix plus the version code, so code 120 gives the prefix
        // followed by "120.apk". Without versionInfo, the saved code (default 0) is used, so
        // showDownloadedPrompt can find a file downloaded earlier.
        sb.append("wzry_");
        if (versionInfo == null) {
            sb.append(PrefStorage.getInt("client_update_pkg_version_code", 0));
        } else {
            sb.append(versionInfo.versionCode);
        }
        sb.append(".apk");
        return sb.toString();
    }


    /**
     * Default listener used by promptUpdate, refreshAndDownload and the confirm button.
     */
    UpdateDownloadListener downloadListener = new UpdateDownloadCallback(this);

                                             // download apk
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void downloadUpdate(UpdateDownloadListener listener) {
        // Returns without doing anything when there is no url; an empty download dir shows an
        // error toast and logs an analytics event instead of downloading.
        if (versionInfo == null || TextUtils.isEmpty(versionInfo.url)) {
            return;
        }
        String path = getDownloadDir();
        if (TextUtils.isEmpty(path)) {
            ToastUtil.show(R.string.download_path_error, false);
            AnalyticsHelper.trackEvent(null, "DownloadNewVersionFail_LocalPathNull");
        } else {
            // The url is rewritten to https, and the rewritten value stays in versionInfo. The
            // progress listener receives both this manager and the caller's listener.
            versionInfo.url = versionInfo.url.replace("http://", "https://");
            FileDownloadManager toDownload = new FileDownloadManager.Builder().setUrl(versionInfo.url).setSavePath(path)
                    .setFileName(getApkFileName())
                    .setListener(new UpdateDownloadProgressListener(this, listener))
                    .build();
            toDownload.start();
        }
    }

                                            // clear old download task
    private void removeOldDownloads() {
        // Deletes every entry in the update folder and prints each path with its delete result. It
        // then resets both availability flags and the saved version data. Exceptions are printed
        // and the method continues.
        String path = getDownloadDir();
        if (!TextUtils.isEmpty(path)) {
            try {
                File dir = new File(path);
                File[] files = dir.listFiles();
                if (files !=null){
                    for (int i = 0; i < files.length; i++) {
                        System.out.println(files[i].getAbsolutePath());
                        System.out.println(files[i].delete());
                    }
                }
                PrefStorage.putBoolean("client_update_pkg_download_available", false);
                PrefStorage.putBoolean("client_update_pkg_install_available", false);
                clearVersionPrefs();
                    } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during field initialisation, so startCheck and stopCheck dispatch with the same
     * callback instance.
     */
    private DataCallback checkListener = new UpdateCheckCallback(this);

    public void refreshAndDownload() {
        // load version from perfs
        loadVersionFromPrefs();
        // All four saved fields must be set before a download starts; after startCheck has cleared
        // them (code 0, empty strings), this does nothing.
        if (versionInfo.versionCode > 0 && !TextUtils.isEmpty(versionInfo.version)
                && !TextUtils.isEmpty(versionInfo.description) && !TextUtils.isEmpty(versionInfo.url)) {
            downloadUpdate(downloadListener);
        }
    }

    public void showDownloadedPrompt() {
        // Looks for the apk named from the current or saved version code; if it exists, shows the
        // install dialog and notification, and otherwise does nothing.
        String path = getDownloadDir();
        String apkName = getApkFileName();
        File download = new File(path + File.separator + apkName);
        if (download.exists()) {
            showUpdateDialog(true, download.getAbsolutePath());
            showInstallNotification(download.getAbsolutePath());
        }
    }

    // save app version info to prefs
    private void saveVersionToPrefs() {
        // Only non-empty values overwrite the prefs, so a field the server leaves out keeps its
        // earlier saved value; download_available is set whenever versionInfo exists.
        if (this.versionInfo != null) {
            if (versionInfo.versionCode > 0) {
                PrefStorage.putInt("client_update_pkg_version_code", versionInfo.versionCode);
            }
            if (!TextUtils.isEmpty(versionInfo.version)) {
                PrefStorage.putString("client_update_pkg_version", versionInfo.version);
            }
            if (!TextUtils.isEmpty(versionInfo.description)) {
                PrefStorage.putString("client_update_pkg_description", versionInfo.description);
            }
            if (!TextUtils.isEmpty(versionInfo.url)) {
                PrefStorage.putString("client_update_pkg_url", versionInfo.url);
            }
            PrefStorage.putBoolean("client_update_pkg_download_available", true);
        }
    }

    private void loadVersionFromPrefs() {
        // Creates versionInfo when missing and overwrites all four fields, using 0 and empty
        // strings as defaults.
        if (versionInfo == null) {
            versionInfo = new VersionInfo();
        }
        versionInfo.versionCode = PrefStorage.getInt("client_update_pkg_version_code", 0);
        versionInfo.version = PrefStorage.getString("client_update_pkg_version", "");
        versionInfo.description = PrefStorage.getString("client_update_pkg_description", "");
        versionInfo.url = PrefStorage.getString("client_update_pkg_url", "");
    }

    private void clearVersionPrefs() {
        // Writes the same defaults that loadVersionFromPrefs falls back to, so a later load finds
        // no pending update.
        PrefStorage.putInt("client_update_pkg_version_code", 0);
        PrefStorage.putString("client_update_pkg_version", "");
        PrefStorage.putString("client_update_pkg_description", "");
        PrefStorage.putString("client_update_pkg_url", "");
    }

}
