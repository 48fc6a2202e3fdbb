package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The comment list under an article: a night-mode RecyclerView that its parent can start flinging
 * and can hand a made-up down event.
 */
public class YdRecyclerView extends com.wellatro.nightmode.widget.YdRecyclerView {
    private boolean fakeDown;

    public YdRecyclerView(Context context) {
        super(context);
    }

    public YdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFakeDown(boolean fakeDown) {
        this.fakeDown = fakeDown;
    }

    /** Stops any running scroll before the made-up down, so it starts a new gesture. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (fakeDown) {
            fakeDown = false;
            stopScroll();
        }
        return super.onTouchEvent(e);
    }

    public void flingWithVelocity(int velocityY) {
        fling(0, velocityY);
    }
}
