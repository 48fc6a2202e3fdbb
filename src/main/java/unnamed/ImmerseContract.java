/*
 * Contract between the immersive video screen and its presenter: the view plays cards and receives
 * replacement item lists, while the presenter owns the mixed list, preloading, view counting and
 * event reporting.
 */
package unnamed;

import android.view.View;

import java.util.List;

public interface ImmerseContract {
    interface ImmerseView extends BaseView2<ImmersePresenter> {
        void playVideo(View itemView, VideoCard2 card, boolean isRefresh);
        void showVideoController();
        void updateData(List<Object> items);
    }

    interface ImmersePresenter extends BasePresenter {
        List<Object> getItems();
        NewsItem2 getItemAt(int pos);
        void preloadAfter(NewsItem2 item);
        boolean isRecommendLoaded();
        void onItemViewed(int pos);
        void reportExposure();
        //type: 0-click, 1-play
        void reportEvent(String docId, int type);
    }
}
