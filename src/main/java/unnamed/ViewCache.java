package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

/**
 * Looks up TransitionValues2 by view, by position and by item id.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class ViewCache {
    public ArrayMap<View, TransitionValues2> viewHolders = new ArrayMap<>();
    public SparseArray<TransitionValues2> positionHolders = new SparseArray<>();
    public LongSparseArray<TransitionValues2> idHolders = new LongSparseArray<>();
}
