/*
 * Registers and toggles the background fetch job service on Android 5.0 and later.
 * enableJobService is the entry point: below API 21 it disables the service component by class
 * name. Otherwise it enables the component and schedules four jobs on the same service: one
 * periodic, and three delayed by the interval and gated on charging, device idle or an unmetered
 * network. Disabling instead cancels every job the app has scheduled. enableJobService swallows
 * any error.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.wellatro.news.util.fetchnews.job.YdJobService;

/**
 * 单独支持Android 5.0
 */
public class JobServiceHelper {

    private static final String TAG = "YdJobServiceHelper";

    /**
     * Ten minutes, 600000 ms: the period of the periodic job and the minimum delay of the other
     * three. On API 24 and later the framework raises periodic intervals below its 15-minute
     * minimum.
     */
    public static final long JOB_INTERVAL_MS = 10 * 60 * 1000L;

    // 任务id
    public static final int JOB_ID_PERIODIC = 1;
    /**
     * These ids are the keys JobScheduler uses, so scheduling an id again replaces the pending job
     * with that id.
     */
    public static final int JOB_ID_CHARGING = 2;
    public static final int JOB_ID_IDLE = 3;
    public static final int JOB_ID_UNMETERED = 4;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void scheduleAllJobs(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        scheduleJob(JOB_ID_PERIODIC, context);
        scheduleJob(JOB_ID_CHARGING, context);
        scheduleJob(JOB_ID_IDLE, context);
        scheduleJob(JOB_ID_UNMETERED, context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJob(int jobId, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        FileLogger.logError(TAG, "scheduleJob(): JobId=" + jobId);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            FileLogger.logError(TAG, "YdJobServiceHelper.schedule() jobScheduler is null");
            return;
        }
        JobInfo.Builder builder = new JobInfo.Builder(
                jobId,
                new ComponentName(context.getPackageName(), YdJobService.class.getName())
        );

        switch (jobId) {
            case JOB_ID_PERIODIC:
                builder.setPeriodic(JOB_INTERVAL_MS);
                break;
            case JOB_ID_CHARGING:
                builder.setMinimumLatency(JOB_INTERVAL_MS);
                // 需要在充电时才工作
                builder.setRequiresCharging(true);
                break;
            case JOB_ID_IDLE:
                builder.setMinimumLatency(JOB_INTERVAL_MS);
                // 需要在空闲时才工作
                builder.setRequiresDeviceIdle(true);
                break;
            case JOB_ID_UNMETERED:
                builder.setMinimumLatency(JOB_INTERVAL_MS);
                // 需要在免费网络时才工作
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
                break;
            default:
                break;
        }

        // Persisted jobs survive a reboot, which the framework allows only when the app holds the
        // boot-completed permission.
        builder.setPersisted(true);

        int result = jobScheduler.schedule(builder.build());
        // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so this branch logs only the
        // failure case.
        if (result <= 0) {
            FileLogger.logError(TAG, "YdJobServiceHelper.schedule() jobScheduler.schedule result <= 0");
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void updateJobState(boolean enable, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        try {
            setServiceEnabled(context, enable);
        } catch (Throwable e) {
            FileLogger.logError(TAG, "YdJobServiceHelper.enableOrNot() enableOrDisableService error, e=" + e.getMessage());
        }

        if (enable) {
            try {
                scheduleAllJobs(context);
            } catch (Throwable e) {
                e.printStackTrace();
                if (FileLogger.isDebugEnabled()) {
                    FileLogger.logError(TAG, "YdJobServiceHelper.enableOrNot() YdJobServiceHelper.scheduleJobs error, e=" + e.getMessage());
                }
            }
        } else {
            try {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // cancelAll drops every job of this app, not only the four ids above.
                jobScheduler.cancelAll();
            } catch (Throwable t) {
                t.printStackTrace();
                if (FileLogger.isDebugEnabled()) {
                    FileLogger.logError(TAG, "YdJobServiceHelper.enableOrNot() jobScheduler.cancelAll error, e=" + t.getMessage());
                }
            }
        }
    }

    /**
     * 开关YdJobService组件，不杀死应用
     */
    private static void setServiceEnabled(Context context, boolean enable) {

        PackageManager pm = context.getPackageManager();
        ComponentName cmpName = new ComponentName(context.getPackageName(),
                YdJobService.class.getName());
        if (pm != null) {
            int status = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            pm.setComponentEnabledSetting(cmpName, status, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * 启动后台服务
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void enableJobs(Context context) {
        updateJobState(true, context);
    }


    /**
     * 5.0以下禁用YdJobService，否则开启所有的Job
     */
    public static void enableJobService(Context context) {
        try {

            // JobScheduler does not exist below API 21, so there the service is only disabled,
            // named here by its class name as a string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                PackageManager pm = context.getPackageManager();
                ComponentName cmpName = new ComponentName(context.getPackageName(),
                        "com.wellatro.news.util.fetchnews.job.YdJobService");
                pm.setComponentEnabledSetting(cmpName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                enableJobs(context.getApplicationContext());
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
