/*
 * Routes item events from the recommend adapter to the adapter's click listener, first pointing
 * that listener at the matching display item. Each adapter position maps to displayItems at idx /
 * 2, so positions 4 and 5 both select item 2.
 */
package unnamed;

class WeMediaAdapterListener implements WellatroHaoRecommendAdapter.EventCallback {
    final WellatroHaoRecommendAdapter adapter;

    WeMediaAdapterListener(WellatroHaoRecommendAdapter adapter) {
        this.adapter = adapter;
    }

    // Events: 1 opens the profile, 2 follows, 3 checks the follow state, 4 refreshes the list
    @Override
    public void onEvent(int i, int idx, Object... args) {
        // Event 4 skips the index check because it touches no item; every other event needs 0 <=
        // idx < getItemCount().
        if (i == 4 || (idx >= 0 && idx < adapter.getItemCount())) {
            switch (i) {
                case 1:
                    adapter.itemClickListener.setData(adapter.displayItems.get(idx / 2));
                    adapter.itemClickListener.openProfile(idx);
                    break;
                case 2:
                    // Follow and state-check events need a FollowCallback as their first argument,
                    // and are dropped without one.
                    if (args != null && args.length >= 1 && args[0] instanceof WeMediaContract.Presenter.FollowCallback) {
                        adapter.itemClickListener.setData(adapter.displayItems.get(idx / 2));
                        adapter.itemClickListener.follow(idx, (WeMediaContract.Presenter.FollowCallback) args[0]);
                    }
                    break;
                case 3:
                    if (args != null && args.length >= 1 && args[0] instanceof WeMediaContract.Presenter.FollowCallback) {
                        adapter.itemClickListener.setData(adapter.displayItems.get(idx / 2));
                        adapter.itemClickListener.checkFollowState((WeMediaContract.Presenter.FollowCallback) args[0]);
                    }
                    break;
                case 4:
                    adapter.refreshItems();
                    break;
                default:
                    break;
            }
        }
    }
}
