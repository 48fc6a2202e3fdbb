/*
 * Forwards refreshed section and smart-section exposure maps from the content view to the activity
 * in three steps: first the section maps, then the exposure maps, and last the comment map, which
 * is built from the section map alone.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.content.NewsContentView;

import java.util.TreeMap;

public class ContentMapListener implements NewsContentView.MapListener {
    final NewsActivity activity;

    public ContentMapListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapsUpdated(TreeMap<Integer, ViewExposureTracker.ExposureItem> sectionMap,
                              TreeMap<Integer, ViewExposureTracker.ExposureItem> smartSectionMap) {
        NewsActivity.updateSectionMaps(this.activity, sectionMap, smartSectionMap);
        NewsActivity.updateExposureMaps(this.activity, sectionMap, smartSectionMap);
        NewsActivity.updateCommentMap(this.activity, sectionMap);
    }
}
