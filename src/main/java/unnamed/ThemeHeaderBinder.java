/*
 * Fills the theme page header when the news list reports owner info. The avatar view loads from
 * utk and the name view shows nickname. A null info object is ignored, and an empty field leaves
 * its view as it was, so a partial update keeps the earlier avatar or name.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.lists.search.resultpage.ThemeChannelPageActivity;
import com.wellatro.news.ui.newslist.NewsListView;

public class ThemeHeaderBinder implements NewsListView.OwnerInfoUpdateListener {
    final ThemeChannelPageActivity activity;

    public ThemeHeaderBinder(ThemeChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOwnerInfoUpdated(ChannelNewsRequest.ThemeOwnerInfo ownerInfo) {
        if (ownerInfo != null) {
            if (!TextUtils.isEmpty(ownerInfo.utk)) {
                ThemeChannelPageActivity.getOwnerAvatarView(activity).setImageUrl(
                        ownerInfo.utk,
                        4,
                        false,
                        true);
            }
            if (!TextUtils.isEmpty(ownerInfo.nickname)) {
                ThemeChannelPageActivity.getOwnerNameView(activity).setText(ownerInfo.nickname);
            }
        }
    }
}
