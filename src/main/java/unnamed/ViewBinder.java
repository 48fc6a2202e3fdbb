package unnamed;

import android.view.View;

/**
 * How the bindings attach a click listener: the view answers clicks only when clickable says so.
 */
public class ViewBinder {

    public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
        view.setOnClickListener(listener);
        view.setClickable(clickable);
    }
}
