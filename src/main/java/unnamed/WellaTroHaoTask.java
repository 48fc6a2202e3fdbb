package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The media accounts guide's request: without categories it fetches the categories to choose
 * from; with the chosen categories it fetches the packages of accounts they offer. Each answer's
 * "result" array is kept as JSON text.
 */
public class WellaTroHaoTask extends ApiTask {
    private boolean forPackages;
    private String categoryJson;
    private String packageJson;

    public WellaTroHaoTask(TaskListener listener) {
        super(listener);
        request = new ApiRequest("wemedia/guide-categories");
        name = "wemedia-guide-categories";
    }

    public void setCategories(List<WeMediaCategoryItem> categories) {
        forPackages = true;
        request = new ApiRequest("wemedia/guide-packages");
        name = "wemedia-guide-packages";
        JSONArray array = new JSONArray();
        for (WeMediaCategoryItem category : categories) {
            array.put(category.toJson());
        }
        request.putParam("categories", java.net.URLEncoder.encode(array.toString()));
    }

    @Override
    protected void handleJson(JSONObject json) {
        JSONArray result = json.optJSONArray("result");
        String text = result == null ? null : result.toString();
        if (forPackages) {
            packageJson = text;
        } else {
            categoryJson = text;
        }
    }

    public String getCategoryJson() {
        return categoryJson;
    }

    public String getPackageJson() {
        return packageJson;
    }
}
