/*
 * Draws and drives an index strip over a ListView: section labels down the right edge, plus a
 * centered bubble with the section under the finger while dragging. Touches in the strip map a y
 * coordinate to a section and jump the list to that section's position through the adapter's
 * SectionIndexer. Visibility moves through four states; setState queues fade messages that
 * IndexScrollerHandler handles by stepping alpha and invalidating the list. onSizeChanged must run
 * before draw or any touch, since both read indexRect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class IndexScroller {
	private float density;
	private float scaledDensity;
	//是否处于隐藏 显示动画过程中  
	int state = STATE_HIDDEN;
	//透明度  
	float alpha;
	//索引块宽度  
	private float indexWidth;
	//索引块内边距 
	private float padding;
	//字母内边距 
	private float innerPadding;
	//view宽度  
	private int viewWidth;
	//view高度  
	private int viewHeight;
	//索引块区域 
	private RectF indexRect;
	//当前选择到的索引  
	private int selectedIndex = -1;
	//当前索引区域是否被拉动了 
	private boolean dragging = false;

	ListView listView = null;
	//区块索引  
	private SectionIndexer sectionIndexer = null;
	/**
	 * Stays null when the adapter isn't a SectionIndexer, which turns off labels, the bubble and
	 * list jumps.
	 */
	private String[] sections = null;
	//隐藏状态  
	static final int STATE_HIDDEN = 0;
	//显示动画过程中  
	static final int STATE_SHOWING = 1;
	//完全显示  
	static final int STATE_SHOWN = 2;
	//隐藏动画过程中  
	static final int STATE_HIDING = 3;

	private Handler handler = new IndexScrollerHandler(this);

	/**
	 * Sizes are dp values scaled by density: a strip 20 dp wide, a 10 dp margin and a 5 dp bubble
	 * padding. The adapter is read only here and in setAdapter.
	 */
	public IndexScroller(Context context, ListView lv) {
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		listView = lv;
		setAdapter(listView.getAdapter());
		indexWidth = 20 * density;
		padding = 10 * density;
		innerPadding = 5 * density;
	}

	/**
	 * 显示拖动效果的文本块 
	 * 显示泡泡  
	 * 绘制索引  
	 * 绘制背景  
	 */
	public void draw(Canvas canvas) {
		Paint indexbackgroundPaint = new Paint();
		indexbackgroundPaint.setColor(Color.BLACK);
		// At full alpha the background is black at 64 of 255, a translucent backdrop.
		indexbackgroundPaint.setAlpha((int) (64 * alpha));
		indexbackgroundPaint.setAntiAlias(true);
		canvas.drawRoundRect(indexRect, 5 * density, 5 * density,
				indexbackgroundPaint);

		if (sections != null && sections.length > 0) {
			//绘制泡泡 
			if (selectedIndex >= 0) {
				Paint bubbleBackgroundPaint = new Paint();
				bubbleBackgroundPaint.setColor(Color.BLACK);
				bubbleBackgroundPaint.setAlpha(96);
				bubbleBackgroundPaint.setAntiAlias(true);
				bubbleBackgroundPaint.setShadowLayer(3, 0, 0,
						Color.argb(64, 0, 0, 0));

				Paint bubbleTextPaint = new Paint();
				bubbleTextPaint.setColor(Color.WHITE);
				bubbleTextPaint.setAntiAlias(true);
				bubbleTextPaint.setTextSize(50 * scaledDensity);

				float bubbleTextWidth = bubbleTextPaint
						.measureText(sections[selectedIndex]);
				// The bubble is a square whose side is the text height plus twice innerPadding,
				// centered in the view. For example, text 60 px tall with 10 px padding gives an
				// 80 px side, spanning (160,360) to (240,440) in a 400x800 view.
				float bubbleWidth = innerPadding * 2 + bubbleTextPaint.descent()
						- bubbleTextPaint.ascent();
				RectF bubbleRect = new RectF((viewWidth - bubbleWidth) / 2,
						(viewHeight - bubbleWidth) / 2, (viewWidth - bubbleWidth)
								/ 2 + bubbleWidth, (viewHeight - bubbleWidth)
								/ 2 + bubbleWidth);
				canvas.drawRoundRect(bubbleRect, 5 * density, 5 * density,
						bubbleBackgroundPaint);
				//绘制文字  
				canvas.drawText(sections[selectedIndex], bubbleRect.left
						+ (bubbleWidth - bubbleTextWidth) / 2 - 1, bubbleRect.top
						+ innerPadding - bubbleTextPaint.ascent() + 1,
						bubbleTextPaint);
			}

			Paint indexPaint = new Paint();
			indexPaint.setColor(Color.WHITE);
			indexPaint.setAlpha((int) (255 * alpha));
			indexPaint.setAntiAlias(true);
			indexPaint.setTextSize(12 * scaledDensity);

			// Splits the strip height minus top and bottom padding evenly: a 760 px strip with 20
			// px padding and 26 sections gives 720/26, about 27.7 px per label. paddingTop then
			// centers each label in its slot.
			float sectionHeight = (indexRect.height() - 2 * padding)
					/ sections.length;
			float paddingTop = (sectionHeight - (indexPaint.descent() - indexPaint
					.ascent())) / 2;
			for (int i = 0; i < sections.length; i++) {
				float paddingLeft = (indexWidth - indexPaint
						.measureText(sections[i])) / 2;
				canvas.drawText(sections[i], indexRect.left + paddingLeft,
						indexRect.top + padding + sectionHeight * i + paddingTop
								- indexPaint.ascent(), indexPaint);
			}
		}
	}

	/** 
	 * true 表示触摸事件由自己处理 
	 * false 表示触摸事件未被处理，向下传递 
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		// DOWN is consumed only when the strip isn't hidden and the touch lands in it, MOVE only
		// while dragging, and UP is never consumed.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//索引条未隐藏且按在索引区域内时才处理DOWN事件 
				if (state != STATE_HIDDEN
						&& isTouchInIndexArea(ev.getX(), ev.getY())) {
					// Entering SHOWN cancels pending fade messages, so the strip stays up during
					// the drag.
					setState(STATE_SHOWN);

					dragging = true;
					selectedIndex = getSectionForY(ev.getY());
					// Without an indexer the touch is still consumed, but the list doesn't move.
					if (sectionIndexer != null)
						listView.setSelection(sectionIndexer
								.getPositionForSection(selectedIndex));
					return true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					// Moves outside the strip keep the last section and are still consumed while
					// dragging.
					if (sectionIndexer != null && isTouchInIndexArea(ev.getX(), ev.getY())) {
						selectedIndex = getSectionForY(ev.getY());
						listView.setSelection(sectionIndexer
								.getPositionForSection(selectedIndex));
					}
					return true;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (dragging) {
					dragging = false;
					selectedIndex = -1;
				}
				// Lifting the finger starts the hide countdown: alpha goes back to 1 and the
				// fade-out begins after 3 seconds.
				if (state == STATE_SHOWN) {
					setState(STATE_HIDING);
				}
				break;

			default:
				break;
		}
		return false;
	}

	/**
	 * The strip sits padding in from the right, top and bottom edges. At density 2 in a 480x800
	 * view it spans x 420 to 460 and y 20 to 780.
	 */
	public void onSizeChanged(int w, int h, int oldW, int oldH) {
		viewWidth = w;
		viewHeight = h;
		indexRect = new RectF(w - padding - indexWidth, padding, w - padding, h
				- padding);
	}

	/**
	 * From HIDING this re-enters HIDING, which resets alpha to 1 and restarts the 3-second delay.
	 * SHOWING and SHOWN are left as they are.
	 */
	public void show() {
		if (state == STATE_HIDDEN) {
			setState(STATE_SHOWING);
		} else if (state == STATE_HIDING) {
			setState(STATE_HIDING);
		}
	}

	public void hide() {
		if (state == STATE_SHOWN) {
			setState(STATE_HIDING);
		}
	}

	/**
	 * Adapters that aren't indexers leave the previous indexer and sections in place. getSections
	 * must return an actual String[], or the cast throws ClassCastException.
	 */
	public void setAdapter(Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			sectionIndexer = (SectionIndexer) adapter;
			sections = (String[]) sectionIndexer.getSections();
		}
	}

	void setState(int state) {
		// Out-of-range values are ignored and keep the current state.
		if (state < STATE_HIDDEN || state > STATE_HIDING)
			return;

		this.state = state;
		// Message 0 is the only message used: HIDDEN and SHOWN cancel it, while SHOWING and HIDING
		// reschedule it.
		switch (this.state) {
			case STATE_HIDDEN:
				handler.removeMessages(0);
				break;

			case STATE_SHOWING:
				// 立即开始淡入 
				alpha = 0;
				scheduleFade(0);
				break;

			case STATE_SHOWN:
				handler.removeMessages(0);
				break;

			case STATE_HIDING:
				// 3秒后开始淡出  
				alpha = 1;
				scheduleFade(3000);
				break;

			default:
				break;
		}
	}

	/**
	 * Only the strip's left edge bounds x, so touches in the right margin count too; the y range
	 * covers the padded ends.
	 */
	public boolean isTouchInIndexArea(float x, float y) {
		return x >= indexRect.left && y >= indexRect.top
				&& y <= indexRect.top + indexRect.height();
	}

	/**
	 * Clamps to the first and last sections near the ends. With top 20, padding 20 px, height 760
	 * and 26 sections, y=100 gives (100-40)/27.7 ≈ 2.17, so section 2; y at or past 760 gives 25.
	 */
	private int getSectionForY(float y) {
		if (sections == null || sections.length == 0) {
			return 0;
		}

		if (y < indexRect.top + padding) {
			return 0;
		}

		if (y >= indexRect.top + indexRect.height() - padding) {
			return sections.length - 1;
		}

		return (int) ((y - indexRect.top - padding) / ((indexRect.height() - 2 * padding) / sections.length));
	}

	/**
	 * Clearing first keeps at most one fade message queued; the time is based on uptimeMillis
	 * because sendEmptyMessageAtTime uses that clock.
	 */
	void scheduleFade(long delay) {
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
	}
}
