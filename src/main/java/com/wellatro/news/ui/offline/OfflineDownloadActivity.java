package com.wellatro.news.ui.offline;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.progress.OfflineProgressView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.CancelDialogListener;
import unnamed.Channel;
import unnamed.ChannelGroup3;
import unnamed.ChannelManager;
import unnamed.OfflineAutoDownloadSwitchListener;
import unnamed.OfflineDownloadClickListener;
import unnamed.OfflineImageSwitchListener;
import unnamed.OfflineServiceConnection;
import unnamed.OfflineStartConfirmListener;
import unnamed.OfflineStartTimeConfirmListener;
import unnamed.OfflineTimePickerListener;
import unnamed.UserManager;

/**
 * Offline download settings and progress: downloads the user's channels now, or every day at the
 * chosen time when auto download is on, with or without images.
 */
public class OfflineDownloadActivity extends HipuBaseAppCompatActivity implements OfflineDownloadService.Callback {
    public final Handler handler = new Handler();
    public View headerView;
    public String autoStartTime;
    public AlertDialog timeDialog;
    private OfflineDownloadService downloadService;
    private OfflineServiceConnection connection;
    private boolean downloadRunning;
    private boolean downloadPending;
    private TextView progressText;
    private OfflineProgressView progressBar;
    private TextView downloadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_download_activity);
        HipuApplication app = HipuApplication.getInstance();
        autoStartTime = app.mOfflineAutoStartTime.length() > 0 ? app.mOfflineAutoStartTime : "7:0";
        headerView = findViewById(R.id.offline_header);
        TextView autoTime = (TextView) headerView.findViewById(R.id.txtAutoTime);
        autoTime.setText(autoStartTime);
        autoTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });
        YdSwitchButton autoSwitch = (YdSwitchButton) findViewById(R.id.offline_auto_switch);
        autoSwitch.setChecked(app.mbOfflineAutoDownload);
        autoSwitch.setOnCheckedChangeListener(new OfflineAutoDownloadSwitchListener(this));
        YdSwitchButton imageSwitch = (YdSwitchButton) findViewById(R.id.offline_image_switch);
        imageSwitch.setChecked(app.mbOfflineWithImage);
        imageSwitch.setOnCheckedChangeListener(new OfflineImageSwitchListener(this));
        progressText = (TextView) findViewById(R.id.offline_progress);
        progressBar = (OfflineProgressView) findViewById(R.id.offline_progress_bar);
        downloadButton = (TextView) findViewById(R.id.offline_download);
        downloadButton.setOnClickListener(new OfflineDownloadClickListener(this));
        connection = new OfflineServiceConnection(this);
        bindService(new Intent(this, OfflineDownloadService.class), connection, Context.BIND_AUTO_CREATE);
        refreshDownloadState(this);
    }

    @Override
    public void onDestroy() {
        if (downloadService != null) {
            downloadService.setCallback(null);
        }
        unbindService(connection);
        super.onDestroy();
    }

    private void showTimeDialog() {
        TimePicker picker = new TimePicker(this);
        String[] parts = autoStartTime.split(":");
        picker.setCurrentHour(Integer.parseInt(parts[0]));
        picker.setCurrentMinute(Integer.parseInt(parts[1]));
        picker.setOnTimeChangedListener(new OfflineTimePickerListener(this));
        timeDialog = new AlertDialog.Builder(this).setTitle(autoStartTime).setView(picker)
                .setPositiveButton(android.R.string.ok, new OfflineStartTimeConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this)).create();
        timeDialog.show();
    }

    /** The user confirmed the download: it starts now, or once the service is bound. */
    public void onStartRealProcess() {
        downloadPending = true;
        if (downloadService != null) {
            startDownload(this);
        }
    }

    public static void handleDownloadClick(OfflineDownloadActivity activity) {
        if (activity.downloadRunning) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.offline_download_confirm)
                .setPositiveButton(android.R.string.ok, new OfflineStartConfirmListener(activity))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(activity)).show();
    }

    public static boolean isDownloadPending(OfflineDownloadActivity activity) {
        return activity.downloadPending;
    }

    public static void startDownload(OfflineDownloadActivity activity) {
        activity.downloadPending = false;
        activity.startService(serviceIntent(activity));
        setDownloadRunning(activity, true);
    }

    /** The service started with every channel of the user's groups (the reader's user data). */
    static Intent serviceIntent(Context context) {
        ArrayList<String> ids = new ArrayList<>();
        ChannelManager userData = UserManager.getInstance().getUserData();
        for (ChannelGroup3 group : userData == null ? new ArrayList<ChannelGroup3>() : userData.getChannels()) {
            for (Channel channel : group.channels) {
                if (!ids.contains(channel.channelId)) {
                    ids.add(channel.channelId);
                }
            }
        }
        Intent intent = new Intent(context, OfflineDownloadService.class);
        intent.putExtra(OfflineDownloadService.EXTRA_CHANNELS, ids.toArray(new String[ids.size()]));
        return intent;
    }

    public static void refreshDownloadState(OfflineDownloadActivity activity) {
        activity.downloadButton.setText(activity.downloadRunning ? R.string.offline_downloading : R.string.offline_download_start);
        activity.headerView.findViewById(R.id.txtAutoTime)
                .setVisibility(HipuApplication.getInstance().mbOfflineAutoDownload ? View.VISIBLE : View.GONE);
    }

    private static PendingIntent autoIntent(Context context) {
        return PendingIntent.getService(context, 0, serviceIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Downloads every day at autoStartTime, from the next time it comes. */
    public static void startAutoDownload(OfflineDownloadActivity activity) {
        String[] parts = activity.autoStartTime.split(":");
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        start.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        start.set(Calendar.SECOND, 0);
        if (start.getTimeInMillis() <= System.currentTimeMillis()) {
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarms.setRepeating(AlarmManager.RTC_WAKEUP, start.getTimeInMillis(), AlarmManager.INTERVAL_DAY, autoIntent(activity));
    }

    public static void stopAutoDownload(OfflineDownloadActivity activity) {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(autoIntent(activity));
    }

    public static void rescheduleAutoDownload(OfflineDownloadActivity activity) {
        if (HipuApplication.getInstance().mbOfflineAutoDownload) {
            stopAutoDownload(activity);
            startAutoDownload(activity);
        }
    }

    public static void setDownloadRunning(OfflineDownloadActivity activity, boolean running) {
        activity.downloadRunning = running;
        refreshDownloadState(activity);
    }

    public static void setDownloadService(OfflineDownloadActivity activity, OfflineDownloadService service) {
        activity.downloadService = service;
        if (service != null && activity.downloadPending) {
            startDownload(activity);
        }
    }

    public static OfflineDownloadService getDownloadService(OfflineDownloadActivity activity) {
        return activity.downloadService;
    }

    @Override
    public void onOperationProgress(String itemId, String channelId, int progress) {
        if (channelId == null) {
            progressText.setText(getString(R.string.offline_progress, progress));
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onError(int errorId, String errorMsg) {
        progressText.setText(errorMsg);
        setDownloadRunning(this, false);
    }

    @Override
    public void onCompleted() {
        progressText.setText(getString(R.string.offline_progress, 100));
        progressBar.setProgress(100);
        setDownloadRunning(this, false);
    }

    @Override
    public boolean needTotalProgress() {
        return true;
    }
}
