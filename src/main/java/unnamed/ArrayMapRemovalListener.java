package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

class ArrayMapRemovalListener extends Animation2.AnimationListener
{
    final TransitionManager2.PreDrawTransitionListener owner;
    final ArrayMap listMap;

    ArrayMapRemovalListener(TransitionManager2.PreDrawTransitionListener predrawtransitionlistener, ArrayMap arraymap)
    {
        super();
        owner = predrawtransitionlistener;
        listMap = arraymap;
    }

    /**
     * listMap must hold a list for owner.viewGroup, or the lookup is null and this throws.
     */
    @Override
    public void onTransitionEnd(Animation2 animation2)
    {
        ((ArrayList)listMap.get(owner.viewGroup)).remove(animation2);
    }
}
