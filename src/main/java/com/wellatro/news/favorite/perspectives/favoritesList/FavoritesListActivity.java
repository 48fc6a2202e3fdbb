package com.wellatro.news.favorite.perspectives.favoritesList;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FavoritesListPresenter;
import unnamed.FavoritesRefreshRunnable;
import unnamed.PopupTips;
import unnamed.ShowPopupRunnable;

/**
 * The user's favourites: the favourites list with its tags, search entry and edit bar
 * (FavoritesListPresenter). Each time the page comes back its list is read again; the first time
 * the user sees it, a tip is shown at the top.
 */
public class FavoritesListActivity extends HipuBaseAppCompatActivity {
    private FavoritesListPresenter fragment;
    private PopupWindow tipWindow;
    private boolean active = false;
    /** The first resume reads nothing again: the list has just been read as it was made. */
    private boolean shownBefore = false;

    public static boolean isActive(FavoritesListActivity activity) {
        return activity.active;
    }

    public static PopupWindow getPopupWindow(FavoritesListActivity activity) {
        return activity.tipWindow;
    }

    /** Reads the favourites again. */
    public static void c(FavoritesListActivity activity) {
        if (activity.shownBefore && activity.fragment != null && activity.fragment.isAdded()) {
            activity.fragment.refresh();
        }
        activity.shownBefore = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        fragment = (FavoritesListPresenter) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = new FavoritesListPresenter();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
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
