/*
 * A RelativeLayout that carries an optional AudioViewHolder as its tag and ties it to the hosting
 * activity. The holder is attached when the layout enters a window and detached when it leaves.
 * The context given at construction is cast to Activity, so the layout must be created with an
 * Activity whenever such a holder is set.
 */
package com.wellatro.news.ui.comment.card;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.AudioViewHolder;

public class AudioPlayerContentCardLayout extends RelativeLayout {
    Context context;

    public AudioPlayerContentCardLayout(Context context) {
        super(context);
        this.context = context;
    }

    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioPlayerContentCardLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Object tag = getTag();
        // The tag is read at each attach, so a holder set after attachment is attached only the
        // next time.
        if (tag != null && tag instanceof AudioViewHolder) {
            ((AudioViewHolder) tag).attach((Activity) context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Object tag = getTag();
        // The holder is released before the superclass handles the detach.
        if (tag != null && tag instanceof AudioViewHolder) {
            ((AudioViewHolder) tag).detach((Activity) context);
        }
        super.onDetachedFromWindow();
    }

}
