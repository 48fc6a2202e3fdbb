/*
 * Keeps its own copy of the max-lines value and of the last text set. Each change to either
 * attaches a one-shot pre-draw listener, which removes itself on the next pre-draw. While locked
 * is set, both the listener step and the repeated-text check are skipped.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.wellatro.nightmode.widget.YdTextView;

@Deprecated
public class ShrinkTextView extends YdTextView {

	private int maxLines;
	private int previousMaxLines;
	private boolean listening;
	private boolean locked;
	private CharSequence lastText;
	private ViewTreeObserver.OnPreDrawListener preDrawListener;
	private android.view.View.OnClickListener extClickListener;

	public ShrinkTextView(Context context) {
		super(context);
	}

	public ShrinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShrinkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setMaxLines(int maxlines) {
		if (!locked) {
			attachPreDraw();
		}

		super.setMaxLines(maxlines);
		// The prior limit is saved before the new one is stored. A prior value of zero or below,
		// including the initial 0, is recorded as Integer.MAX_VALUE.
		previousMaxLines = maxLines;
		maxLines = maxlines;

		if (previousMaxLines <= 0) {
			previousMaxLines = Integer.MAX_VALUE;
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!locked) {
			// Text equal to the last value is dropped before super is called, so setting the same
			// value again causes no new layout. TextUtils.equals treats two nulls as equal.
			if (TextUtils.equals(lastText, text)) {
				return;
			}

			attachPreDraw();
			lastText = text;
		}
		super.setText(text, type);
	}

	private void attachPreDraw() {
		if (preDrawListener == null) {
			preDrawListener = new ShrinkPreDrawListener();
		}

		// The listening flag stops the same listener from being added twice before it has fired.
		if (!listening) {
			getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			listening = true;
		}
	}

	private void detachPreDraw() {
		if (listening) {
			getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
			listening = false;
		}
	}

	public void setOnExtClickListener(android.view.View.OnClickListener listener) {
		this.extClickListener = listener;
	}

	class ShrinkPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		@Override
		public boolean onPreDraw() {
			if (maxLines != -1) {
			}

			detachPreDraw();
			return true;
		}
	}
}
