package com.wellatro.ad.ui.blossoms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.Random;

import unnamed.BlossomAd;
import unnamed.BlossomAdManager;

/**
 * The blossom ad over a page: its downloaded flower images fall across the screen once. A touch
 * or the end of the fall tells the listener.
 */
public class FlowerView extends FrameLayout {
    private static final int FLOWERS = 12;
    private static final long FALL_MS = 3000;

    public interface BlossomListener {
        void onTouched();

        void onFinished();
    }

    private final BlossomListener listener;

    public FlowerView(Context context, BlossomAd blossom, BlossomListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String[] urls = blossom.imageUrls == null ? new String[0] : blossom.imageUrls;
        Random random = new Random();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        ObjectAnimator last = null;
        for (int i = 0; i < FLOWERS && urls.length > 0; i++) {
            String path = BlossomAdManager.buildImagePath(urls[i % urls.length], "blossom");
            Bitmap bitmap = path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
            if (bitmap == null) {
                continue;
            }
            ImageView flower = new ImageView(context);
            flower.setImageBitmap(bitmap);
            flower.setX(random.nextInt(Math.max(1, width - bitmap.getWidth())));
            addView(flower, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            last = ObjectAnimator.ofFloat(flower, "translationY", -bitmap.getHeight(), height);
            last.setDuration(FALL_MS);
            last.setStartDelay(random.nextInt((int) FALL_MS / 2));
            last.start();
        }
        if (last == null) {
            post(this::finish);
        } else {
            last.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    finish();
                }
            });
        }
    }

    private void finish() {
        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouched();
        }
        return false;
    }
}
