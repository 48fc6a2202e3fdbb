package com.wellatro.news.ui.lists.glory.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.data.Hero;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.HeroCard;

/**
 * A list card of one game hero: the hero's picture and name.
 */
public class SingleHeroCardView extends LinearLayout {
    private final YdNetworkImageView imageView;
    private final TextView nameView;

    public SingleHeroCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_single_hero, this);
        imageView = (YdNetworkImageView) findViewById(R.id.single_hero_image);
        nameView = (TextView) findViewById(R.id.single_hero_name);
    }

    public void setCard(HeroCard card) {
        Hero hero = card == null ? null : card.getHero();
        if (hero == null) {
            nameView.setText(null);
            return;
        }
        nameView.setText(hero.getName());
        imageView.setImageUrl(hero.getImage(), 0, false);
    }
}
