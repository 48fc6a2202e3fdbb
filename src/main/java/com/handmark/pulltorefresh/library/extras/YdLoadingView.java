/*
 * A loading header for a pull-to-refresh list: a centered text view that paints a YdAnimate
 * drawable over its own text. The state methods forward to that drawable and mostly clear the
 * text. showRefreshTip hides the drawable and shows a message, then after 1500 ms calls the list's
 * onRefreshComplete through mHandler and mRunnable. isShowingTip links a tip to that delayed call.
 */
package com.handmark.pulltorefresh.library.extras;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class YdLoadingView extends TextView {
	private YdAnimate ydAnimate;
	private static boolean ISDEBUG = true;
	private int mColor;
	private Context mContext;
	private TextView mTipTextVIew;
	public YdLoadingView(Context context, int length, PullToRefreshBase list,
			int color) {
		this(context, length, list, color, null);
	}

	public YdLoadingView(Context context, int length, PullToRefreshBase list,
			int color, AttributeSet attrs) {
		this(context, color, list, length, attrs, 0);

	}

	public YdLoadingView(Context context, int color, PullToRefreshBase list, int length,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, color, list, length);
		mContext = context;

	}

	private void init(Context context, int color, PullToRefreshBase list, int length) {
		ydAnimate = new YdAnimate(context, this, color, length);
		this.mList = list;
		mColor = color;
		this.setGravity(Gravity.CENTER);
		setDesiredSize();

	}

	PullToRefreshBase mList;

	private void setDesiredSize() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Width is the shorter screen side, so it is the same in either orientation, e.g. 1080 on
		// a 1080x1920 display.
		this.setWidth(dm.widthPixels < dm.heightPixels ? dm.widthPixels
				: dm.heightPixels);
		// At density 3.0 this gives 68/2 * 3.0 = 102 px.
		this.setHeight(getPxForDifferentScreen(68));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Text is drawn first, so the animation paints on top of it.
		super.onDraw(canvas);
		if (ydAnimate != null) {
			ydAnimate.draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** 准备将要 被刷新  */
	public  void  setRefreshing(){
		if (ydAnimate != null) ydAnimate.setRefreshing();
		// Clearing the text removes any message left by showRefreshTip.
		this.setText("");
	}
	/** 准备将要可被被刷新 */
	public  void setPullToRefresh(){
		if (ydAnimate != null) ydAnimate.setPullToRefresh();
	}
	
	
	/** 重置状态 */

	public void  setReset(){
		if (ydAnimate != null) ydAnimate.setReset();
		this.setText("");
	}
	/** 设置线条颜色 */
	   public void    setPaintColor(int color){
		   if (ydAnimate != null) ydAnimate.setColor(color);
		   this.setTextColor(color);
	   }
	   
	   public void    setBackGroudColor(int color){
		   setBackgroundColor(color);
	   }

	/** 设置线头的长度*/
	public void setPullLength(float length) {
		if (ydAnimate != null) {
			ydAnimate.setLength(length);
		    this.setText("");
		}
	}
	

	   public int getPxForDifferentScreen(int dis){
			
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			// dis/2 is integer division before scaling, so odd values round down: 69 and 68 both
			// give 34 * density.
			return (int) (dis/2 * dm.density);
		}
	   Handler  mHandler  = new Handler();
	   
	   
	   public void showRefreshTip(String str){
		   
		   // A new tip cancels the pending completion from an earlier one, so only the latest
		   // tip's delay ends the refresh.
		   if(isShowingTip){
			   if(mRunnable!=null)
			     mHandler.removeCallbacks(mRunnable);
			     isShowingTip = false;
		   }
		    isShowingTip = true;
			// Null or empty text falls back to a fixed default message.
			if(TextUtils.isEmpty(str)){
				str = "暂无更新，休息一会儿";
			}
			if(ydAnimate!=null){
				// The drawable is hidden and reset so that only the tip text is visible.
				this.ydAnimate.setVisible(false, false);
				this.ydAnimate.setReset();
				this.ydAnimate.invalidateSelf();
				this.invalidate();
			}
			this.setText(str);
			mHandler.postDelayed(mRunnable,1500);
			
		   }
	   
	   
	   boolean isShowingTip = false;
	     Runnable mRunnable =     new Runnable() {
			@Override
			public void run() {
				if(mList!=null){
				   // This runs 1500 ms after the tip appears. It only acts when a list was
				   // supplied.
				   mList.onRefreshComplete();
				   isShowingTip = false;
				}
			}
		};

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// This cancels a pending completion so that onRefreshComplete is not called after the
			// view leaves the window.
			mHandler.removeCallbacks(mRunnable);
		}
		
		
		@TargetApi(21)
		public YdLoadingView(Context context, int defStyle, AttributeSet attrs,
				int defStyleAttr, int defStyleRes) {
			// This constructor skips init, so ydAnimate stays null; every method that uses it
			// checks for that.
			super(context, attrs, defStyleAttr, defStyleRes);
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
		}

		
}
