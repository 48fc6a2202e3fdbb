/*
 * Touch interceptor for the folder popup that dismisses it on a touch outside its bounds and
 * consumes that event by returning true; other events return false and reach the popup as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener
    implements View.OnTouchListener
{

    final FolderPopupWindow popup;

    OutsideTouchListener(FolderPopupWindow folderpopupwindow)
    {
        popup = folderpopupwindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            popup.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
