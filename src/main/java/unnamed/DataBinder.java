/*
 * Turns inflated views into a typed ViewBinding through one static BindingMapper keyed by layout
 * id. When the layout is attached to a parent, it notes the parent's child count before inflating
 * so the newly added children can be found by index afterwards; otherwise it binds the single
 * returned root view. The mapper and default component are set once in the static initializer and
 * shared by every call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and has BindingMapper build the binding registered for layoutId.
 */
public class DataBinder {

    private static BindingMapper mapper;

    private static DataBindingComponent defaultComponent;

    static {
        mapper = new BindingMapper();
        // The default component stays null, so the shorter inflate overload passes null through to
        // the mapper.
        defaultComponent = null;
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewBinding> T inflate(
            LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    public static <T extends ViewBinding> T inflate(
            LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
            DataBindingComponent bindingComponent) {
        // Only with a parent and attachToParent true do the inflated views land inside the parent;
        // LayoutInflater then returns the parent rather than the layout root, so the children must
        // be located by index.
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View rootView = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren ? bindChildren(bindingComponent, parent, startChildren, layoutId) :
                bindView(bindingComponent, rootView, layoutId);
    }

    static <T extends ViewBinding> T bindViews(DataBindingComponent bindingComponent,
                                                View[] views, int layoutId) {
        return (T) mapper.bind(bindingComponent, views, layoutId);

    }


    static <T extends ViewBinding> T bindView(DataBindingComponent bindingComponent,
                                               View view, int layoutId) {
        return (T) mapper.bind(bindingComponent, view, layoutId);

    }

    public static <T extends ViewBinding> T getBinding(View view) {
        // Looks up a binding already associated with the view; the cast to T is unchecked.
        return (T) ViewBinding.fromView(view);
    }


    private static <T extends ViewBinding> T bindChildren(DataBindingComponent bindingComponent,
                                                           ViewGroup parent, int startChildren, int layoutId) {
        final int endChildren = parent.getChildCount();
        // Example: the parent had 3 children and inflation added 2, so childrenAdded is 2 and the
        // children at indices 3 and 4 are bound together.
        final int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            // A single new child is the last one, at endChildren - 1.
            return bindView(bindingComponent, parent.getChildAt(endChildren - 1), layoutId);
        } else {
            final View[] childViews = new View[childrenAdded];
            for (int i = 0; i < childrenAdded; i++) {
                childViews[i] = parent.getChildAt(i + startChildren);
            }
            return bindViews(bindingComponent, childViews, layoutId);
        }
    }
}
