/*
 * Abstract hook through which subclasses bind a view group to an AnimatorTransition.
 */
package unnamed;

import android.view.ViewGroup;

abstract class ItemBinder {
    public abstract void bindView(ViewGroup viewGroup, AnimatorTransition animatorTransition);
}
