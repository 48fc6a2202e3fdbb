/*
 * Ends the category request and always delivers some category JSON. It uses the server's text when
 * both the result and the response succeed and the text is non-empty, and otherwise falls back to
 * the bundled asset. Setting task to null at the end lets the loader start its next request.
 */
package unnamed;

import android.text.TextUtils;

class CategoryTaskListener implements TaskListener {
    final CategoryLoader owner;
    CategoryTaskListener(CategoryLoader categoryLoader) {
        this.owner = categoryLoader;
    }
    @Override
    public void onTaskFinished(Task task) {
        boolean success = false;
        if (task instanceof WellaTroHaoTask) {
            WellaTroHaoTask t = (WellaTroHaoTask) task;
            // A failed network result or a failed server response both lead to the asset fallback,
            // as does an empty category string.
            if (t.getResult().isSuccess() && t.getResponse().isSuccess()) {
                owner.categoryJson = t.getCategoryJson();
                success = !TextUtils.isEmpty(owner.categoryJson);
            }
        }
        // Fall back to the categories bundled in the assets
        if (!success) {
            owner.categoryJson = owner.readAssetFile("wellatro_hao_category");
        }
        if (owner.listener != null) {
            owner.listener.onCategoryLoaded(owner.categoryJson);
        }
        owner.task = null;
    }
    @Override
    public void onCancel() {
        // Cancellation does not report failure; it delivers the asset categories just like a
        // failed request.
        owner.categoryJson = owner.readAssetFile("wellatro_hao_category");
        if (owner.listener != null) {
            owner.listener.onCategoryLoaded(owner.categoryJson);
        }
        owner.task = null;
    }
}
