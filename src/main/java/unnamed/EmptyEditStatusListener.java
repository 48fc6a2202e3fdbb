/*
 * Edit-status listener whose callbacks do nothing, so count and edit-mode changes are ignored; the
 * presenter it holds is only stored.
 */
package unnamed;

class EmptyEditStatusListener implements FavoritesListPresenter.EditStatusListener {
    final FavoritesListPresenter presenter;

    EmptyEditStatusListener(FavoritesListPresenter favoritesListPresenter) {
        this.presenter = favoritesListPresenter;
    }

    @Override
    public void showCount(int i) {
    }

    @Override
    public void onEditStatusChanged(boolean z) {
    }
}
