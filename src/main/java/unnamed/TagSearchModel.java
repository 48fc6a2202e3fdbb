/*
 * Observable search state for the tag tab holding a keyword, a tag count and an enabled flag; each
 * setter raises a fixed property id so bound views re-read the derived getters.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class TagSearchModel extends BaseModel {
    private String keyword;
    private int count = 0;

    boolean enabled = true;
    private FavoriteTagPresenter presenter;

    public TagSearchModel(FavoriteTagPresenter presenter) {
        this.presenter = presenter;
    }

    public void updateCount(List<FavoriteEntry> list) {
        // A null list keeps the previous count but still raises the notification.
        if (list != null)
            count = list.size();
        notifyPropertyChanged(31);
    }

    public boolean hasTags() {
        return count > 0;
    }

    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyPropertyChanged(36);
    }

    /**
     * e.g. any keyword with enabled false reports not searching.
     */
    public boolean isSearching() {
        return !TextUtils.isEmpty(keyword) && enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(24);
    }

    public void refresh() {
        notifyPropertyChanged(30);
    }
}
