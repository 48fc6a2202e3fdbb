/*
 * Custom view that draws two mirrored sine waves clipped to the lower edge of a circle, at a water
 * level given as a ratio of the view height. The wave is drawn in onDraw only while running is
 * set. start2 sets that flag and posts an empty message to a WaveHandler whose listener is a
 * WaveRedrawHandler built for this view. The water ratio changes either at once or through a
 * background thread that steps it and calls postInvalidate.
 */
package com.wellatro.news.extensions.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.WaveRedrawHandler;

/**
 * Draws an animated wave filling a circle up to a water level.
 */
public class WaveView extends View implements Runnable {

    /**
     * Phase advance per frame as a fraction of one wave period, so one period takes about 30
     * frames.
     */
    private final float waveSpeed = 0.033F;

    private Paint secondPaint;
    private float waterRatio = 0.3F;

    /**
     * Alpha of the main paint; secondPaint starts at half of it.
     */
    private int alpha = 150;
    private final int color = 0xFFFFFF;

    protected float targetLevel;


    /**
     * Frame counter that drives the wave phase; start2 resets it.
     */
    private long frameCount = 0;
    private boolean running = false;


    private float waterLevel;

    private float amplitude = 16F;

    private final Paint paint = new Paint();
    private WaveHandler handler;

    /**
     * The sign of levelDelta sets the direction in run, and levelStep is the amount added on each
     * pass.
     */
    private float levelDelta;



    private float levelStep;

    /**
     * Static accessors for code outside the class.
     */
    public static boolean isRunning(WaveView view) {
        return view.running;
    }

    public static WaveHandler getWaveHandler(WaveView view) {
        return view.handler;
    }

    public WaveView(Context context) {
        super(context);
        initPaints(context);
    }

    public WaveView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints(context);
    }


    /**
     * Does nothing while already running, so repeated calls post no extra messages.
     */
    public void start2() {
        if (!running) {
            frameCount = 0;
            running = true;
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Only clears the flag; from then on onDraw draws no wave.
     */
    public void stop() {
        running = false;
    }

    private void initPaints(Context context) {
        paint.setStrokeWidth(1);
        paint.setColor(color);
        paint.setAlpha(alpha);

        secondPaint = new Paint();
        secondPaint.setStrokeWidth(1);
        secondPaint.setColor(color);
        secondPaint.setAlpha(alpha / 2);

        // The handler keeps only weak references to the context and to this listener.
        handler = new WaveHandler(context, new WaveRedrawHandler(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        int viewW = getWidth();
        int viewH = getHeight();

        if (running && viewW!=0 && viewH!=0) {
            // Wrapping the counter keeps the product frameCount * viewW * waveSpeed bounded.
            if (frameCount >= Integer.MAX_VALUE / 256) {
                frameCount = 0;
            }
            frameCount += 1;

            // Create virtual water levels within the view
            waterLevel = viewH * (1F - waterRatio);
            double d = waterLevel + amplitude;
            int k2 = (int) d;
            int cy = viewH / 2;
            int cx = viewW / 2;

            // Each pixel column gets two vertical lines from a wave height down to the circle
            // edge. With a height of 100 and a ratio of 0.5, the wave centres on y 50 and swings
            // by the amplitude of 16.
            for (int px = 0; px < viewW; ++px) {
                d = waterLevel - amplitude * Math.sin(
                        Math.PI * (2F * (px + frameCount * viewW * waveSpeed))
                        / viewW);
                // k1 and k3 mirror each other about the water level, so the two paints draw
                // opposite phases.
                int k1 = (int) d;

                d = waterLevel + amplitude * Math.sin(
                        Math.PI * (2F * (px + frameCount * viewW * waveSpeed))
                        / viewW);
                int k3 = (int) d;

                if (px >= 0 && px <= viewW) {

                    // Lower edge of a circle of radius cx centred at (cx, cx): for a width of 100,
                    // column 0 gives 50 and column 50 gives 100.
                    int curY = (int) Math.pow((cx + cx - px) * px, 0.5) + cx;

                    // The two outermost columns on each side shrink to zero length, so no wave
                    // lines show at the rim.
                    if (px < 2 || px > viewW - 3 ) {
                        k1 = curY;
                        k3 = curY;
                    }

                    canvas.drawLine(px, k1, px, curY, paint);
                    canvas.drawLine(px, k3, px, curY, secondPaint);

                }
            }

            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    public void setAmplitude(float amp) {
        amplitude = amp;
    }


    public void setWaterAlpha(float al) {
        // Takes a fraction from 0 to 1; only the main paint gets the new alpha.
        alpha = (int) (al * 255);
        paint.setAlpha(alpha);
    }

    public void setWaterLevel(float level) {
        // Ratio of the view height; setting it does not trigger a redraw.
        waterRatio = level;
    }

    public void animateLevelTo(float toLevel, int time) {

        // A non-zero current ratio, including the initial 0.3, jumps straight to the target and
        // redraws; only from 0 is the change animated on a new thread. Example: going from 0 to
        // 0.5 over 1000 gives a step of 0.0005 per pass.
        if (waterRatio != 0) {
            waterRatio = toLevel;
            postInvalidate();
        } else {
            levelDelta = toLevel - waterRatio;
            levelStep = levelDelta / time;
            targetLevel = toLevel;
            new Thread(this).start();
        }

    }

    // incremental level animation thread
    @Override
    public void run() {
        // Loops until the ratio reaches or passes targetLevel, in the direction given by
        // levelDelta; with a levelDelta of 0 it exits at once.
        while ((levelDelta > 0 && waterRatio < targetLevel) ||
                (levelDelta < 0 && waterRatio > targetLevel)) {

            waterRatio += levelStep;
            try {
                // Takes about one step per millisecond, so the time argument roughly equals the
                // duration in ms; postInvalidate is the form that may be called from this
                // background thread.
                Thread.sleep(1);
                postInvalidate();
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop continues.
                e.printStackTrace();
            }

        }

    }

    // Handler holding weak references to the context and the message listener
    public static class WaveHandler extends Handler {
        private final WeakReference<Context> contextRef;
        WeakReference<MessageListener> listenerRef;

        WaveHandler(Context context, MessageListener ml) {
            contextRef = new WeakReference<Context>(context);
            listenerRef = new WeakReference<MessageListener>(ml);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the context or the listener has been garbage collected.
            if (contextRef.get() != null) {
                MessageListener ml = listenerRef.get();
                if (ml != null) {
                    ml.onMessage(msg);
                }
            }
        }

        public interface MessageListener {
            public void onMessage(Message message);
        }
    }
}
