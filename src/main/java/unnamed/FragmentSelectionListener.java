/*
 * Callback that is told which fragment is now selected.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface FragmentSelectionListener {
    public void setSelectedFragment(Fragment selectedFragment);
}
