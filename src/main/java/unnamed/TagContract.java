/*
 * Contract between a tag list view, which receives FavoriteEntry lists through showTags, and its
 * presenter.
 */
package unnamed;

import java.util.List;

public interface TagContract {
    interface View2 extends BaseView2<Presenter> {
        void showTags(List<FavoriteEntry> tags);
    }

    interface Presenter extends BasePresenter {
    }
}
