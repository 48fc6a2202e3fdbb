/*
 * Forwards a hero selection from MultiHeroCardView to the activity and selects the pager page at
 * the same position, so card indexes and page indexes must line up.
 */
package unnamed;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.glory.view.MultiHeroCardView;

public class BookedChannelHeroSelectListener implements MultiHeroCardView.HeroSelectionListener {
    final BookedChannelContentActivity activity;

    public BookedChannelHeroSelectListener(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeroSelected(int position) {
        BookedChannelContentActivity.selectPage(activity, position);
    }
}
