/*
 * Touch listener for the top bar that always returns false. Every touch event is left unconsumed,
 * so the view's normal click handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.navibar.TopInfoBar;

public class TopInfoTouchListener
        implements View.OnTouchListener
{
    final TopInfoBar bar;

    public TopInfoTouchListener(final TopInfoBar bar) {
        this.bar = bar;
    }

    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        return false;
    }
}
