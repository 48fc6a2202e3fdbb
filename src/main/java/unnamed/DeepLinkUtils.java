/*
 * Finds tasks whose root activity belongs to the target package, so a caller can tell whether that
 * app already has a stack worth reusing and bring it forward instead of starting a new one. Each
 * check fetches up to 100 running tasks. The platform lists them most recent first, so the first
 * match in a loop is the newest such task.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * Looks through running tasks for ones rooted in the "com.wellatro.wzry" package. On newer Android
 * versions getRunningTasks reports only the caller's own tasks.
 */
public class DeepLinkUtils {
    private static ActivityManager getActivityManager(Activity activity) {
        ActivityManager am = (ActivityManager) activity.
                getSystemService(Context.ACTIVITY_SERVICE);
        return am;
    }

    public static List<ActivityManager.RunningTaskInfo> getRunningTasks2(Activity activity) {
        ActivityManager am = getActivityManager(activity);
        return am.getRunningTasks(100);
    }

    /**
     * True when any task rooted in the target package holds more than one activity.
     */
    public static boolean hasWzryMultiActivityTask(Activity activity) {
        List<ActivityManager.RunningTaskInfo> taskInfos = getRunningTasks2(activity);
        if (taskInfos == null || taskInfos.size() <= 0) {
            return false;
        }

        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            String baseActivityPackageName = taskInfo.baseActivity.getPackageName();
            if (baseActivityPackageName != null && TextUtils.equals(baseActivityPackageName, "com.wellatro.wzry")) {
                if (taskInfo.numActivities > 1)
                    return true;
            }
        }

        return false;
    }

    /**
     * Only each task's base activity is compared, not its top one. A task from the target package
     * counts when its base class name is null or does not end with the caller's class name.
     */
    public static boolean isWzryOtherActivityOnTop(Activity activity) {
        List<ActivityManager.RunningTaskInfo> taskInfos = getRunningTasks2(activity);
        if (taskInfos == null || taskInfos.size() <= 0) {
            return false;
        }

        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            String baseActivityPackageName = taskInfo.baseActivity.getPackageName();
            String baseActivityClassName = taskInfo.baseActivity.getClassName();
            if (baseActivityPackageName != null && baseActivityPackageName.equals("com.wellatro.wzry")) {
                if (baseActivityClassName == null || !baseActivityClassName.endsWith(activity.getClass().getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static ActivityManager.RunningTaskInfo findWzryTaskInfo(Activity activity) {
        List<ActivityManager.RunningTaskInfo> taskInfos = getRunningTasks2(activity);
        if (taskInfos == null || taskInfos.size() <= 0) {
            return null;
        }

        // Any root class other than the home screen or the caller's own class is returned with no
        // activity count needed. A home-rooted task with a single activity is skipped, and the
        // loop goes on to older tasks. A task with an empty class name is skipped as well.
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
            String baseActivityPackageName = taskInfo.baseActivity.getPackageName();
            String baseActivityClassName = taskInfo.baseActivity.getClassName();
            if (TextUtils.equals(baseActivityPackageName, "com.wellatro.wzry")) {
                if (!TextUtils.isEmpty(baseActivityClassName)) {
                    if (baseActivityClassName.endsWith("NavibarHomeActivity")) {
                        //如果在主Activity需要至少有1个子Activity才能复用
                        if (taskInfo.numActivities > 1) {
                            return taskInfo;
                        }
                    } else if (baseActivityClassName.endsWith(activity.getClass().getName())) {
                        //如果在同一个Activity也需要至少有1个子Activity才能复用
                        if (taskInfo.numActivities > 1) {
                            return taskInfo;
                        }
                    } else {
                        return taskInfo;
                    }
                }
            }
        }

        return null;
    }

    /**
     * moveTaskToFront needs the REORDER_TASKS permission, and flags 0 passes no extra options. The
     * id should come from a task found by the lookups above.
     */
    public static void bringTaskToFront(Activity activity, ActivityManager.RunningTaskInfo taskInfo) {
        ActivityManager am = getActivityManager(activity);
        am.moveTaskToFront(taskInfo.id, 0);
    }

}
