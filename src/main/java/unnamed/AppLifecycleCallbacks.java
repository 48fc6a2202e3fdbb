/*
 * Tracks activity lifecycle on the application object: a live-activity count, a weak reference to
 * the last started activity, and session timing built from pause and resume timestamps. Resume
 * stamps mLastTimeShot, and pause adds the time elapsed since then to two session totals. The
 * shorter total rolls over past 20 minutes by bumping the session counter in CommonBusinessModule.
 * Pause and resume also forward to the stats collector, while create and destroy notify the
 * recycle manager and search tracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellatro.news.HipuApplication;

import java.lang.ref.WeakReference;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  final HipuApplication application;

  final StatsCollector statsCollector;

  public AppLifecycleCallbacks(HipuApplication application, StatsCollector statsCollector) {
    this.application = application;
    this.statsCollector = statsCollector;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    ActivityRecycleManager.getInstance().recordActivity(activity);
    SearchActionTracker.getInstance().onActivityCreated();
    application.mActivityCount++;
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    ActivityRecycleManager.getInstance().onActivityDestroyed(activity);
    SearchActionTracker.getInstance().onActivityDestroyed();
    application.mActivityCount--;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    statsCollector.onPause();
    long ts = System.currentTimeMillis();
    application.mLastPauseTime = ts;
    // Time in the foreground since the last resume; abs keeps it non-negative if the clock moved
    // backwards. Example: resume at 1000 and pause at 61000 adds 60000 ms to both totals.
    long diff = Math.abs(ts - application.mLastTimeShot);

    application.mSessionLength += diff;
    application.mSessionTotalLength += diff;

    // 20 minutes
    if (application.mSessionLength > 1200000L) {
      CommonBusinessModule.getInstance().setSessionStart(CommonBusinessModule.getInstance().getSessionStart() + 1);
      application.mSessionLength = 0;
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    statsCollector.onResume();
    long ts = System.currentTimeMillis();
    long diff = ts - application.mLastPauseTime;
    // Only gaps shorter than 30 s since the last pause count, and only once mSessionUmengLength is
    // already non-zero; a zero value stays zero here.
    if (diff > 0 && diff < 30 * 1000 && application.mSessionUmengLength != 0) {
      application.mSessionUmengLength += diff;
    }

    ActivityRecycleManager.getInstance().onActivityResumed(activity);

    application.mLastTimeShot = ts;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Weak reference, so holding the current activity does not keep it from being collected once
    // it is gone.
    application.mCurrent = new WeakReference<Activity>(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }
}
