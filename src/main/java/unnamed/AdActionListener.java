/*
 * Callbacks an ad view uses to report exposure and clicks and to ask whether the ad is visible or
 * dismissed.
 */
package unnamed;

import android.view.View;

public interface AdActionListener {
    void onItemExposed(int position, long time);
    void onItemClicked(View v,AdItem cardItem);

    boolean isAdVisible();
    boolean isAdDismissed();
}
