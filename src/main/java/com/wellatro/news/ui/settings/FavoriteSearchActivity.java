package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FavoriteFragment;
import unnamed.FavoriteSearchEditCallback;

/**
 * Searching the favourites: FavoriteFragment under an edit button, which is enabled while the
 * list shows items and puts the list into edit mode. Minimal version written by the favorites
 * part for the fragment's host check.
 */
public class FavoriteSearchActivity extends HipuBaseAppCompatActivity {
    private TextView editButton;
    private FavoriteFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        editButton = new TextView(this);
        editButton.setText(R.string.favorite_edit);
        editButton.setEnabled(false);
        root.addView(editButton);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        fragment = (FavoriteFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = new FavoriteFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
        }
        fragment.setOnDoneListener(new FavoriteSearchEditCallback(this));
        final FavoriteFragment list = fragment;
        editButton.setOnClickListener(v -> list.enterEditMode());
    }

    /** The favourites list, which the edit callback asks whether editing goes on. */
    public static FavoriteFragment a(FavoriteSearchActivity activity) {
        return activity.fragment;
    }

    /** Sets the edit button's label. */
    public static void a(FavoriteSearchActivity activity, String label) {
        activity.editButton.setText(label);
    }

    public void enableEditButton(boolean enabled) {
        editButton.setEnabled(enabled);
    }
}
