/*
 * Rebuilds a FavoriteTagPopup's chips through TagsViewBinder.renderTags when TagSelectionState
 * raises property 36 with an empty keyword, as setTags and onTagSelected do; other ids and a
 * non-empty keyword are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.favorite.utils.TagsFlowLayout;

final class TagsRefreshListenerMulti extends PropertyObservable.PropertyChangedCallback {
    final TagSelectionState state;
    final TagsFlowLayout layout;
    final TagsViewBinder helper;
    final FavoriteTagPopup view;

    TagsRefreshListenerMulti(TagSelectionState model, TagsFlowLayout tagsFlowLayout, TagsViewBinder helper, FavoriteTagPopup tagsView) {
        this.state = model;
        this.layout = tagsFlowLayout;
        this.helper = helper;
        this.view = tagsView;
    }

    @Override
    public void onChanged(PropertyObservable sender, int propertyId) {
        if (propertyId == 36) {
            if (TextUtils.isEmpty(state.getKeyword())) {
                TagsViewBinder.renderTags(layout, state, helper, view);
            }
        }
    }
}
