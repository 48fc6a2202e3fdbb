package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a transition captures for one view, keyed by property name; two captures are equal
 * when they hold the same view and the same values.
 */
class TransitionValuesApi14 {
    public View view;
    public final Map<String, Object> values = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other instanceof TransitionValuesApi14) {
            TransitionValuesApi14 that = (TransitionValuesApi14) other;
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * (view == null ? 0 : view.hashCode()) + values.hashCode();
    }
}
