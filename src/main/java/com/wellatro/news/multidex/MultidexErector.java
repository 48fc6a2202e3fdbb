/*
 * Runs MultiDex.install, and on API levels below 21 in the main process first blocks the caller
 * until another component reports that dex loading is done. The caller starts
 * DexInstallDeamonThread, which prepares a Looper and Handler, hands a Messenger for that Handler
 * to DexLoadActivity, then loops. Any message the Handler receives sets sCompleted, wakes the
 * caller through sLock, and stores the version code and a ready flag in shared preferences. A
 * later start of the same version finds that flag and skips the wait.
 */
package com.wellatro.news.multidex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import android.support.multidex.MultiDex;

public class MultidexErector
{
    /**
     * Contains a colon, so isMainProcess counts a process whose name carries it as non-main.
     */
    public static final String PROCESS_SUFFIX_LOAD_DEX = ":loaddex";
    private static final String MULTIDEX_INSTALL = "multidex.install";
    /**
     * The waiting caller parks on this monitor and the Handler notifies it. sCompleted is read and
     * written outside the lock, so the caller rechecks the flag while holding the lock before it
     * waits.
     */
    static final Object sLock = new Object();
    /**
     * Set to true by the Handler and never set back to false in the code shown, so a later wait
     * loop leaves on its first check.
     */
    static AtomicBoolean sCompleted;
    /**
     * Cached versionCode; 0 means it has not been read yet.
     */
    private static int sCurrentVersion;
    /**
     * Cached process name; null or empty means it has not been found yet.
     */
    private static String sCurrentProcessName;

    static
    {
        sCompleted = new AtomicBoolean();
    }

    /**
     * Blocks the calling thread until the install thread reports completion, but only on pre-21
     * main processes without a ready flag for this version. MultiDex.install runs in every case.
     */
    public static final void erectDex(final Context context)
    {
        if (shouldWaitForMultidex(context))
        {
            final DexInstallDeamonThread dexInstallDeamonThread = new DexInstallDeamonThread(context);
            dexInstallDeamonThread.start();
            // Loops rather than waiting once, so a spurious wake-up or an interrupt only leads to
            // another check of sCompleted.
            while (true)
            {
                if (MultidexErector.sCompleted.get())
                {
                    // Quits the helper thread's Looper so that thread ends once completion is
                    // seen.
                    dexInstallDeamonThread.exit();
                    break;
                }
                synchronized (MultidexErector.sLock)
                {
                    try
                    {
                        // The Handler sets the flag before taking sLock. So either this read sees
                        // true, or the notify cannot happen until wait releases the lock, and the
                        // wake-up is not lost.
                        if (!MultidexErector.sCompleted.get())
                        {
                            MultidexErector.sLock.wait();
                        }
                    } catch (InterruptedException ex)
                    {
                        // An interrupt is only printed; the loop keeps waiting.
                        ex.printStackTrace();
                    }
                }
            }

        }

        MultiDex.install(context);
    }

    public static boolean isMainProcess(Context context)
    {
        String processName;
        boolean result;
        processName = getCurrentProcessName(context);
        // A colon marks a secondary process such as "pkg:loaddex", while the main process name
        // equals the package name exactly. A null name, from a failed lookup, counts as not main.
        if (processName != null && processName.contains(":"))
        {
            result = false;
        } else if (processName != null && processName.equals(context.getPackageName()))
        {
            result = true;
        } else
        {
            result = false;
        }
        return result;
    }

    public static final String getCurrentProcessName(final Context context)
    {
        String sCurrentProcessName;
        // Null and empty both mean not cached, so the lookup repeats on every call until a name is
        // found.
        if (TextUtils.isEmpty(MultidexErector.sCurrentProcessName))
        {
            sCurrentProcessName = null;
            try
            {
                final int myPid = android.os.Process.myPid();
                // Scans the running processes for the one whose pid matches this process. Any
                // exception here is printed and null is returned.
                final Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses().iterator();
                while (iterator.hasNext())
                {
                    final ActivityManager.RunningAppProcessInfo runningAppProcessInfo = iterator.next();
                    if (runningAppProcessInfo.pid == myPid)
                    {
                        // Stores the name in the static cache and returns it in one step.
                        sCurrentProcessName = (MultidexErector.sCurrentProcessName = runningAppProcessInfo.processName);
                        return sCurrentProcessName;
                    }
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        } else
        {
            sCurrentProcessName = MultidexErector.sCurrentProcessName;
        }
        return sCurrentProcessName;
    }

    private static boolean shouldWaitForMultidex(final Context context)
    {
        boolean shouldWait = true;
        // From Lollipop (21) on, and in any non-main process, there is no wait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || !isMainProcess(context))
        {
            shouldWait = false;
        } else
        {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("multidex.install", Context.MODE_PRIVATE);
            // Both checks must hold to skip the wait. For example, a stored version 5 with
            // installed version 6 waits again even when the ready flag is true, because that flag
            // was written for the older install.
            if (sharedPreferences.getInt("multidex-app-version", 0) == getCurrentApplicationVersion(context) && sharedPreferences.getBoolean("multidex-isready", false))
            {
                shouldWait = false;
            }
        }
        return shouldWait;
    }

    static int getCurrentApplicationVersion(final Context context)
    {
        int sCurrentVersion;
        // 0 doubles as the not-cached marker. A failed lookup leaves it at 0, so the next call
        // asks the package manager again.
        if ((sCurrentVersion = MultidexErector.sCurrentVersion) == 0)
        {
            try
            {
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null)
                {
                    sCurrentVersion = packageInfo.versionCode;
                    MultidexErector.sCurrentVersion = sCurrentVersion;
                }
            } catch (PackageManager.NameNotFoundException ex)
            {
                ex.printStackTrace();
            }
        }
        return sCurrentVersion;
    }

    /**
     * Helper thread whose Looper receives the completion message from DexLoadActivity. It runs
     * until exit quits that Looper.
     */
    static class DexInstallDeamonThread extends Thread
    {
        Context mContext;
        private Handler mHandler;
        private Looper mLooper;

        public DexInstallDeamonThread(final Context mContext)
        {
            super("multidex-installer");
            this.mContext = mContext;
        }

        @Override
        public void run()
        {
            super.run();
            Looper.prepare();
            this.mLooper = Looper.myLooper();
            // Created after Looper.prepare, so this Handler is bound to this thread's Looper and
            // handleMessage runs here, not on the waiting thread.
            this.mHandler = new Handler()
            {
                @Override
                public void handleMessage(final Message message)
                {
                    // The message content is not read, so any message counts as completion. The
                    // waiter is released before the preferences are written.
                    MultidexErector.sCompleted.set(true);
                    synchronized (MultidexErector.sLock)
                    {
                        MultidexErector.sLock.notify();
                    }
                    final SharedPreferences.Editor edit = DexInstallDeamonThread.this.mContext.getSharedPreferences("multidex.install", Context.MODE_PRIVATE).edit();
                    edit.putInt("multidex-app-version", MultidexErector.getCurrentApplicationVersion(DexInstallDeamonThread.this.mContext));
                    edit.putBoolean("multidex-isready", true);
                    // commit writes synchronously on this helper thread, so the flag is stored
                    // before handleMessage returns.
                    edit.commit();
                }
            };
            final Messenger messenger = new Messenger(this.mHandler);
            final Intent intent = new Intent(this.mContext, DexLoadActivity.class);
            // Required because mContext need not be an Activity, and starting an activity from a
            // non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("MESSENGER", messenger);
            this.mContext.startActivity(intent);
            // Blocks this thread and dispatches messages until exit calls quit.
            Looper.loop();
        }

        public void exit()
        {
            // mLooper is set only after run has prepared it; before that, exit does nothing.
            if (this.mLooper != null)
            {
                this.mLooper.quit();
            }
        }
    }
}
