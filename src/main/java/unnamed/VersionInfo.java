/*
 * Holds app version details parsed from JSON; fromJson returns null for null input.
 */
package unnamed;

import org.json.JSONObject;

public class VersionInfo {
	public static VersionInfo fromJson(JSONObject obj) {
		VersionInfo info = null;
		if (obj == null) {
			info = null;
		} else {
			info = new VersionInfo();
			info.version = JsonUtils.getString(obj, "version");
			info.url = JsonUtils.getString(obj, "url");
			info.description = JsonUtils.getString(obj, "description");
			info.miniVersion = JsonUtils.getString(obj, "mini-version");
			// Missing integer codes default to -1 and force_upgrade defaults to false, so an
			// absent code reads as -1 rather than 0.
			info.miniVersionCode = obj.optInt("mini-version_code", -1);
			info.greyMiniVersionCode = obj.optInt("grey_mini-version_code", -1);
			info.forceUpgrade = JsonUtils.getBoolean(obj, "force_upgrade", false);
			info.versionCode = obj.optInt("version_code", -1);
		}
		return info;
	}

	public int versionCode; // 版本号
	/**
	 * priority, notes and packageName are not set by fromJson and keep their defaults.
	 */
	public int priority;
	public String version = null;
	public String url = null;
	public String description = null;
	public String miniVersion = null;
	public int miniVersionCode;
	public int greyMiniVersionCode;
	public boolean forceUpgrade = false;
	public String notes = null;
	public String packageName = null;
}
