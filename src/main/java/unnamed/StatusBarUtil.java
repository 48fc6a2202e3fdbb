/*
 * Adjusts the system status bar for activities. It measures the bar's height and switches its
 * icons between light and dark, using reflection hooks on some vendors' systems or the API 23
 * flag. Where that isn't supported it adds a tinted placeholder view instead, and it also toggles
 * immersive full-screen UI flags. adjustStatusBar combines the height padding with an icon choice
 * driven by NightModePrefs. The immersive methods share one static savedUiOptions slot:
 * applyImmersiveMode or saveUiOptions captures the flags and restoreUiOptions writes them back, so
 * a second capture before restoring overwrites the first.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.wellatro.common.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {
    public static final String TAG = StatusBarUtil.class.getSimpleName();
    
    /**
     * One shared slot for the decor view's visibility flags, written by saveUiOptions and
     * applyImmersiveMode and read by restoreUiOptions; it is 0 until first written.
     */
    private static int savedUiOptions;

    public static int getStatusBarHeight() {
        // -1 marks the height as not yet measured; any other value, even 0 after both attempts
        // fail, is returned as is without retrying.
        if (statusBarHeightCache == -1) {
            int height = 0;
            try {
                // Reads the internal status_bar_height resource id by reflection; any failure
                // leaves height at 0, and finally stores it either way.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                height = CommonBusinessModule.getInstance().getApplication().getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                statusBarHeightCache = height;
            }
            // Fall back to 25 scaled pixels when the system dimension is unavailable
            try {
                // For example, scaledDensity 3.0 gives 25 * 3 = 75 px; the cast truncates, so
                // 2.625 gives 65.
                if (statusBarHeightCache == 0) {
                    statusBarHeightCache = (int) (25 * CommonBusinessModule.getInstance().getApplication().getResources().getDisplayMetrics().scaledDensity);
                }
            } catch (Exception e) {
            }
        }
        return statusBarHeightCache;
    }

    private static int statusBarHeightCache = -1;

    public static boolean isDarkModeSupported() {
        boolean supportDarkMode;
        // Brand checks come first, so a matching brand decides the result regardless of API level.
        // Other devices report false only on API 19 through 22, and true both below 19 and from 23
        // on.
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            supportDarkMode = true;
        } else if (Build.BRAND.equalsIgnoreCase("meizu")) {
            supportDarkMode = false;
        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            supportDarkMode = false;
        } else if (Build.BRAND.equalsIgnoreCase("LeEco")) {
            supportDarkMode = false;
        } else if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            supportDarkMode = false;
        } else {
            supportDarkMode = true;
        }
        return supportDarkMode;
    }

    public static void addFakeStatusBar(ViewGroup rootView) {
        if (rootView != null && isKitKatOrAbove()) {
            Context context = rootView.getContext();
            // Adding the bar only when the root has exactly one child keeps repeated calls from
            // stacking bars, since after the first call it has two.
            if (rootView.getChildCount() == 1) {
                View fakeStatusBar = new View(context);
                fakeStatusBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
                fakeStatusBar.setBackgroundColor(context.getResources().getColor(R.color.fake_status_bar_cover));
                rootView.addView(fakeStatusBar);
            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (activity != null) {
            // Passing true asks for dark status-bar icons, suited to a light bar;
            // clearLightStatusBar passes false for light icons.
            setStatusBarDarkMode(activity, true);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (activity != null) {
            setStatusBarDarkMode(activity, false);
        }
    }

    private static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        if (isKitKatOrAbove() && activity != null) {
            // The hook is chosen by Build.BRAND. One brand uses its reflection hook alone, another
            // uses its hook plus the API 23 flag, and all other brands use only the API 23 flag,
            // so below M they stay unchanged.
            if (Build.BRAND.equalsIgnoreCase("meizu")) {
                setMeizuDarkMode(activity, darkMode);
            } else if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                setMiuiDarkMode(activity, darkMode);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    setMarshmallowDarkMode(activity, darkMode);
                }
            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                setMarshmallowDarkMode(activity, darkMode);
            }
        }
    }

    public static void adjustStatusBar(Activity activity, FrameLayout statusBar, FrameLayout rootView) {
        if (activity != null && statusBar != null && rootView != null) {
            //adjust status bar padding
            statusBar.setPadding(0, getStatusBarHeight(), 0, 0);
            //adjust to match night/light mode
            if (isDarkModeSupported()) {
                // In night mode the light-bar flag is cleared so icons stay light on a dark bar;
                // in day mode it is set.
                if (NightModePrefs.getInstance().isNightMode()) {
                    clearLightStatusBar(activity);
                } else {
                    setLightStatusBar(activity);
                }
            } else {
                // Where icon colour can't be switched, a tinted placeholder view is added to
                // rootView instead.
                addFakeStatusBar(rootView);
            }
        }
    }

    private static void setMiuiDarkMode(Activity activity, boolean darkMode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // The extra-flag class and setExtraFlags exist only on one vendor's system; where they
            // are missing, the exception is swallowed and nothing changes.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // To enable, the flag is passed as both value and mask. To disable, it is first passed
            // as the mask with value 0, and darkModeFlag stays 0 for the final call.
            if (darkMode) {
                darkModeFlag = field.getInt(layoutParams);
            } else {
                extraFlagField.invoke(activity.getWindow(), 0, field.getInt(layoutParams));
            }
            extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);
        } catch (NoSuchMethodException | ClassNotFoundException notFoundException) {
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private static void setMeizuDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                // Both fields are absent from the standard class, so on other systems
                // NoSuchFieldException is printed and nothing changes; setAccessible is needed to
                // read them.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only that one bit is set or cleared, leaving the other flags as they were;
                // setAttributes then applies the changed params to the window.
                if (darkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void setMarshmallowDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        // The light-status-bar flag takes effect only when the window draws the bar background and
        // the status bar isn't translucent, so both window flags are adjusted first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int oldSysUiVisibility = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit changes; all other visibility flags are kept.
        int newSysUiVisibility = darkMode ? oldSysUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : oldSysUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(newSysUiVisibility);
    }


    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static void saveUiOptions(Activity activity) {
        int preUiOption = 0;
        // Below API 11 nothing is captured and savedUiOptions keeps its previous value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            preUiOption = activity.getWindow().getDecorView().getSystemUiVisibility();
            savedUiOptions = preUiOption;
            if (LogHelper.getLevel() <= android.util.Log.VERBOSE) {
                Log.d(TAG, "setUiOptions: preUiOption" + preUiOption);
            }
        }
    }

    public static boolean applyImmersiveMode(Activity activity, boolean hiddenStatusBar) {
        int preUiOption = 0;
        if (activity != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            preUiOption = activity.getWindow().getDecorView().getSystemUiVisibility();
            savedUiOptions = preUiOption;
            if (LogHelper.getLevel() <= android.util.Log.VERBOSE) {
                Log.d(TAG, "setUiOptions: preUiOption" + preUiOption);
            }
            applyUiOptions(activity, hiddenStatusBar);
        }
        // The result is false in every case, whether or not flags were applied.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyUiOptions(Activity activity, boolean hiddenStatusBar) {
        // The new flags are built from scratch rather than combined with the current ones, so
        // anything set earlier is replaced; restoreUiOptions puts the captured flags back.
        int uiOptions = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= 0x00000004;
        }

        // From API 19 on, the layout becomes full-screen and stable and low profile and sticky
        // immersive are added; the navigation bar is hidden only when hiddenStatusBar is true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions ^= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            if (hiddenStatusBar) {
                uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }
        if (LogHelper.getLevel() <= android.util.Log.VERBOSE) {
            Log.d(TAG, "setUiOptions: uiOptions" + uiOptions);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    public static boolean restoreUiOptions(Activity activity) {
        if (activity != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            if (LogHelper.getLevel() <= android.util.Log.VERBOSE) {
                Log.d(TAG, "setUiOptions: preUiOption" + savedUiOptions);
            }
            // On API 21 and 22 a saved full-screen flag is stripped before restoring: XOR clears
            // that single bit because the check just confirmed it is set.
            if ((android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) && (savedUiOptions & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
                activity.getWindow().getDecorView().setSystemUiVisibility(savedUiOptions ^ View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(savedUiOptions);
            }
            // The visibility-change listener is removed as well, whatever had set it.
            activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        }
        return false;
    }
}
