/*
 * Switches the app between day and night themes and re-themes view trees. toggleNightMode flips
 * the stored flag and sends a switch broadcast through the local broadcast manager, sharing a 500
 * ms debounce with sendSwitchBroadcast. applyTheme fades a snapshot over the view, and
 * applyThemeRecursive passes the theme to each ThemeableView and empties list recycler caches.
 * setAppContext must be called first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NightModeUtil {
    /**
     * Application context used for broadcasts, the overlay view and NightModePrefs; it stays null
     * until setAppContext runs.
     */
    private static Context appContext;
    private static boolean nightModeSwitching = true;
    private static int pendingCount = 0;
    private static long lastSwitchTime = 0;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Returns false and changes nothing when called within 500 ms of the last switch; otherwise it
     * persists the flipped flag before broadcasting, so receivers read the new value.
     */
    public static boolean toggleNightMode() {
        boolean canSwitch = true;
        long curTime = System.currentTimeMillis();
        // lastSwitchTime starts at 0, so the first call passes; a second call 300 ms later is
        // rejected, and one at 600 ms goes through.
        if (curTime - lastSwitchTime > 500) {
            lastSwitchTime = curTime;
            NightModePrefs prefs = NightModePrefs.getInstance();
            prefs.setNightMode(!prefs.isNightMode());
            nightModeSwitching = false;
            Intent intent = new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        } else {
            canSwitch = false;
        }
        return canSwitch;
    }

    /**
     * Re-broadcasts without flipping the flag, under the same debounce, and resets lastSwitchTime,
     * so a toggle within 500 ms afterwards is refused.
     */
    public static void sendSwitchBroadcast() {
        long curTime = System.currentTimeMillis();
        if (curTime - lastSwitchTime > 500) {
            lastSwitchTime = curTime;
            Intent intent = new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }


    /**
     * ORs all given flags together: combineFlags(1, 4) returns 5, and no arguments return 0.
     */
    public static long combineFlags(long... flags) {
        long result = 0;
        for (long f : flags) {
            result |= f;
        }
        return result;
    }

    public static void applyThemeAnimated(final View view,final Resources.Theme theme,boolean isAnimated) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || !isAnimated) {
            applyThemeRecursive(view, theme);
            return;
        }

        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            final Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
            if (b != null && view instanceof ViewGroup) {
                // Overlay a snapshot of the old look and fade it out over the re-themed views
                final View v = new View(appContext);
                v.setBackgroundDrawable(new BitmapDrawable(appContext.getResources(),b));
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((ViewGroup)view).addView(v, lp);
                // NightModeFadeListener applies the theme as the fade starts, under the overlay, and
                // removes the overlay when it ends.
                v.animate().alpha(0).setDuration(400).setListener(new NightModeFadeListener(view, theme, v, b)).start();
            }
        } catch(Exception ex) {
            // Any failure while snapshotting or animating falls back to applying the theme without
            // animation.
            applyThemeRecursive(view, theme);
        } finally {
            view.setDrawingCacheEnabled(false);
        }
    }

    public static void applyTheme(View root,Resources.Theme theme) {
        applyThemeAnimated(root, theme, true);
    }

    /**
     * Sets the theme on the view if it is a ThemeableView, then descends through
     * clearRecycledViews; a reflection failure in one view is printed and does not stop its
     * siblings.
     */
    public static void applyThemeRecursive(View root,Resources.Theme theme) {
        if (root instanceof ThemeableView) {
            ((ThemeableView)root).setTheme(theme);
        }

        try {
            clearRecycledViews(root,theme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recurses into every child before clearing caches, so attached rows get the new theme even if
     * the reflective clearing below throws.
     */
    private static void clearRecycledViews(View view,Resources.Theme theme) throws Exception {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyThemeRecursive(((ViewGroup) view).getChildAt(i), theme);
            }
        }

        // Clear the recycled view caches of list views through reflection
        if (view instanceof AbsListView) {
            // Detached rows in AbsListView's recycle bin are not children and would keep the old
            // theme, so the bin behind the private mRecycler field is emptied and later rows are
            // created fresh.
            Field recycler = AbsListView.class.getDeclaredField("mRecycler");
            recycler.setAccessible(true);
            Method clear = Class.forName("android.widget.AbsListView$RecycleBin").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(recycler.get(view));
        } else if (view instanceof RecyclerView) {
            // For RecyclerView, both the scrap held by its Recycler and the RecycledViewPool are
            // cleared, for the same reason.
            Field recycler = RecyclerView.class.getDeclaredField("mRecycler");
            recycler.setAccessible(true);
            Object recycleViewHolder = recycler.get(view);
            Method clear = Class.forName("android.support.v7.widget.RecyclerView$Recycler").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(recycleViewHolder);
            Method getRecycledViewPool = Class.forName("android.support.v7.widget.RecyclerView").getDeclaredMethod("getRecycledViewPool");
            getRecycledViewPool.setAccessible(true);
            Object pool = getRecycledViewPool.invoke(view);
            Method poolClear = Class.forName("android.support.v7.widget.RecyclerView$RecycledViewPool").getDeclaredMethod("clear");
            poolClear.setAccessible(true);
            poolClear.invoke(pool);
        }
    }
}
