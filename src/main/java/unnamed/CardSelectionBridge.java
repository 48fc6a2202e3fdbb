package unnamed;

import com.wellatro.news.ui.lists.glory.view.MultiHeroCardView;

/**
 * Forwards a hero selection from the card to the fragment with the index unchanged.
 */
class CardSelectionBridge implements MultiHeroCardView.HeroSelectionListener {
    CardSelectionBridge(GloryStrategyFragment fragment) {
        this.host = fragment;
    }

    @Override 
    public void onHeroSelected(int index) {
        this.host.selectGroup(index);
    }

    final GloryStrategyFragment host;
}
