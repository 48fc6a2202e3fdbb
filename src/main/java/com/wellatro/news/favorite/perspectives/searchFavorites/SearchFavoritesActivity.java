package com.wellatro.news.favorite.perspectives.searchFavorites;

import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ReceiverTarget;

/**
 * Search in the user's favourites, opened from the favourites list.
 */
public class SearchFavoritesActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ReceiverTarget())
                .commitAllowingStateLoss();
    }
}
