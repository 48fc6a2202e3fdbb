package com.wellatro.news.ui.content.video;

import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NewsItem2;

/**
 * The immersive video page that video cards open (CardActionHelper.playVideoImmerse, play mode 2
 * cards in NewsBaseCardView), with the card in the "card" extra. Minimal version written by the
 * news-list part so that the cards have their screen: it shows the video's title; the immersive
 * player and its list are still to come.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        Object card = getIntent().getSerializableExtra("card");
        if (card instanceof NewsItem2) {
            title.setText(((NewsItem2) card).title);
        }
        setContentView(title);
    }
}
