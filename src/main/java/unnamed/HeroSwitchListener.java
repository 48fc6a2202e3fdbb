package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.lists.glory.view.MultiHeroCardView;

public class HeroSwitchListener implements MultiHeroCardView.HeroSelectionListener {
    public HeroSwitchListener(MultiHeroCardView view) {
        this.view = view;
    }

    @Override
    public void onHeroSelected(int index) {
        // Every selection triggers the same switch notification; the index itself is not passed
        // on.
        MultiHeroCardView.notifyHeroSwitched(this.view);

        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(126).setCard(Card.SwitchHero).setActionId("switch_hero").send();
    }

    final MultiHeroCardView view;
}
