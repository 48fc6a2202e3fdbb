package com.wellatro.ad.ui.blossoms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BlossomAd;
import unnamed.BlossomAdManager;
import unnamed.FlowerRefreshTask;

/**
 * The blossom ad over a page: its downloaded flower images fall across the screen. FlowerRefreshTask
 * moves them one frame each frameDelay ms; a touch, the last flower leaving the screen or the end
 * of the fall tells the listener.
 */
public class FlowerView extends View {
    private static final int FLOWERS = 12;
    /** How often, in frames, a new flower starts to fall. */
    private static final int SPAWN_EVERY = 5;
    public static final int frameDelay = 30;

    public interface BlossomListener {
        void onTouched();

        void onFinished();
    }

    private static class Flower {
        final Bitmap bitmap;
        float x;
        float y;
        final float speed;

        Flower(Bitmap bitmap, float x, float y, float speed) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
            this.speed = speed;
        }
    }

    public final BlossomListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickTask = new FlowerRefreshTask(this);
    /** Milliseconds of falling so far. */
    public long lastRefresh;
    /** Whether a flower is still on screen. */
    public boolean visible = true;
    private final List<Bitmap> images = new ArrayList<>();
    private final List<Flower> flowers = new ArrayList<>();
    private final Random random = new Random();
    private int spawned;

    public FlowerView(Context context, BlossomAd blossom, BlossomListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String[] urls = blossom.imageUrls == null ? new String[0] : blossom.imageUrls;
        for (String url : urls) {
            String path = BlossomAdManager.buildImagePath(url, "blossom");
            Bitmap bitmap = path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
            if (bitmap != null) {
                images.add(bitmap);
            }
        }
        handler.post(tickTask);
    }

    /** Starts a new flower at the top every few frames, until all have started. */
    public static void spawnFor(FlowerView view) {
        if (view.images.isEmpty() || view.spawned >= FLOWERS || (view.lastRefresh / frameDelay) % SPAWN_EVERY != 0) {
            return;
        }
        Bitmap bitmap = view.images.get(view.spawned % view.images.size());
        int width = Math.max(1, view.getResources().getDisplayMetrics().widthPixels - bitmap.getWidth());
        float speed = view.getResources().getDisplayMetrics().heightPixels / (2500f / frameDelay) * (1 + view.random.nextFloat());
        view.flowers.add(new Flower(bitmap, view.random.nextInt(width), -bitmap.getHeight(), speed));
        view.spawned++;
    }

    /** Moves each flower down one frame; visible stays set while one is still on screen. */
    public static void advanceFor(FlowerView view) {
        int height = view.getResources().getDisplayMetrics().heightPixels;
        boolean onScreen = view.spawned < FLOWERS && !view.images.isEmpty();
        for (Flower flower : view.flowers) {
            flower.y += flower.speed;
            onScreen |= flower.y < height;
        }
        view.visible = onScreen;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Flower flower : flowers) {
            canvas.drawBitmap(flower.bitmap, flower.x, flower.y, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tickTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouched();
        }
        return false;
    }
}
