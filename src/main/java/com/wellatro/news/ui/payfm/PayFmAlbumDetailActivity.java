package com.wellatro.news.ui.payfm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AlbumPayClickListener;

/**
 * A paid audio album, opened from the pay-FM cards with the album's source and id; its pay
 * button starts the paid listening of the album.
 */
public class PayFmAlbumDetailActivity extends HipuBaseAppCompatActivity {
    private String albumSrc;
    private String albumId;

    public static void launchActivity(Activity activity, String albumSrc, String albumId) {
        Intent intent = new Intent(activity, PayFmAlbumDetailActivity.class);
        intent.putExtra("album_src", albumSrc);
        intent.putExtra("album_id", albumId);
        activity.startActivity(intent);
    }

    public static String getAlbumId(PayFmAlbumDetailActivity activity) {
        return activity.albumId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfm_album_detail);
        albumSrc = getIntent().getStringExtra("album_src");
        albumId = getIntent().getStringExtra("album_id");
        findViewById(R.id.payfm_album_pay).setOnClickListener(new AlbumPayClickListener(this));
    }
}
