package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The line that YdLoadingView draws: while pulling it grows with the pull up to the full length,
 * while refreshing a short segment runs along the full line, and after a reset nothing is drawn.
 */
public class YdAnimate extends Drawable {
	private static final int RESET = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/** One frame of the refreshing run, and the share of the line the segment moves per frame. */
	private static final long FRAME_MS = 16;
	private static final float STEP = 0.02f;

	private final View host;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float maxLength;
	private float length;
	private float phase;
	private int state = RESET;

	public YdAnimate(Context context, View host, int color, int length) {
		this.host = host;
		this.maxLength = length;
		paint.setColor(color);
		paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setColor(int color) {
		paint.setColor(color);
		host.invalidate();
	}

	/** The pulled length; the line never grows past the full length. */
	public void setLength(float length) {
		this.length = Math.min(length, maxLength);
		host.invalidate();
	}

	public void setPullToRefresh() {
		state = PULL_TO_REFRESH;
		setVisible(true, false);
		host.invalidate();
	}

	public void setRefreshing() {
		state = REFRESHING;
		phase = 0;
		setVisible(true, false);
		host.invalidate();
	}

	public void setReset() {
		state = RESET;
		length = 0;
		host.invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		if (state == RESET || !isVisible()) {
			return;
		}
		float centerX = host.getWidth() / 2f;
		float centerY = host.getHeight() / 2f;
		if (state == PULL_TO_REFRESH) {
			canvas.drawLine(centerX - length / 2, centerY, centerX + length / 2, centerY, paint);
			return;
		}
		float left = centerX - maxLength / 2;
		float segment = maxLength / 4;
		float start = left + (maxLength - segment) * phase;
		canvas.drawLine(start, centerY, start + segment, centerY, paint);
		phase = (phase + STEP) % 1f;
		host.postInvalidateDelayed(FRAME_MS);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
