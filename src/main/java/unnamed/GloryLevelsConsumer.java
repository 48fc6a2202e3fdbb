/*
 * Main-thread receiver of the cached levels: a null or empty list sends the selector to the server
 * request, otherwise the list goes straight to onLevelsLoaded.
 */
package unnamed;

import com.wellatro.news.data.GloryLevel;

import io.reactivex.functions.Consumer;

import java.util.List;

class GloryLevelsConsumer implements Consumer<List<GloryLevel>> {
    final GloryLevelSelector presenter;

    GloryLevelsConsumer(GloryLevelSelector presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<GloryLevel> gloryLevels)
            throws Exception {
        handleLevels(gloryLevels);
    }

    public void handleLevels(List<GloryLevel> gloryLevels)
            throws Exception {
        if (gloryLevels == null || gloryLevels.isEmpty()) {
            presenter.requestLevelsFromServer();
        } else {
            presenter.onLevelsLoaded(gloryLevels);
        }
    }
}
