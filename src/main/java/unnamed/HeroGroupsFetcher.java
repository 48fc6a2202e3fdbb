/*
 * Loads the cached hero groups from the "heroes" file in the cache directory on the io thread, and
 * emits an empty list when nothing is stored.
 */
package unnamed;

import com.wellatro.news.data.HeroGroup;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

class HeroGroupsFetcher implements ObservableOnSubscribe<List<HeroGroup>> {
    final HeroPresenter presenter;

    HeroGroupsFetcher(HeroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<List<HeroGroup>> emitter)
            throws Exception {
        List<HeroGroup> heroGroups = (List<HeroGroup>) ObjectStore.load(FileUtil.getCacheDir() + "/heroes");
        if (heroGroups == null) {
            heroGroups = Collections.emptyList();
        }
        emitter.onNext(heroGroups);
    }
}
