/*
 * Binding handler for favorite rows: it opens an item through the host's activity and fills a
 * row's tag layout with clickable tag views. For each tag string it finds the favorite entry with
 * the same text and attaches that entry's uid. The click handler then sends both text and uid back
 * to the host's onTagClick.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.wellatro.ad.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdCheckedTextView;

public class TagsBinder extends BaseModel {
    private FavoritesContract.FavoritesPresenter presenter;
    /**
     * openItem casts this to FavoritesCallback to reach the activity, so the view must also be
     * one.
     */
    private FavoritesContract.FavoritesView view;

    public TagsBinder(FavoritesContract.FavoritesPresenter presenter, FavoritesContract.FavoritesView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public void openItem(NewsItem4 item){
        FavoriteNavigator.openFavorite(item, ((FavoritesCallback) view).getActivity());
    }

    //region Ui binding
    public static void bindTags(TagsFlowLayout tagsFlowLayout,
                                           final NewsItem4 newsItem4, TagsBinder tagsBinder, FavoritesCallback host) {
        fillTags(tagsFlowLayout,newsItem4, tagsBinder, host);
    }
    private static void fillTags(final TagsFlowLayout tagsFlowLayout, final NewsItem4 newsItem4, TagsBinder tagsBinder, FavoritesCallback host) {
        // Earlier tag views are cleared so a recycled row does not keep the previous item's tags.
        tagsFlowLayout.removeAllViews();
        LayoutInflater tagInflater = LayoutInflater.from(host.getContext());

        // Read once per fill, so the colors match the night mode in effect at the last bind.
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();

        int tagTextColorDay = host.getResources().getColor(R.color.setting_title_text_button);
        tagTextColorDay = host.getResources().getColor(R.color.list_item_other_text);
        int tagTextColorNight = host.getResources().getColor(R.color.list_item_other_text_nt);

        // tags and favorites are both dereferenced here, so neither may be null; each tag yields
        // one view with the same fixed layout params.
        for (int i = 0; i < newsItem4.tags.size(); i++) {
            TagsFlowLayout.LayoutParams layoutParams = new TagsFlowLayout.LayoutParams(33, 33, false);

            YdCheckedTextView tagTextView = (YdCheckedTextView) tagInflater.inflate(com.wellatro.news.R.layout.layout_tag, null);
            final String tagText = newsItem4.tags.get(i);
            // Used when no entry's text equals the tag; with duplicate texts the first entry's uid
            // wins. For example, tag work with an entry whose text is work and uid is 7 stores 7.
            String tagId = "errorTagId";
            for (FavoriteEntry favorite : newsItem4.favorites) {
                if (TextUtils.equals(tagText, favorite.text)) {
                    tagId = favorite.uid;
                    break;
                }
            }
            tagTextView.setText(tagText);
            // Text and id travel on the view itself, so one listener class can serve every tag.
            tagTextView.setTag(com.wellatro.news.R.id.tag_first, tagText);
            tagTextView.setTag(com.wellatro.news.R.id.tag_second, tagId);

            if (isNightMode) {
                tagTextView.setTextColor(tagTextColorNight);
            } else {
                tagTextView.setTextColor(tagTextColorDay);
            }
            // A click reaches host.onTagClick through TagClickListener.
            tagTextView.setOnClickListener(new TagClickListener(host));
            tagsFlowLayout.addView(tagTextView, layoutParams);
        }
    }
}
