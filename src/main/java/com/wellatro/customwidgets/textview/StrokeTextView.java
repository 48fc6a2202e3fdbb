/*
 * Draws text with an outline and a vertical colour gradient by pairing itself with a second
 * TextView that is never attached. That second view gets a stroke-style paint in the stroke colour
 * and is kept in step: it receives the same layout params, text, measure specs and bounds. It is
 * drawn onto the same canvas first, so the gradient-filled text from super.onDraw lands on top of
 * its outline.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.R;

public class StrokeTextView extends TextView{

	/**
	 * The outline copy is built from the same attribute set in the two- and three-argument
	 * constructors, so it picks up the same text styling.
	 */
	private TextView overlayView = null;
	private int strokeColor = Color.WHITE;//描边颜色
	private int strokeWidth = 3;//描边尺寸
	private int topColor =Color.WHITE;//顶部颜色
	private int bottomColor=Color.WHITE;//底部颜色

	public StrokeTextView(Context context) {
		super(context);
		overlayView = new TextView(context);
		applyOverlayPaint();
	}
	
	public StrokeTextView(Context context,AttributeSet attrs) {
		super(context, attrs);
		overlayView = new TextView(context, attrs);
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0,0);
		// The stroke colour defaults to a colour resource. Both gradient colours default to the
		// current text colour, so if neither is given the gradient is a single flat colour.
		strokeColor = attributeArray.getColor(R.styleable.StrokeTextView_stroke_textview_color, getResources().getColor(R.color.widget_white_bgd));
		strokeWidth = (int) attributeArray.getDimension(R.styleable.StrokeTextView_stroke_textview_width, strokeWidth);
		topColor = attributeArray.getColor(R.styleable.StrokeTextView_stroke_textview_top_color, getCurrentTextColor());
		bottomColor = attributeArray.getColor(R.styleable.StrokeTextView_stroke_textview_bottom_color, getCurrentTextColor());
		attributeArray.recycle();
		applyOverlayPaint();
	}
	
	public StrokeTextView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		overlayView = new TextView(context, attrs,defStyle);
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView,defStyle, 0);
		strokeColor = attributeArray.getColor(R.styleable.StrokeTextView_stroke_textview_color, getResources().getColor(R.color.widget_white_bgd));
		strokeWidth = (int) attributeArray.getDimension(R.styleable.StrokeTextView_stroke_textview_width, strokeWidth);
		topColor = attributeArray.getColor(R.styleable.StrokeTextView_stroke_textview_top_color, getCurrentTextColor());
		bottomColor = attributeArray.getColor(R.styleable.StrokeTextView_stroke_textview_bottom_color, getCurrentTextColor());
		attributeArray.recycle();
		applyOverlayPaint();
	}

	/**
	 * Runs after the attributes are read, because the stroke width and colour come from them.
	 * Gravity is copied so the outline sits where the fill text does.
	 */
	private void applyOverlayPaint() {
		TextPaint outlinePaint = overlayView.getPaint();
		outlinePaint.setStrokeWidth(strokeWidth);
		outlinePaint.setStyle(Paint.Style.STROKE);
		overlayView.setTextColor(strokeColor);
		overlayView.setGravity(getGravity());
	}
	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
	        super.setLayoutParams(params);
	        overlayView.setLayoutParams(params);
	}
		
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			CharSequence overlayViewText = overlayView.getText();
			// The overlay text is synced here rather than in setText. A difference triggers
			// postInvalidate so the outline is drawn again.
			if(overlayViewText == null || !overlayViewText.equals(this.getText())){
				overlayView.setText(getText());
				postInvalidate();
			}
        	overlayView.measure(widthMeasureSpec, heightMeasureSpec );
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        overlayView.layout(left, top, right, bottom);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		overlayView.draw(canvas);
		// w holds the measured height. The gradient runs from topColor at y = 0 to bottomColor at
		// y = height and is clamped beyond that, so a 60 px tall view fades over exactly 60 px.
		int w = getMeasuredHeight();
		getPaint().setShader(new LinearGradient(0,0,0,w,new int[]{topColor,bottomColor},null,Shader.TileMode.CLAMP));
		super.onDraw(canvas);
    }

}
