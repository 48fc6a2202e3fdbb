/*
 * Main-thread receiver of the cached hero groups. It appends a non-empty list to the presenter's
 * groups and always calls initData, so an empty cache still shows whatever the presenter holds.
 * There is no server fallback.
 */
package unnamed;

import com.wellatro.news.data.HeroGroup;

import io.reactivex.functions.Consumer;

import java.util.List;

class HeroGroupsConsumer implements Consumer<List<HeroGroup>> {
    final HeroPresenter presenter;

    HeroGroupsConsumer(HeroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<HeroGroup> heroGroups)
            throws Exception {
        onHeroGroups(heroGroups);
    }

    public void onHeroGroups(List<HeroGroup> heroGroups)
            throws Exception {
        if (heroGroups != null && !heroGroups.isEmpty()) {
            presenter.heroGroups.addAll(heroGroups);
        }
        presenter.activity.initData(presenter.heroGroups);
    }
}
