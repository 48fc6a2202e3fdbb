package unnamed;

import android.content.Context;

/**
 * setDuration takes seconds in both implementations; zero or less means no timeout.
 */
public interface PushPopup {
    void show(Context context);

    void setData(PushData data);

    boolean isShowing();

    void setDuration(int time);
}
