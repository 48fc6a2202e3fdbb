/*
 * Holds process-wide player settings: a mode kept only in memory, and a continue-tip flag. The
 * flag is read once from shared preferences when the singleton is built and written back when it
 * is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class PlayerConfig
{
	private static PlayerConfig instance = null;
	private static WeakReference<Context> contextRef = null;
	private SharedPreferences preferences = null;
	private int mode = 1;
	private boolean showContinueTip = false;

	/**
	 * Must be called before the first getInstance, since the constructor reads contextRef; the
	 * reference is weak, so the context can still be collected.
	 */
	public static void setContext(Context context)
	{
		contextRef = new WeakReference<>(context);
	}

	public static PlayerConfig getInstance()
	{
		if (null == instance) {
			synchronized (PlayerConfig.class) {
				if (null == instance) {
					instance = new PlayerConfig();
				}
			}
		}
		return instance;
	}

	private PlayerConfig()
	{
		showContinueTip = loadShowTip();
	}

	/**
	 * Opens the preferences once and caches them. Returns false if the context has been collected;
	 * then the tip reads as false and writes are skipped.
	 */
	private boolean ensurePreferences()
	{
		if (preferences != null) {
			return true;
		}
		Context context = contextRef.get();
		if (context != null) {
			preferences = context.getSharedPreferences("video_settings_sp", Context.MODE_PRIVATE);
			return true;
		}
		return false;
	}

	public boolean isShowContinueTip()
	{
		return showContinueTip;
	}

	private boolean loadShowTip()
	{
		if (ensurePreferences()) {
			return preferences.getBoolean("show_continue_tip", true);
		}
		return false;
	}

	public void disableContinueTip()
	{
		showContinueTip = false;
		if (ensurePreferences()) {
			preferences.edit().putBoolean("show_continue_tip", false).apply();
		}
	}

	/**
	 * Values outside 0 to 2 fall back to 1, so setMode(5) leaves mode at 1.
	 */
	public void setMode(int mode)
	{
		if (mode >= 0 && mode <= 2) {
			this.mode = mode;
		} else {
			this.mode = 1;
		}
	}

	public int getMode()
	{
		return this.mode;
	}
}
