/*
 * Binds tag chips and a tag input to either a TagEditorView or a FavoriteTagPopup, with one
 * overload of each static method per view type. bindTags renders a checkable chip per
 * FavoriteEntry into the flow layout and registers a listener that re-renders when the state's
 * keyword is cleared; bindSearch attaches the Done handler and the 30-byte input watcher.
 * Instances are observables holding the input counter shown as count/15.
 */
package unnamed;

import android.view.LayoutInflater;

import com.wellatro.ad.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdCheckedTextView;
import com.wellatro.nightmode.widget.YdEditText;

public class TagsViewBinder extends BaseModel {
    /**
     * Half the input's byte count, written by the input watchers through setCount.
     */
    int count = 0;
    private TagContract.Presenter listener;
    private TagContract.View2 viewListener;

    public TagsViewBinder(TagContract.Presenter listener, TagContract.View2 viewListener) {
        this.listener = listener;
        this.viewListener = viewListener;
    }

    public static void bindTags(TagsFlowLayout tagsFlowLayout, TagSelectionState model, TagsViewBinder helper, TagEditorView tagsView) {
        renderTags(tagsFlowLayout, model, helper, tagsView);
        model.addOnPropertyChangedCallback(new TagsRefreshListener(model, tagsFlowLayout, helper, tagsView));
    }

    static void renderTags(TagsFlowLayout tagsFlowLayout, TagSelectionState model, TagsViewBinder helper, TagEditorView tagsView) {
        // Old chips are removed first so each call rebuilds the list; with no tags the layout
        // stays empty.
        tagsFlowLayout.removeAllViews();
        if (tagsView.tags == null || tagsView.tags.size() == 0) return;
        LayoutInflater inflater = LayoutInflater.from(tagsView.getContext());
        // The night-mode flag and the three colors are read once per render and captured by each
        // chip's click listener.
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        int whiteColor = tagsView.getResources().getColor(R.color.white_ffffff);
        int tempColor = tagsView.getResources().getColor(R.color.list_item_other_text);
        int tempColorDark = tagsView.getResources().getColor(R.color.list_item_other_text_nt);
        for (int i = 0; i < tagsView.tags.size(); i++) {
            TagsFlowLayout.LayoutParams params = new TagsFlowLayout.LayoutParams(33, 33, true);
            YdCheckedTextView tagView = (YdCheckedTextView) inflater
                    .inflate(com.wellatro.news.R.layout.layout_tag, null);
            FavoriteEntry tagModel = tagsView.tags.get(i);
            tagView.setText(tagModel.text);
            // Click listeners find the chip's FavoriteEntry through this view tag.
            tagView.setTag(com.wellatro.news.R.id.tag_first, tagModel);
            // A name listed in checkedTagNames forces its entry highlighted; e.g. with "sports"
            // listed, the sports chip renders checked with white text. The set is cleared after
            // the loop, so the names apply to this render only, though the flag they set stays on
            // the entry.
            if (tagsView.checkedTagNames != null && tagsView.checkedTagNames.contains(tagModel.text)) {
                tagModel.highlighted = true;
            }

            tagView.setChecked(tagModel.highlighted);
            if (!tagModel.highlighted) {
                if (isNightMode) {
                    tagView.setTextColor(tempColorDark);
                } else {
                    tagView.setTextColor(tempColor);
                }
            } else {
                tagView.setTextColor(whiteColor);
            }
            // Unlike the popup overload, this listener gets no TagSelectionState.
            tagView.setOnClickListener(new TagHighlightClickListener(tagView, isNightMode, tempColorDark, tempColor, whiteColor));
            tagsFlowLayout.addView(tagView, params);
        }
        if(tagsView.checkedTagNames != null) {
            tagsView.checkedTagNames.clear();
        }

    }

    /**
     * Marks the entry highlighted and clears the keyword; setKeyword(null) raises 36, so a bound
     * TagsRefreshListener re-renders, and a TagEditorView listener is also asked to refresh its
     * tags.
     */
    public void onTagSelected(FavoriteEntry model, TagSelectionState searchModel) {
        model.highlighted = true;
        searchModel.setKeyword((String) null);
        if (viewListener instanceof TagEditorView)
        {
            ((TagEditorView) viewListener).refreshTags();
        }
    }

    /**
     * This overload also hands the edit text to the view, which the popup overload does not.
     */
    public static void bindSearch(YdEditText editText, TagsViewBinder helper, TagEditorView tagsView) {
        editText.setOnEditorActionListener(new TagEditorActionListener(tagsView));
        editText.addTextChangedListener(new TagInputWatcher(helper, tagsView));
        tagsView.setEditText(editText);
    }

    void setCount(int count) {
        this.count = count;
        // Raises property 8 so observers re-read the count.
        notifyPropertyChanged(8);
    }

    /**
     * e.g. count 7 gives "7/15"; 15 is the 30-byte input cap halved.
     */
    public String getCountLabel() {
        return String.valueOf(count) + "/15";
    }

    public static void bindTags(TagsFlowLayout tagsFlowLayout, TagSelectionState model,
                                TagsViewBinder helper, FavoriteTagPopup tagsView) {
        renderTags(tagsFlowLayout, model, helper, tagsView);
        model.addOnPropertyChangedCallback(new TagsRefreshListenerMulti(model, tagsFlowLayout, helper, tagsView));
    }

    public static void bindSearch(YdEditText editText, TagsViewBinder helper, FavoriteTagPopup tagsView) {
        editText.setOnEditorActionListener(new MultiEditorActionListener(tagsView));
        editText.addTextChangedListener(new MultiInputWatcher(helper, tagsView));
    }


    /**
     * Popup overload: resources come from tagsView.activity, there is no checkedTagNames step, and
     * each chip's MultiTagClickListener gets the model so selection counts follow clicks.
     */
    static void renderTags(TagsFlowLayout tagsFlowLayout, TagSelectionState model, TagsViewBinder helper, FavoriteTagPopup tagsView) {
        tagsFlowLayout.removeAllViews();
        if (tagsView.tags == null || tagsView.tags.size() == 0) return;
        LayoutInflater inflater = LayoutInflater.from(tagsView.activity);
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        int whiteColor = tagsView.activity.getResources().getColor(R.color.white_ffffff);
        int tempColor = tagsView.activity.getResources().getColor(R.color.list_item_other_text);
        int tempColorDark = tagsView.activity.getResources().getColor(R.color.list_item_other_text_nt);
        for (int i = 0; i < tagsView.tags.size(); i++) {
            TagsFlowLayout.LayoutParams params = new TagsFlowLayout.LayoutParams(33, 33, true);
            YdCheckedTextView tagView = (YdCheckedTextView) inflater
                    .inflate(com.wellatro.news.R.layout.layout_tag, null);
            FavoriteEntry tagModel = tagsView.tags.get(i);
            tagView.setText(tagModel.text);
            tagView.setTag(com.wellatro.news.R.id.tag_first, tagModel);
            tagView.setChecked(tagModel.highlighted);
            if (!tagModel.highlighted) {
                if (isNightMode) {
                    tagView.setTextColor(tempColorDark);
                } else {
                    tagView.setTextColor(tempColor);
                }
            } else {
                tagView.setTextColor(whiteColor);
            }
            tagView.setOnClickListener(new MultiTagClickListener(tagView, model, isNightMode, tempColorDark, tempColor, whiteColor));
            tagsFlowLayout.addView(tagView, params);
        }
    }
}
