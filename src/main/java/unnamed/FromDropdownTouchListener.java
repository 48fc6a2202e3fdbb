/*
 * On any touch, opens the suggestion dropdown of the source-host field. It returns false so the
 * field still handles the touch itself, for focus and typing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.test.TestLocalDNSActivity;

public class FromDropdownTouchListener implements View.OnTouchListener{
    public FromDropdownTouchListener(TestLocalDNSActivity activity){
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.fromHostView.showDropDown();
        return false;
    }

    final TestLocalDNSActivity activity;
}
