/*
 * Observable state for the favorites edit bar: selected count, the all-checked flag and a pending
 * tag count, each setter sending its own change id to observers, while editing and login status
 * are read live from the presenter.
 */
package unnamed;

import android.content.Context;

public class FavoritesEditBar extends BaseModel {
    private int selectedCount = 0;
    private boolean allChecked = false;
    private int pendingTagCount = 0;
    private Context context;
    private FavoritesPresenter presenter;

    public FavoritesEditBar(Context context, FavoritesPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public void setAllChecked(boolean checked) {
        allChecked = checked;
        notifyChange(20);
    }

    public boolean isNoneSelected() {
        return selectedCount == 0;
    }

    public boolean isEditing() {
        return presenter.isEditing();
    }

    public boolean shouldShowLoginHint(){
        return !isEditing() && presenter.isLoggedIn();
    }

    public void setSelectedCount(int count) {
        // A negative count is ignored, keeping the previous count and sending no change.
        if (count >= 0){
            selectedCount = count;
            notifyChange(11);
        }
    }

    /**
     * Only notifies observers with ids 3 and 21; no stored field changes here.
     */
    public void resetSelection() {
        notifyChange(3);
        notifyChange(21);
    }

    public boolean hasPendingTags() {
        return pendingTagCount != 0;
    }

    public void setPendingTagCount(int count) {
        pendingTagCount = count;
        notifyChange(12);
    }
}
