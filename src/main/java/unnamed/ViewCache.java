/*
 * Three public lookups of transition values that callers fill and read directly; the class has no
 * methods, so keeping the maps consistent is up to the callers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

/**
 * Looks up TransitionValuesApi14 by view, by position and by item id.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ViewCache {
    public ArrayMap<View, TransitionValuesApi14> viewHolders = new ArrayMap<>();
    public SparseArray<TransitionValuesApi14> positionHolders = new SparseArray<>();
    public LongSparseArray<TransitionValuesApi14> idHolders = new LongSparseArray<>();
}
