package com.wellatro.news.ui.payfm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Album;
import unnamed.AlbumDetailCallback;
import unnamed.AlbumPayClickListener;
import unnamed.AlbumProgrammeAdapter;
import unnamed.AlbumTabListener;
import unnamed.PayResourceRequest;

/**
 * A paid audio album, opened from the pay-FM cards with the album's source and id: the pay service
 * tells its title, whether it is bought and its programmes; the pay button, shown while the album
 * is not bought, starts the paid listening of the album.
 */
public class PayFmAlbumDetailActivity extends HipuBaseAppCompatActivity {
    private String albumSrc;
    private String albumId;
    private Album album;
    private TextView titleView;
    private View payButton;
    private AlbumProgrammeAdapter programmeAdapter;

    public static void launchActivity(Activity activity, String albumSrc, String albumId) {
        Intent intent = new Intent(activity, PayFmAlbumDetailActivity.class);
        intent.putExtra("album_src", albumSrc);
        intent.putExtra("album_id", albumId);
        activity.startActivity(intent);
    }

    public static String getAlbumId(PayFmAlbumDetailActivity activity) {
        return activity.albumId;
    }

    public static Album getAlbum(PayFmAlbumDetailActivity activity) {
        return activity.album;
    }

    public static void setAlbum(PayFmAlbumDetailActivity activity, Album album) {
        activity.album = album;
    }

    /** The title, and the pay button while the album is not bought. */
    public static void updateAlbumInfo(PayFmAlbumDetailActivity activity) {
        activity.titleView.setText(activity.album.title);
        activity.payButton.setVisibility(activity.album.paid ? View.GONE : View.VISIBLE);
    }

    public static void updateProgrammes(PayFmAlbumDetailActivity activity) {
        activity.programmeAdapter.setProgrammes(activity.album.programmes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payfm_album_detail);
        albumSrc = getIntent().getStringExtra("album_src");
        albumId = getIntent().getStringExtra("album_id");
        titleView = (TextView) findViewById(R.id.payfm_album_title);
        payButton = findViewById(R.id.payfm_album_pay);
        payButton.setOnClickListener(new AlbumPayClickListener(this));
        TabLayout tabs = (TabLayout) findViewById(R.id.payfm_album_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.payfm_album_programmes));
        tabs.addOnTabSelectedListener(new AlbumTabListener(this));
        RecyclerView programmes = (RecyclerView) findViewById(R.id.payfm_album_programmes);
        programmes.setLayoutManager(new LinearLayoutManager(this));
        programmeAdapter = new AlbumProgrammeAdapter(this, R.layout.item_album_detail_programme, albumSrc, albumId);
        programmes.setAdapter(programmeAdapter);
        new PayResourceRequest(albumSrc, albumId, new AlbumDetailCallback(this)).dispatch();
    }
}
