package com.wellatro.news.ui.publishjoke.gallerywall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.io.File;

import unnamed.ImageSource;
import unnamed.LargePicClickListener;
import unnamed.SkinManager;

/**
 * One picture of the gallery wall at full size, with its select mark (LargePicClickListener
 * toggles it). Going back returns the picture to the wall, its index -1 when it is not chosen.
 */
public class LargePicSelActivity extends HipuBaseAppCompatActivity {
    private ImageSource currentItem;
    /** How many pictures may be chosen in all. */
    private int limit;
    /** How many are chosen besides this one, so the index this picture takes when chosen. */
    private int chosenCount;
    private ImageView selectView;

    public static void launch(Activity activity, int requestCode, String folderPath, ImageSource image,
                              int chosenCount, int limit) {
        Intent intent = new Intent(activity, LargePicSelActivity.class);
        intent.putExtra("folder", folderPath);
        intent.putExtra("image", image);
        intent.putExtra("chosen_count", chosenCount);
        intent.putExtra("limit", limit);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ImageSource getCurrentItem(LargePicSelActivity activity) {
        return activity.currentItem;
    }

    /** The limit, which the click listener compares with and shows in its toast. */
    public static int getCurrentCount(LargePicSelActivity activity) {
        return activity.limit;
    }

    /** The pictures chosen besides this one: the index this one takes. */
    public static int getMaxCount(LargePicSelActivity activity) {
        return activity.chosenCount;
    }

    public static void refreshView(LargePicSelActivity activity) {
        activity.selectView.setImageResource(activity.currentItem.index == -1
                ? R.drawable.check : SkinManager.getInstance().getSelectedCheckIcon());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_pic_sel);
        Intent intent = getIntent();
        currentItem = intent.getParcelableExtra("image");
        chosenCount = intent.getIntExtra("chosen_count", 0);
        limit = intent.getIntExtra("limit", 0);
        ImageView picture = (ImageView) findViewById(R.id.large_pic);
        picture.setImageURI(Uri.fromFile(new File(intent.getStringExtra("folder"), currentItem.url)));
        selectView = (ImageView) findViewById(R.id.large_pic_select);
        selectView.setOnClickListener(new LargePicClickListener(this));
        refreshView(this);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("image", currentItem));
        super.onBackPressed();
    }
}
