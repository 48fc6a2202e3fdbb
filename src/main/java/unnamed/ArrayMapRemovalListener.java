/*
 * Listens for a transition's end and drops that transition from a per-view-group list kept in a
 * shared map.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

class ArrayMapRemovalListener extends TransitionApi14.AnimationListener
{
    final TransitionManagerApi14.PreDrawTransitionListener owner;
    final ArrayMap listMap;

    ArrayMapRemovalListener(TransitionManagerApi14.PreDrawTransitionListener predrawtransitionlistener, ArrayMap arraymap)
    {
        super();
        owner = predrawtransitionlistener;
        listMap = arraymap;
    }

    @Override
    public void onTransitionEnd(TransitionApi14 animation2)
    {
        ((ArrayList)listMap.get(owner.viewGroup)).remove(animation2);
    }
}
