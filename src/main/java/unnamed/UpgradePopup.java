/*
 * Shows an update prompt as a full-screen popup over the activity, with a mask view added to the
 * decor view behind it. As a download listener it moves through three panels: info at first, the
 * spinning progress panel once onStart runs, and the success panel when onDownloaded delivers the
 * file path. The install button then hands that path to ApkInstaller if the file exists. Build it
 * with the activity, call show, and let the download code report through the listener methods.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import com.wellatro.news.R;

import java.io.File;

public class UpgradePopup implements UpdateManager.UpdateDownloadListener {

    private static final Interpolator interpolator = new LinearInterpolator();

    private Activity activity;
    private ViewGroup decorView;
    private PopupWindow popupWindow;
    private View contentView;
    private View maskView;

    private View confirmButton;

    private View infoView;

    private View goingView;

    private View progressView;
    private Animation rotateAnimation;

    private View successView;

    private View installButton;
    /**
     * A value of -1 makes installApk return without installing.
     */
    long downloadId;
    /**
     * Set by onDownloaded; installApk installs only when a file exists at this path.
     */
    private String apkPath = "";
    OnConfirmListener listener;
    private DownloadManager downloadManager;

    public UpgradePopup(Activity activity, OnConfirmListener listener) {
        super();

        this.activity = activity;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        this.listener = listener;

        contentView = inflateView(activity);
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Only infoView starts visible; goingView and successView stay hidden until the download
     * callbacks swap them in.
     */
    private View inflateView(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_upgrade, null, false);

        confirmButton = contentView.findViewById(R.id.upgrade_confirm);
        confirmButton.setOnClickListener(new UpgradeConfirmClickListener(this));

        infoView = contentView.findViewById(R.id.upgrade_info);
        infoView.setVisibility(View.VISIBLE);

        goingView = contentView.findViewById(R.id.upgrade_going);
        goingView.setVisibility(View.GONE);

        progressView = contentView.findViewById(R.id.update_progress);
        rotateAnimation = createRotateAnimation();

        successView = contentView.findViewById(R.id.upgrade_success);
        successView.setVisibility(View.GONE);

        installButton = contentView.findViewById(R.id.upgrade_install);
        installButton.setOnClickListener(new InstallClickListener(this, activity));

        return contentView;
    }

    final void installApk(long downloadId, Context context) {
        if (downloadManager == null || downloadId == -1) {
            return;
        }

        File apkFile = new File(apkPath);
        if (apkFile.exists()) {
            ApkInstaller.install(apkPath, context);
        }
    }

    public void show() {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The popup is created once, sized to the full screen, and reused by later calls.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView,
                    ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight());
        }

        // A new mask view is added to the decor view on each call that passes the activity check,
        // tinting the screen under the popup.
        maskView = new View(activity);
        maskView.setBackgroundColor(activity.getResources().getColor(R.color.mask));
        decorView.addView(maskView);

        // Showing is skipped if the popup is already up; otherwise it is centred with no offset.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
        }
    }

    private Animation createRotateAnimation() {
        // Makes two full turns about the view's centre every 2000 ms at constant speed (360
        // degrees per second), restarting forever.
        Animation animation = new RotateAnimation(0f, 720f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(interpolator);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    @Override
    public void onStart() {
        // goingView is shown only when infoView exists.
        if (infoView != null) {
            infoView.setVisibility(View.GONE);
            if (goingView != null) {
                goingView.setVisibility(View.VISIBLE);
            }
        }

        // 启动动画.
        progressView.setAnimation(rotateAnimation);
        progressView.startAnimation(rotateAnimation);
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onDownloaded(String localPath) {
        if (successView != null) {
            successView.setVisibility(View.VISIBLE);
        }

        if (goingView != null) {
            goingView.setVisibility(View.GONE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        EventReporter.report(3152, 17);

        // Stored for installApk, which the install button calls.
        apkPath = localPath;
    }

    @Override
    public void onAbort() {

    }

    @Override
    public void onProgress(int progress) {

    }

    public interface OnConfirmListener {
        void onClick(View view);
    }
}
