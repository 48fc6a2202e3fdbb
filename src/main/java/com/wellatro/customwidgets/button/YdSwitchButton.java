package com.wellatro.customwidgets.button;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.SwitchButtonAnimatorListener;
import unnamed.SwitchButtonRunnable;
import unnamed.SwitchButtonUpdateListener;

/**
 * An on/off switch: a knob on a rounded track that fills with the checked colour. A tap switches
 * it with an animation; holding it lets the knob be dragged, and on release it settles on the
 * nearer side. The animation steps (SwitchButtonUpdateListener, SwitchButtonAnimatorListener)
 * follow animateState: 0 none, 1 pending drag, 2 dragging, 3 pending reset, 4 pending settle,
 * 5 switch.
 */
public class YdSwitchButton extends View {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(YdSwitchButton button, boolean checked);
    }

    /**
     * What is drawn: the knob's centre, the track colour, the colour of the "on" mark and how far
     * the white inside of the track has shrunk (0 none, buttonRadius all).
     */
    public static class ViewState {
        public float buttonX;
        public int checkStateColor;
        public int checkedLineColor;
        public float radius;

        void copy(ViewState other) {
            buttonX = other.buttonX;
            checkStateColor = other.checkStateColor;
            checkedLineColor = other.checkedLineColor;
            radius = other.radius;
        }
    }

    private final int checkedColor = 0xFF51D367;
    private final int uncheckColor = 0xFFDDDDDD;
    private final int checkLineColor = 0xFFFFFFFF;
    private final ViewState viewState = new ViewState();
    private final ViewState beforeState = new ViewState();
    private final ViewState afterState = new ViewState();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Runnable pendingDrag = new SwitchButtonRunnable(this);
    private int animateState;
    private boolean checked;
    private boolean touching;
    private float buttonRadius;
    private float buttonMinX;
    private float buttonMaxX;
    private OnCheckedChangeListener listener;

    public YdSwitchButton(Context context) {
        this(context, null);
    }

    public YdSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(300);
        animator.addUpdateListener(new SwitchButtonUpdateListener(this));
        animator.addListener(new SwitchButtonAnimatorListener(this));
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state at once, without an animation or a call to the listener.
     */
    public void setChecked(boolean checked) {
        if (animator.isRunning()) {
            animator.cancel();
        }
        animateState = 0;
        this.checked = checked;
        showState(viewState, checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buttonRadius = Math.min(w, h) / 2f - 2;
        buttonMinX = buttonRadius + 2;
        buttonMaxX = w - buttonRadius - 2;
        showState(viewState, checked);
    }

    /** While a confirm dialog is up the switch shows the state asked for; afterwards its real state. */
    public void setDialogConfirmAppearance(boolean confirming) {
        showState(viewState, confirming ? !checked : checked);
        invalidate();
    }

    private void showState(ViewState state, boolean on) {
        state.buttonX = on ? buttonMaxX : buttonMinX;
        state.checkStateColor = on ? checkedColor : uncheckColor;
        state.checkedLineColor = on ? checkLineColor : 0;
        state.radius = on ? buttonRadius : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(1, 1, getWidth() - 1, h - 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(viewState.checkStateColor);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        float shrink = buttonRadius == 0 ? 1 : viewState.radius / buttonRadius;
        if (shrink < 1) {
            float inset = 2 + (h / 2 - 2) * shrink;
            rect.set(inset, inset, getWidth() - inset, h - inset);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
        }
        paint.setColor(viewState.checkedLineColor);
        canvas.drawRect(buttonMinX - 1, h / 2 - buttonRadius / 3, buttonMinX + 1, h / 2 + buttonRadius / 3, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(viewState.buttonX, h / 2, buttonRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x22000000);
        canvas.drawCircle(viewState.buttonX, h / 2, buttonRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                postDelayed(pendingDrag, 100);
                break;
            case MotionEvent.ACTION_MOVE:
                if (animateState == 2) {
                    float x = Math.max(buttonMinX, Math.min(buttonMaxX, event.getX()));
                    float fraction = (x - buttonMinX) / (buttonMaxX - buttonMinX);
                    viewState.buttonX = x;
                    viewState.checkStateColor = (int) argbEvaluator.evaluate(fraction, uncheckColor, checkedColor);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                removeCallbacks(pendingDrag);
                if (animateState == 2) {
                    boolean on = viewState.buttonX > getWidth() / 2f;
                    if (on == checked) {
                        animateTo(3, checked);
                    } else {
                        checked = on;
                        animateTo(4, on);
                    }
                } else if (animateState == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    animateTo(5, !checked);
                } else if (animateState == 1) {
                    animator.cancel();
                    animateTo(3, checked);
                }
                break;
        }
        return true;
    }

    private void animateTo(int state, boolean on) {
        animator.cancel();
        animateState = state;
        beforeState.copy(viewState);
        showState(afterState, on);
        animator.start();
    }

    public static ViewState getViewState(YdSwitchButton button) {
        return button.viewState;
    }

    public static ViewState getBeforeState(YdSwitchButton button) {
        return button.beforeState;
    }

    public static ViewState getAfterState(YdSwitchButton button) {
        return button.afterState;
    }

    public static int getAnimateState(YdSwitchButton button) {
        return button.animateState;
    }

    public static void setAnimateState(YdSwitchButton button, int state) {
        button.animateState = state;
    }

    public static ArgbEvaluator getArgbEvaluator(YdSwitchButton button) {
        return button.argbEvaluator;
    }

    public static boolean isAnimating(YdSwitchButton button) {
        return button.animator.isRunning();
    }

    public static boolean isCheckedState(YdSwitchButton button) {
        return button.checked;
    }

    public static void setCheckedState(YdSwitchButton button, boolean checked) {
        button.checked = checked;
    }

    public static float getButtonRadius(YdSwitchButton button) {
        return button.buttonRadius;
    }

    public static float getButtonMinX(YdSwitchButton button) {
        return button.buttonMinX;
    }

    public static float getButtonMaxX(YdSwitchButton button) {
        return button.buttonMaxX;
    }

    public static int getCheckedColor(YdSwitchButton button) {
        return button.checkedColor;
    }

    public static int getUncheckColor(YdSwitchButton button) {
        return button.uncheckColor;
    }

    public static int getCheckLineColor(YdSwitchButton button) {
        return button.checkLineColor;
    }

    /**
     * A held knob grows to show it can be dragged; the drag starts when that ends.
     */
    public static void startPendingDrag(YdSwitchButton button) {
        if (button.touching) {
            button.animateState = 1;
            button.beforeState.copy(button.viewState);
            button.afterState.copy(button.viewState);
            button.afterState.checkedLineColor = 0;
            button.afterState.radius = button.buttonRadius;
            button.animator.start();
        }
    }

    public static void notifyCheckedChanged(YdSwitchButton button) {
        if (button.listener != null) {
            button.listener.onCheckedChanged(button, button.checked);
        }
    }
}
