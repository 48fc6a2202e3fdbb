package com.wellatro.customwidgets.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ExpandAnimationListener;
import unnamed.HeightAdjustRunnable;
import unnamed.ThemeAttrUtils;

/**
 * A simple Expandable TextView
 */
@NBSInstrumented
public class ExpandableTextView extends YdLinearLayout implements View.OnClickListener {
	/**
	 * The listener interface for receiving expandStateChange events. It is
	 * registered with setOnExpandStateChangeListener.
	 */
	public static interface ExpandStateListener
	{

		/**
		 * Text state changed.
		 *
		 * @param textView
		 *            the text view
		 * @param isExpanded
		 *            the is expanded
		 */
		public void onTextStateChanged(TextView textView, boolean isExpanded);
	}

	/**
	 * Colour for the content text. It is applied in bindViews and again through setTextColor.
	 */
	private int textColor;

	/**
	 * onExpandStateChanged receives the collapsed value from before the click, so true means the
	 * view is about to expand.
	 */
	public static interface ExpandActionListener
	{

		void onExpandStateChanged(boolean isCollapse);

		public void onExpandClick();

	}

	private static final String				LOG_TAG					= ExpandableTextView.class.getSimpleName();

	/** The text view in the expandable layout. */
	private YdTextView							contentText;

	/** The image button in the expandable layout. */
	private ImageButton						collapseButton;

	/** The full height of the text, it's assigned during measure. */
	private int								fullHeight;

	/** The height of the expandable layout in collapsed state, it's assigned during measure. */
	private int								collapsedHeight;

	/** The max lines to show when it's collapsed. */
	private int								maxCollapsedLines;

	/** The background and its outside offset if it exists. */
	private View							expandBg;
	/**
	 * Subtracted from each animated layout height to give the content text's max height. It is set
	 * through setHeightOffset.
	 */
	private int								heightOffset;

	/** The animation duration. */
	private int								animDuration;

	/** The start alpha. */
	private float							animAlphaStart;

	/** The animating flag. */
	private boolean							animating;

	/** The text shown in the content view. */
	private String							expandText;

	/** The expandable flag. */
	private boolean							expandable				= true;

	/** The custom OnExpandStateChangeListener */
	private ExpandStateListener				expandStateListener;

	/** Whether the full text height has to be measured again. */
	private boolean							needsMeasure;
	private float							textSize;
	private int								lineSpacing;

	/**
	 * Starts collapsed. setText with collapseStates also defaults to collapsed when a position has
	 * no entry.
	 */
	private boolean							collapsed				= true;
	private boolean							showCollapseButton;
	private boolean							showCollapseTextView;

	private ExpandActionListener				extListener;
	private Drawable						expandDrawable;
	private Drawable						collapseDrawable;

	private SparseBooleanArray				collapseStates;
	private int								position;

	private YdTextView collapseTextView;

	private String collapseStr;

	private String expandStr;

	private int collapseTextColor;

	/**
	 * -1 means no theme attribute was resolved, and setTheme then leaves this colour alone.
	 */
	private int expandColorAttr = -1;

	private int collapseTextColorAttr = -1;

	/**
	 * Instantiates a new expandable text view.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the style resource id
	 */
	@TargetApi(11)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	/**
	 * Instantiates a new expandable text view.
	 *
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public ExpandableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initAttributes(attrs);
	}

	/**
	 * Instantiates a new expandable text view.
	 *
	 * @param context
	 *            the context
	 */
	public ExpandableTextView(Context context)
	{
		this(context, null);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.LinearLayout#setOrientation(int)
	 */
	@Override
	public void setOrientation(int orientation)
	{
		// Only vertical is accepted. HORIZONTAL throws, including calls made by subclasses or
		// layout code.
		if (HORIZONTAL == orientation)
		{
			throw new IllegalArgumentException(
					"ExpandableTextView only supports Vertical Orientation.");
		}
		super.setOrientation(orientation);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Clicks are ignored while expanding is disabled or an animation is running.
		if (!expandable || animating)
		{
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// With an ext listener set, a background click goes to that listener and nothing animates.
		// Without one, the background toggles like the button.
		if (view.getId() == R.id.expand_bg && extListener != null) {
			extListener.onExpandClick();
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		animating = true;

		final Animation animation;
		if (!collapsed)
		{
			// Collapsing animates from the current height to the collapsedHeight recorded by
			// onMeasure.
			animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
		} else
		{
			// Expanding adds the hidden part of the text. For example, layout 200, text showing
			// 160 and fullHeight 400 give a target of 200 + 400 - 160 = 440.
			animation = new ExpandAnimation(this, getHeight(), getHeight() + fullHeight - contentText.getHeight());
		}

		if (extListener != null) {
			// Called before the animation starts. The collapsed field is not flipped here.
			extListener.onExpandStateChanged(collapsed);
		}

		// Keeps the end height after the animation finishes.
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandAnimationListener(this));
		// Cancels any animation still attached so the new one takes over cleanly.
		clearAnimation();
		startAnimation(animation);
		NBSEventTraceEngine.onClickEventExit();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// While animating, all touches are taken from the children. Otherwise children get them
		// normally.
		return animating;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.LinearLayout#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate()
	{
		bindViews();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// if not changing text, measuring is totally unnecessary.
		if (!needsMeasure || getVisibility() == View.GONE)
		{
			// Skips the two-pass measurement unless the text or collapse state changed since the
			// last pass, or the view is GONE.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// Cleared first so later layout passes take the fast path until setText runs again.
		needsMeasure = false;

		// Expanded state during measure to determine full height
		collapseButton.setVisibility(View.GONE);
		collapseTextView.setVisibility(View.GONE);
		// First pass uses unlimited lines with the controls hidden, so the text reports its full
		// line count and height.
		contentText.setMaxLines(Integer.MAX_VALUE);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int lineCount = contentText.getLineCount();
		// If the text fits within the collapsed lines, the controls stay hidden and the full-text
		// measurement stands.
		if (lineCount <= maxCollapsedLines)
		{
			return;
		}

		// Gets the expanded height
		fullHeight = computeCollapsedHeight(contentText);

		// Lines are clamped only when collapsed. Expanded content keeps every line.
		if (collapsed)
		{
			contentText.setMaxLines(maxCollapsedLines);
		}
		if (showCollapseButton)
		{
			collapseButton.setVisibility(View.VISIBLE);
		}
		if (showCollapseTextView) {
			collapseTextView.setVisibility(View.VISIBLE);
		}

		int heightMeasureSpecTemp = heightMeasureSpec;
		// With 0 collapsed lines the layout is forced to exactly 0 height.
		if (maxCollapsedLines == 0)
		{
			// Recalculate height because of the empty text view
			heightMeasureSpecTemp = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.EXACTLY);
		}
		// Second pass, with lines clamped and the controls shown, gives the collapsed size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpecTemp);

		if (collapsed)
		{
			// Gets the height of the expandable layout in collapsed mode
			contentText.post(new HeightAdjustRunnable(this));
			// This is the target height that onClick animates back to when collapsing.
			collapsedHeight = getMeasuredHeight();
		}
	}

	/**
	 * Sets the expand state listener listener.
	 *
	 * @param expandableTextView
	 *            the new custom expand state change listener
	 */
	public void setOnExpandStateChangeListener(
			ExpandStateListener expandableTextView)
	{
		expandStateListener = expandableTextView;
	}

	public void setExtListener(ExpandActionListener extListener) {
		this.extListener = extListener;
	}

	/**
	 * Sets the text to be expanded.
	 *
	 * @param text
	 *            the new text
	 */
	public void setText(CharSequence text)
	{
		// Forces onMeasure to run both passes again for the new text.
		needsMeasure = true;

		// The text must not be null, since toString is called on it.
		expandText = text.toString();

		contentText.setText(text);

		// Empty text hides the whole view, and non-empty text shows it.
		int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
		setVisibility(visibility);

		// clear height
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
	}

	public void setText(CharSequence text, boolean collapsed) {
		// Set before setText so the next measure clamps or expands accordingly. Collapsed shows
		// the expand label, and expanded shows the collapse label.
		this.collapsed = collapsed;
		if (collapseTextView != null) {
			collapseTextView.setText(this.collapsed ? expandStr : collapseStr);
		}
		setText(text);
	}

	public void setText(CharSequence text, SparseBooleanArray collapseStates,
			int position)
	{
		this.collapseStates = collapseStates;
		this.position = position;
		// Restores the state stored for this position. collapseStates must not be null, and a
		// missing position counts as collapsed.
		boolean isCollapsed = collapseStates.get(position, true);
		// Stops an animation left from earlier content before the state is replaced.
		clearAnimation();

		this.collapsed = isCollapsed;
		collapseButton.setImageDrawable(collapsed ? expandDrawable
				: collapseDrawable);
		collapseTextView.setText(collapsed ? expandStr : collapseStr);
		setText(text);
		requestLayout();
	}

	/**
	 * Gets the text to this {@link ExpandableTextView}.
	 *
	 * @return The text if the TextView exist, empty otherwise.
	 */
	public CharSequence getText()
	{
		return contentText == null ? "" : contentText.getText();
	}

	/**
	 * Initialize the expandable text view with attributes
	 *
	 * @param attrs
	 *            the attrs
	 */
      private void initAttributes(AttributeSet attrs) {
                // Children are inflated before attributes are read so bindViews can find them.
                LayoutInflater.from(getContext()).inflate(R.layout.expandable_textview, this, true);
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                         R.styleable.ExpandableTextView);
                 // Defaults are 8 collapsed lines, a 300 ms animation and a start alpha of 0.7.
                 maxCollapsedLines = typedArray.getInt(
                          R.styleable.ExpandableTextView_maxCollapsedLines, 8);

                 animDuration = typedArray.getInt(
                          R.styleable.ExpandableTextView_animDuration, 300);

                 animAlphaStart = typedArray.getFloat(
                           R.styleable.ExpandableTextView_animAlphaStart, 0.7f);

                 expandDrawable = typedArray
                           .getDrawable(R.styleable.ExpandableTextView_expandDrawable);

                 collapseDrawable = typedArray
                          .getDrawable(R.styleable.ExpandableTextView_collapseDrawable);

                 expandText = typedArray
                          .getString(R.styleable.ExpandableTextView_expandText);

                 textColor = typedArray.getColor(R.styleable.ExpandableTextView_expandColor, Color.BLACK);

                 // A pixel size, defaulting to 30 px. bindViews applies it with COMPLEX_UNIT_PX.
                 textSize = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_expandTextSize, 30);

                 // Extra pixels added between lines, used with multiplier 1 in bindViews.
                 lineSpacing = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_textLineSpacing, 6);

                 showCollapseButton = typedArray.getBoolean(R.styleable.ExpandableTextView_showCollapseButton, true);
                 showCollapseTextView = typedArray.getBoolean(R.styleable.ExpandableTextView_showCollapseTextView, false);

                 expandStr = typedArray.getString(R.styleable.ExpandableTextView_expandStr);

                 collapseStr = typedArray.getString(R.styleable.ExpandableTextView_collapseStr);
                 collapseTextColor = typedArray.getColor(R.styleable.ExpandableTextView_collapseTextColor, Color.BLACK);

                 // The attribute ids are kept so setTheme can re-resolve the colours from a new
                 // theme.
                 expandColorAttr = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.ExpandableTextView[R.styleable.ExpandableTextView_expandColor]);

                 collapseTextColorAttr = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.ExpandableTextView[R.styleable.ExpandableTextView_collapseTextColor]);
                  setOnClickListener(this);

                 // Falls back to bundled arrows when the layout supplies no drawables.
                 if (expandDrawable == null) {
                          expandDrawable = getCompatDrawable(getContext(),
                                   R.drawable.video_introduce_down);
                 }

                 if (collapseDrawable == null) {
                          collapseDrawable = getCompatDrawable(getContext(),
                                   R.drawable.video_introduce_up);
                 }

                // Recycled only after every attribute has been read, since the array is no longer
                // usable afterwards.
                typedArray.recycle();

                 // enforces vertical orientation
                 setOrientation(LinearLayout.VERTICAL);
                // default visibility is gone
                 setVisibility(GONE);
                 }

	private void bindViews()
	{
		expandBg = findViewById(R.id.expand_bg);
		// The background shares onClick. See the ext listener branch there.
		expandBg.setOnClickListener(this);
		contentText = (YdTextView) findViewById(R.id.expandable_text);
		contentText.setText(expandText);
		contentText.setTextColor(textColor);
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		contentText.setLineSpacing(lineSpacing, 1);

		collapseButton = (ImageButton) findViewById(R.id.expand_collapse);
		if (showCollapseButton)
		{
			collapseButton.setVisibility(View.VISIBLE);
			collapseButton.setImageDrawable(collapsed ? expandDrawable
					: collapseDrawable);
			collapseButton.setOnClickListener(this);
		} else
		{
			collapseButton.setVisibility(View.GONE);
		}

		collapseTextView = (YdTextView) findViewById(R.id.expand_collapse_tv);
		if (showCollapseTextView) {
			collapseTextView.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(expandStr)) {
				// Default labels are filled in only when the collapse text view is shown.
				expandStr = "全部";
			}
			if (TextUtils.isEmpty(collapseStr)) {
				collapseStr = "收起";
			}
			collapseTextView.setText(collapsed ? expandStr : collapseStr);
			collapseTextView.setOnClickListener(this);
			collapseTextView.setTextColor(collapseTextColor);
		} else {
			collapseTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks whether the TextView is collapsed.
	 *
	 * @return true if the TextView is collapsed
	 */
	public boolean getCollapsed()
	{
		return collapsed;
	}

	/**
	 * Checks for honeycomb.
	 *
	 * @return true, if successful
	 */
	private static boolean hasHoneycomb()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Checks for lollipop.
	 *
	 * @return true, if successful
	 */
	private static boolean hasLollipop()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Apply alpha.
	 *
	 * @param view
	 *            the view
	 * @param alpha
	 *            the alpha
	 */
	@TargetApi(11)
	private static void applyAlpha(View view, float alpha)
	{
		// Below API 11 there is no setAlpha, so a zero-length animation that fills after holds the
		// alpha instead.
		if (hasHoneycomb())
		{
			view.setAlpha(alpha);
		} else
		{
			AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
			alphaAnimation.setDuration(0);
			alphaAnimation.setFillAfter(true);
			view.startAnimation(alphaAnimation);
		}
	}

	/**
	 * Gets the compat drawable.
	 *
	 * @param drawableId
	 *            the drawable
	 * @return the compat drawable
	 */
	@TargetApi(21)
	private static Drawable getCompatDrawable(Context context, int drawableId)
	{
		Resources res = context.getResources();
		if (hasLollipop())
		{
			// API 21 and later resolve theme attributes inside the drawable.
			return res.getDrawable(drawableId, context.getTheme());
		} else
		{
			return res.getDrawable(drawableId);
		}
	}

	/**
	 * Computes the height of the full text of the TextView.
	 *
	 * @param textView
	 *            the text view
	 * @return the int
	 */
	private static int computeCollapsedHeight(TextView textView)
	{
		Layout layout = textView.getLayout();
		// getLineTop(lineCount) is the bottom of the last line. Adding the compound paddings gives
		// the full text height. A layout must already exist, so this runs only after a measure.
		int height = layout.getLineTop(textView.getLineCount())
				+ textView.getCompoundPaddingTop()
				+ textView.getCompoundPaddingBottom();
		return height;
	}

	/**
	 * Gets the expand animation.
	 *
	 */
	class ExpandAnimation extends Animation
	{

		/** The target view. */
		private final View	targetView;

		/** The start height. */
		private final int	startHeight;

		/** The end height. */
		private final int	endHeight;

		/**
		 * Instantiates a new expand animation.
		 *
		 * @param targetView
		 *            the target view
		 * @param startHeight
		 *            the start height
		 * @param endHeight
		 *            the end height
		 */
		public ExpandAnimation(View targetView, int startHeight, int endHeight)
		{
			this.targetView = targetView;
			this.startHeight = startHeight;
			this.endHeight = endHeight;
			setDuration(animDuration);
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see
		 * android.view.animation.Animation#applyTransformation(float,
		 * android.view.animation.Transformation)
		 */
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation transformation)
		{
			int newHeight;
			// Linear between the two heights. For example, 200 to 440 at time 0.5 gives 320.
			newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
			// Keeps the text's max height in step with the layout, minus heightOffset.
			getContentText(ExpandableTextView.this).setMaxHeight(newHeight - heightOffset);
			// Fades from animAlphaStart to 1, so 0.7 at time 0.5 gives 0.85. It is skipped when
			// the start is already 1.
			if (Float.compare(animAlphaStart, 1.0f) != 0) {
				applyAlpha(getContentText(ExpandableTextView.this), animAlphaStart + interpolatedTime * (1.0f - animAlphaStart));
			}
			// The height is written into the layout params each frame. This fixed height is what
			// setText and setTextSize reset.
			targetView.getLayoutParams().height = newHeight;
			targetView.requestLayout();
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.view.animation.Animation#initialize(int, int, int, int)
		 */
		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.view.animation.Animation#willChangeBounds()
		 */
		@Override
		public boolean willChangeBounds()
		{
			// Tells the framework the view's bounds change during the animation.
			return true;
		}
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		contentText.setTextSize(textSize);
		// clear height
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
	}

	public void setTextSize(int unit, float size) {
		this.textSize = size;
		contentText.setTextSize(unit, size);
		// clear height
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		contentText.setTextColor(textColor);
	}

	// Static accessors used by the animation listener and the height adjusting runnable.

	public static int setHeightOffset(ExpandableTextView view, int heightOffset) {
		view.heightOffset = heightOffset;
		return heightOffset;
	}

	public static YdTextView getContentText(ExpandableTextView view) {
		return view.contentText;
	}

	public static void applyViewAlpha(View view, float alpha) {
		applyAlpha(view, alpha);
	}

	public static boolean setAnimating(ExpandableTextView view, boolean animating) {
		view.animating = animating;
		return animating;
	}

	public static float getAnimAlphaStart(ExpandableTextView view) {
		return view.animAlphaStart;
	}

	public static boolean setCollapsed(ExpandableTextView view, boolean collapsed) {
		view.collapsed = collapsed;
		return collapsed;
	}

	public static boolean isCollapsed(ExpandableTextView view) {
		return view.collapsed;
	}

	public static SparseBooleanArray getCollapseStates(ExpandableTextView view) {
		return view.collapseStates;
	}

	public static int getPosition(ExpandableTextView view) {
		return view.position;
	}

	public static Drawable getExpandDrawable(ExpandableTextView view) {
		return view.expandDrawable;
	}

	public static Drawable getCollapseDrawable(ExpandableTextView view) {
		return view.collapseDrawable;
	}

	public static ImageButton getCollapseButton(ExpandableTextView view) {
		return view.collapseButton;
	}

	public static YdTextView getCollapseTextView(ExpandableTextView view) {
		return view.collapseTextView;
	}

	public static String getExpandStr(ExpandableTextView view) {
		return view.expandStr;
	}

	public static String getCollapseStr(ExpandableTextView view) {
		return view.collapseStr;
	}

	public static ExpandStateListener getExpandStateListener(ExpandableTextView view) {
		return view.expandStateListener;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		// Colours are re-applied only for attributes that resolved in initAttributes.
		if (expandColorAttr != -1) {
			ThemeAttrUtils.applyTextColor(contentText, theme, expandColorAttr);
		}
		if (collapseTextColorAttr != -1) {
			ThemeAttrUtils.applyTextColor(collapseTextView, theme, collapseTextColorAttr);
		}
	}
}
