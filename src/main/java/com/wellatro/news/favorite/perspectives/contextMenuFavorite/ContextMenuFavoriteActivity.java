package com.wellatro.news.favorite.perspectives.contextMenuFavorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FavoriteNavigator;
import unnamed.HuaciItem;

/**
 * A favourite that is a passage the user marked in an article: shows the passage, and the
 * article it came from opens at that place.
 */
public class ContextMenuFavoriteActivity extends HipuBaseAppCompatActivity {
    private static final String EXTRA_ITEM = "huaci_item";

    public static void launch(Activity activity, HuaciItem item) {
        if (activity == null || item == null) {
            return;
        }
        Intent intent = new Intent(activity, ContextMenuFavoriteActivity.class);
        intent.putExtra(EXTRA_ITEM, item);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu_favorite);
        final HuaciItem item = (HuaciItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        ((TextView) findViewById(R.id.huaci_text)).setText(item != null ? item.title : null);
        findViewById(R.id.huaci_open_source).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteNavigator.openContextMenuNews(item, ContextMenuFavoriteActivity.this);
            }
        });
    }
}
