/*
 * When light login returns a result, it clears loading, marks favorites as changed app-wide and
 * resets the edit bar's selection; cancelling does nothing.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.HipuApplication;

class LoginCallback implements ActivityResultHandler {
    final FavoritesActionPresenter presenter;
    final FavoritesEditBar bar;

    LoginCallback(FavoritesActionPresenter thiz, FavoritesEditBar favoritesEditBar) {
        presenter = thiz;
        bar = favoritesEditBar;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(Intent data) {
        presenter.editMode.cancelLoading();
        // The global flag is set before the bar is touched, so it is set even when bar is null.
        HipuApplication.sFavoriteChanged = true;
        if (bar != null) {
            bar.resetSelection();
            return;
        }
    }
}
