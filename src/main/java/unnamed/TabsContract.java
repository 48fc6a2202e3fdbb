/*
 * Contract between a tab listener, which is a tag presenter, and a view showing tags, items and
 * the selected tab.
 */
package unnamed;

import java.util.List;

public interface TabsContract {

    interface TabListener extends TagContract.Presenter {
    }

    interface TabView extends BaseView2<TabListener>{

        void showTags(List<FavoriteEntry> items);

        void showItems(List<NewsItem4> items);

        void selectTab(int position);

    }

}
