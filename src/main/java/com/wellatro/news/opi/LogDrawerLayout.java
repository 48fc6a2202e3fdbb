/*
 * Adds logging to the measure, layout and draw passes of a DrawerLayout. After each super call it
 * writes a fixed marker line at error level under the tag TimeCountUtil, but only while
 * PerfMonitor.enabled is true.
 */
package com.wellatro.news.opi;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

import unnamed.LogHelper;
import unnamed.PerfMonitor;

public class LogDrawerLayout extends DrawerLayout {

	public LogDrawerLayout(Context context) {
		super(context);
	}

	public LogDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LogDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The super call runs first, so the marker is logged after the pass has finished.
		if (PerfMonitor.enabled) LogHelper.logError("TimeCountUtil", "************* onMeasure *************");
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (PerfMonitor.enabled) LogHelper.logError("TimeCountUtil", "************* onLayout *************");
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (PerfMonitor.enabled) LogHelper.logError("TimeCountUtil", "************* onDraw *************");
	}

}
