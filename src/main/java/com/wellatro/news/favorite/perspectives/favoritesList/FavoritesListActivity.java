package com.wellatro.news.favorite.perspectives.favoritesList;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class FavoritesListActivity extends HipuBaseAppCompatActivity {
}
