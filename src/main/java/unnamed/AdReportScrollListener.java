/*
 * On every scroll, refreshes ad visibility and exposure tracking for the owning adapter's list,
 * then walks the adapter's two exposure maps. Views in positionMap that carry an AdReportTracker
 * tag report a duration, and those in sectionMap report an end. Both maps are passed to
 * ViewExposureTracker.trackExposure first, so the loops read whatever state that call leaves.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellatro.news.R;

class AdReportScrollListener implements AbsListView.OnScrollListener {
    final NewsListAdapter owner;

    AdReportScrollListener(NewsListAdapter newsListAdapter) {
        this.owner = newsListAdapter;
    }

    /**
     * Scroll state changes are ignored; all tracking runs in onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
    }

    @Override
    public void onScroll(AbsListView view, int startPos, int visibleCount, int totalCount) {
        AdViewTracker.trackVisibleViews(view);
        ViewExposureTracker.trackExposure(view, this.owner.positionMap, this.owner.sectionMap, 0.0d);
        for (ViewExposureTracker.ExposureItem item : this.owner.positionMap.values()) {
            // Null entries and entries without a view are skipped.
            if (!(item == null || item.view == null)) {
                Object tag = item.view.getTag(R.id.ad_view_report);
                // The configured interval is in seconds and is multiplied by 1000, so 5 becomes
                // 5000 milliseconds.
                if (tag instanceof AdReportTracker) {
                    ((AdReportTracker) tag).reportDuration(AdConfig.getInstance().getReportIntervalSeconds() * 1000);
                }
            }
        }
        for (ViewExposureTracker.ExposureItem item : this.owner.sectionMap.values()) {
            if (!(item == null || item.view == null)) {
                Object tag = item.view.getTag(R.id.ad_view_report);
                if (tag instanceof AdReportTracker) {
                    ((AdReportTracker) tag).reportEnd();
                }
            }
        }
    }
}
