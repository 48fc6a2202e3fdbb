package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * Base of the layout bindings (the *Binding classes): finds a layout's bound views by their
 * "binding_N" tags (the root's "layout/name_0") or by id, watches the models a binding is given
 * and rebinds when one of them changes a property the binding shows.
 */
public abstract class ViewBinding extends BaseModel {

    /** Layouts included in a binding's layout; none of the bindings has one. */
    public static class IncludedLayouts {
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View root;
    private final Object[] registered;
    private final PropertyChangedCallback[] callbacks;
    private boolean rebindPosted;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            rebindPosted = false;
            executePendingBindings();
        }
    };

    protected ViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent;
        this.root = root;
        this.registered = new Object[localFieldCount];
        this.callbacks = new PropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /** The binding that a bound layout's root keeps, or null. */
    public static ViewBinding fromView(View view) {
        Object binding = view != null ? view.getTag(R.id.dataBinding) : null;
        return binding instanceof ViewBinding ? (ViewBinding) binding : null;
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** A model in slot localFieldId changed property fieldId; true when a view shows it. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** The views are brought up to date on the main thread's next turn. */
    protected void requestRebind() {
        if (!rebindPosted) {
            rebindPosted = true;
            MAIN.post(rebind);
        }
    }

    /**
     * Watches the model in the slot (one that tells of its changes, a BaseModel); the model there
     * before is no longer heard and lets go of its callback.
     */
    protected boolean updateRegistration(final int localFieldId, final Object observable) {
        if (registered[localFieldId] == observable) {
            return false;
        }
        Object before = registered[localFieldId];
        registered[localFieldId] = observable;
        if (before instanceof BaseModel) {
            ((BaseModel) before).removeOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        if (observable instanceof BaseModel) {
            callbacks[localFieldId] = new PropertyChangedCallback() {
                @Override
                public void onChanged(PropertyObservable sender, int propertyId) {
                    if (registered[localFieldId] == sender && onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            ((BaseModel) observable).addOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        return true;
    }

    protected Drawable getDrawableFromResource(int id) {
        return root.getResources().getDrawable(id);
    }

    /**
     * The bound views of a layout, by index: a view tagged "binding_N" (the root "layout/..._0")
     * goes to N, a view whose id is in viewsWithIds to the index given there.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (text.startsWith("layout/") && text.endsWith("_0")) {
                index = 0;
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
