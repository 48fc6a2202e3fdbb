package com.wellatro.news.favorite.perspectives.favoritesList;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;

import unnamed.FavoriteFragment;
import unnamed.FavoritesRefreshRunnable;
import unnamed.PopupTips;
import unnamed.ShowPopupRunnable;

/**
 * The user's favourites: the favourites list under its edit button (FavoriteSearchActivity). Each
 * time the page comes back its list is read again; the first time the user sees it, a tip is
 * shown at the top.
 */
public class FavoritesListActivity extends FavoriteSearchActivity {
    private FavoriteFragment fragment;
    private PopupWindow tipWindow;
    private boolean active = false;

    public static boolean isActive(FavoritesListActivity activity) {
        return activity.active;
    }

    public static PopupWindow getPopupWindow(FavoritesListActivity activity) {
        return activity.tipWindow;
    }

    /** Reads the favourites again. */
    public static void c(FavoritesListActivity activity) {
        if (activity.fragment != null && activity.fragment.isAdded()) {
            activity.fragment.refreshCursor();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = FavoriteSearchActivity.a(this);
        if (PopupTips.getInstance().isFavoritesListUnseen()) {
            TextView tip = new TextView(this);
            tip.setText(R.string.favorites_list_tip);
            tip.setTextColor(getResources().getColor(R.color.newslist_text));
            tipWindow = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        getWindow().getDecorView().post(new FavoritesRefreshRunnable(this));
        if (tipWindow != null && PopupTips.getInstance().isFavoritesListUnseen()) {
            getWindow().getDecorView().post(new ShowPopupRunnable(this, 0));
        }
    }

    @Override
    public void onPause() {
        active = false;
        if (tipWindow != null && tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
        super.onPause();
    }
}
