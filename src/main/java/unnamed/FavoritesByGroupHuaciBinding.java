/*
 * Binds one favorites row to its views: an underlined title, the formatted create time, a joined
 * tags string, a tag flow layout and a root click that opens the item. The three setters store a
 * handler, a callback and an item, and each ORs its own bit into dirtyFlags. onFieldChange maps
 * property ids fired by the observed handler and item to further bits. executeBindings then takes
 * a snapshot of the bits, clears them, recomputes only the values whose mask overlaps the
 * snapshot, and writes them to the cached views. Setters, change callbacks and executeBindings all
 * share dirtyFlags, so every access to it holds the instance lock.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class FavoritesByGroupHuaciBinding extends ViewBinding implements OnClickListener.Listener {
    private static final ViewBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final YdLinearLayout rootLayout;
    private final YdTextView titleView;
    private final YdTextView sourceView;
    private final YdView dividerView;
    private final YdLinearLayout tagsContainer;
    private final TagsFlowLayout tagsFlowLayout;
    private final YdTextView timeView;
    // variables
    private TagsBinder handler;
    private FavoritesCallback callback;
    private NewsItem4 item;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Bit layout: 0x1 is the handler, replaced or changed; 0x2 is the item, replaced or changed;
     * 0x4 is the callback set; 0x8, 0x10, 0x20 and 0x40 are item property ids 33, 9, 39 and 29;
     * 0x80 is a full invalidation. The constructor's call to invalidateAll overwrites the all-ones
     * start value.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public FavoritesByGroupHuaciBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two local field ids, 0 and 1, that setHandler and setItem register and
        // that onFieldChange switches on.
        super(bindingComponent, root, 2);
        // The tree must hold exactly seven mapped views, at indexes 0 to 6, with the widget types
        // cast below. Each view's tag is cleared once it has been taken.
        final Object[] bindings = ViewBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (YdLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (YdTextView) bindings[1];
        this.titleView.setTag(null);
        this.sourceView = (YdTextView) bindings[2];
        this.sourceView.setTag(null);
        this.dividerView = (YdView) bindings[3];
        this.dividerView.setTag(null);
        this.tagsContainer = (YdLinearLayout) bindings[4];
        this.tagsContainer.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[5];
        this.tagsFlowLayout.setTag(null);
        this.timeView = (YdTextView) bindings[6];
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, replacing any pending bits with 0x80. Every mask
                // tested in executeBindings includes 0x80, so every view group is refreshed.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setCallback(FavoritesCallback callback) {
        // The callback is never passed to updateRegistration, so only this setter can set bit 0x4,
        // and that bit feeds only the bindTags call.
        this.callback = callback;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setHandler(TagsBinder handler) {
        // Slot 0 matches the localFieldId 0 branch of onFieldChange, so change events from the new
        // handler arrive in onChangeHandler.
        updateRegistration(0, handler);
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(NewsItem4 item) {
        // Slot 1 sends the item's change events to onChangeItem. Bit 0x2 is part of every
        // item-dependent mask, so replacing the item refreshes all of its views.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when a known slot and property id set a dirty bit. Any other id is
        // ignored and marks nothing for redraw.
        switch (localFieldId) {
            case 0 :
                return onChangeHandler((TagsBinder) object, fieldId);
            case 1 :
                return onChangeItem((NewsItem4) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHandler(TagsBinder Handler, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    // maps the item's changed property ids to dirty flags
    private boolean onChangeItem(NewsItem4 Item, int fieldId) {
        switch (fieldId) {
            // Id 0 is treated like replacing the whole item: it sets the same 0x2 bit, so every
            // item-derived view is refreshed.
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 33 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 9 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 39 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 29 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The field is copied and zeroed under the lock. Changes that arrive while views are
            // being written set bits on the field again and are handled on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewVisibility = 0;
        String itemFormattedCreateTime = null;
        final FavoritesCallback callback = this.callback;
        SpannableStringBuilder itemUnderlinedTitle = null;
        String itemTags = null;
        final TagsBinder handler = this.handler;
        final NewsItem4 item = this.item;

        if ((dirtyFlags & 0xffL) != 0) {
            // Example: property 39 changes and sets 0x20. Since 0x20 & 0xa2 is nonzero, hasTags is
            // read again, while the 0x92, 0xc2 and 0x8a groups are skipped. A null item counts as
            // having no tags, which sets the divider and both tag views to GONE.
            if ((dirtyFlags & 0xa2L) != 0) {
                    // read item != null ? item.hasTags() : false
                    boolean itemHasTags = ((item != null) ? (item.hasTags()) : false);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(itemHasTags) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read item != null ? item.hasTags() : false ? View.VISIBLE : View.GONE
                    viewVisibility = ((itemHasTags) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    // read item != null ? item.getFormattedCreateTime() : null
                    itemFormattedCreateTime = ((item != null) ? (item.getFormattedCreateTime()) : (null));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read item != null ? item.joinTags() : null
                    itemTags = ((item != null) ? (item.joinTags()) : (null));
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    // read item != null ? item.buildUnderlinedTitle() : null
                    itemUnderlinedTitle = ((item != null) ? (item.buildUnderlinedTitle()) : (null));
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemUnderlinedTitle);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // sourceView receives the formatted create time. timeView, further down, receives the
            // joined tags string.
            TextViewBindingAdapter.setText(this.sourceView, itemFormattedCreateTime);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.dividerView.setVisibility(viewVisibility);
            this.tagsContainer.setVisibility(viewVisibility);
            this.tagsFlowLayout.setVisibility(viewVisibility);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // Mask 0x87 fires when the handler, item or callback is replaced, or on full
            // invalidation. It does not fire on the item property bits, so a change that sets only
            // 0x20 or 0x40 does not reach this call.
            TagsBinder.bindTags(this.tagsFlowLayout, item, handler, callback);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, itemTags);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final TagsBinder handler = this.handler;
        final NewsItem4 item = this.item;
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        // A null handler makes the click a no-op. The item is passed to openItem even when it is
        // null.
        if(handlerJavaLangObjectNull) {



            handler.openItem(item);
        }
    }
    public static FavoritesByGroupHuaciBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }
    public static FavoritesByGroupHuaciBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FavoritesByGroupHuaciBinding) DataBinder.inflate(inflater, R.layout.layout_favorites_by_group_huaci, root, attachToRoot, bindingComponent);
    }
    public static FavoritesByGroupHuaciBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout's string, including an untagged view, is
        // rejected before the binding is built.
        if (!"layout/layout_favorites_by_group_huaci_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoritesByGroupHuaciBinding(bindingComponent, view);
    }
}
