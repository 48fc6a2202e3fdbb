package com.wellatro.news.ui.lists.glory.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.wellatro.news.data.Hero;

import java.util.List;

import unnamed.HeroAdapter;
import unnamed.HeroSwitchListener;

/**
 * The reader's heroes in one row, the selected one marked, and at its end the entry that opens
 * the hero management. Choosing another hero tells the listeners its position.
 */
public class MultiHeroCardView extends FrameLayout {
    public interface HeroSelectionListener {
        void onHeroSelected(int index);
    }

    private final RecyclerView list;
    private final HeroAdapter adapter;

    public MultiHeroCardView(Context context) {
        this(context, null);
    }

    public MultiHeroCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HeroAdapter(context);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter.addSelectionListener(new HeroSwitchListener(this));
    }

    public void setOnHeroSelectedListener(HeroSelectionListener listener) {
        adapter.addSelectionListener(listener);
    }

    /** Null or an empty list leaves only the management entry; the first hero is selected. */
    public void setData(List<Hero> heroes) {
        adapter.setHeroes(heroes);
    }

    /** Keeps the newly selected hero in view. */
    public static void notifyHeroSwitched(MultiHeroCardView view) {
        Hero selected = view.adapter.getSelectedHero();
        for (int i = 0; selected != null && view.adapter.getHero(i) != null; i++) {
            if (view.adapter.getHero(i) == selected) {
                view.list.smoothScrollToPosition(i);
                break;
            }
        }
    }
}
