/*
 * Handles the server level load: with no levels from either cache or server, the activity is
 * closed; otherwise the levels go to onLevelsLoaded.
 */
package unnamed;

import com.wellatro.news.data.GloryLevel;

import java.util.List;

class GloryLevelsRequestCallback implements DataCallback {
    final GloryLevelSelector presenter;

    GloryLevelsRequestCallback(GloryLevelSelector presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskFinished(Task task) {
        List<GloryLevel> levels = ((GloryLevelsLoadTask) task).getLevels();
        if (levels == null || levels.isEmpty()) {
            presenter.activity.finish();
        } else {
            presenter.onLevelsLoaded(levels);
        }
    }

    @Override
    public void onCancel() {

    }
}
