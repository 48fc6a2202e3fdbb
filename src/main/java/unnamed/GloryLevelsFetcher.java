/*
 * Loads the cached level list from the "glory_levels" file in the cache directory, on the io
 * thread that subscribes.
 */
package unnamed;

import com.wellatro.news.data.GloryLevel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

class GloryLevelsFetcher implements ObservableOnSubscribe<List<GloryLevel>> {
    final GloryLevelSelector presenter;

    GloryLevelsFetcher(GloryLevelSelector presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<List<GloryLevel>> emitter)
            throws Exception {
        List<GloryLevel> levels = (List<GloryLevel>) ObjectStore.load(FileUtil.getCacheDir() + "/glory_levels");
        if (levels == null) {
            // A missing cache becomes an empty list, which the consumer takes as the cue to ask
            // the server.
            levels = Collections.emptyList();
        }
        emitter.onNext(levels);
    }
}
