/*
 * Observable state for the tag picker: total and selected tag counts, a keyword, a position and an
 * editing flag. setTags rebuilds the counts from a loaded list, chip clicks move selectedCount
 * through onSelectionChanged, and each change raises property ids read by bound views and
 * TagsRefreshListener. An attached BaseAdapter, when set, is refreshed on list and keyword
 * changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import java.util.List;

public class TagSelectionState extends BaseModel {
    private Context context;
    private TagListPresenter presenter;
    private String keyword;
    private int totalCount = 0;
    int position = 0;

    int selectedCount = 0;

    private boolean editing = false;
    BaseAdapter adapter;


    public TagSelectionState(Context context, TagListPresenter tabListModel) {
        this.context = context;
        presenter = tabListModel;
    }

    public void setKeyword(String s) {
        keyword = s;
        notifyPropertyChanged(36);
        notifyPropertyChanged(26);
        // Properties 36 and 26 are always raised; an empty keyword also raises 23, a non-empty one
        // refreshes the adapter instead.
        if (TextUtils.isEmpty(s)) {
            notifyPropertyChanged(23);
        } else if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setTags(List<FavoriteEntry> list) {
        // A null list leaves totalCount and selectedCount as they were. Otherwise selectedCount
        // is recounted from the highlighted tags.
        if (list != null) {
            totalCount = list.size(); 	//全部标签数目更新
            selectedCount = 0;
            for (FavoriteEntry model : list) {
                if (model.highlighted)
                    selectedCount++;  //已选标签数目更新
            }
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();	//刷新我的标签列表

        // Clearing the keyword, then raising 36, lets TagsRefreshListener re-render the chips.
        keyword = null;

        notifyPropertyChanged(36);
        notifyPropertyChanged(31);
        notifyPropertyChanged(25);
    }

    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;

    }

    public boolean hasTags() {
        return totalCount > 0;
    }

    public void incrementTotal() {
        totalCount++;
        notifyPropertyChanged(31);
    }


    public boolean isKeywordOnly() {
        return !TextUtils.isEmpty(keyword) && position == 0;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(23);
    }

    /**
     * e.g. no selected tags but a keyword still gives true.
     */
    public boolean hasSelection() {
        return selectedCount > 0 || !TextUtils.isEmpty(keyword);
    }

    /**
     * Moves the count by one per call; setTags later replaces it with a fresh count.
     */
    public void onSelectionChanged(boolean b) {
        if (b)
            selectedCount++;
        else
            selectedCount--;
        notifyPropertyChanged(26);
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyPropertyChanged(20);
    }


}
