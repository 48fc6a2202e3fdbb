/*
 * Runnable that, when run, calls the activity's static method c with the activity it was built
 * with.
 */
package unnamed;

import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;

public class FavoritesRefreshRunnable implements Runnable{

    final FavoritesListActivity activity;


    public FavoritesRefreshRunnable(FavoritesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FavoritesListActivity.c(this.activity);
    }
}
