/*
 * Broadcast receiver that takes the favorites list out of edit mode on any broadcast it receives;
 * the intent and its action are not checked.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClearEditReceiver extends BroadcastReceiver {
    final FavoritesListPresenter presenter;

    ClearEditReceiver(FavoritesListPresenter favoritesListPresenter) {
        this.presenter = favoritesListPresenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.presenter.exitEdit();
    }
}
