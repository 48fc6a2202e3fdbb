/*
 * Parses a recommended app's name, link, description and icon from JSON and compares apps by those
 * four strings.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class RecommendedApp implements Serializable {
	public static String tag = RecommendedApp.class.getSimpleName();
	public String name;
	public String link;
	public String description;
	public String icon;

	public static RecommendedApp fromJson(JSONObject jsonObject) {
		RecommendedApp app = null;
		try {
			// The object is created before parsing, so a failure is logged and a partly filled app
			// is returned rather than null.
			app = new RecommendedApp();
			app.name = JsonUtils.getString(jsonObject, "name");
			app.link = JsonUtils.getString(jsonObject, "link");
			app.description = JsonUtils.getString(jsonObject, "description");
			app.icon = JsonUtils.getString(jsonObject, "icon");
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.logInfo(tag, "Parse RecommendedApp failed.");
		}
		return app;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof RecommendedApp)) {
			return false;
		}
		RecommendedApp inet = (RecommendedApp) o;

		// Equal only when all four fields are non-null and match; an app with any null field
		// equals only itself.
		boolean equals =
				name == null || !name.equals(inet.name)
						|| link == null || !link.equals(inet.link)
						|| description == null || !description.equals(inet.description)
						|| icon == null || !icon.equals(inet.icon) ? false : true;
		return equals;
	}
}
