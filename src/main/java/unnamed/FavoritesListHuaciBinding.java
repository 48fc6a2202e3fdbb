/*
 * Binds one favorites list row for an item that can be selected in an edit mode: an underlined
 * title, the create time, the joined tags, a tag flow layout, a long-click hook and a thumbnail
 * that acts as a selection mark. setHandler and setItem register their objects for change events,
 * and setPresenter only stores its object. Each setter and each observed property id sets a bit in
 * dirtyFlags. executeBindings takes a snapshot of those bits and clears them, recomputes the
 * handler's edit mode and the item values whose masks overlap, and writes them to the eight cached
 * views. A root click asks the handler to toggle the item.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class FavoritesListHuaciBinding extends ViewBinding implements OnClickListener.Listener {
    private static final ViewBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final YdLinearLayout rootLayout;
    private final YdImageView thumbnailView;
    private final YdTextView titleView;
    private final YdTextView summaryView;
    private final YdView dividerView;
    private final YdLinearLayout tagsContainer;
    private final TagsFlowLayout tagsFlowLayout;
    private final YdTextView timeView;
    // variables
    private FavoritesActionPresenter handler;
    private FavoritesListPresenter presenter;
    private NewsItem4 item;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Bit layout: 0x1 handler, 0x2 item, 0x4 presenter, 0x8 handler property 10 (edit mode). Item
     * property ids 25, 33, 9, 39 and 29 map to 0x10, 0x20, 0x40, 0x80 and 0x100, and 0x200 is a
     * full invalidation.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public FavoritesListHuaciBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Eight views are mapped in order 0 to 7, and each cast must match the layout's widget at
        // that index.
        final Object[] bindings = ViewBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (YdLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (YdImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.titleView = (YdTextView) bindings[2];
        this.titleView.setTag(null);
        this.summaryView = (YdTextView) bindings[3];
        this.summaryView.setTag(null);
        this.dividerView = (YdView) bindings[4];
        this.dividerView.setTag(null);
        this.tagsContainer = (YdLinearLayout) bindings[5];
        this.tagsContainer.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[6];
        this.tagsFlowLayout.setTag(null);
        this.timeView = (YdTextView) bindings[7];
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x200, which every mask below includes, so the next pass refreshes all
                // views and attaches the click listener.
                dirtyFlags = 0x200L;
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

    public void setPresenter(FavoritesListPresenter presenter) {
        // Not registered for change events, so bit 0x4 is set only here. The presenter feeds only
        // the bindTags call.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setHandler(FavoritesActionPresenter handler) {
        // Slot 0 routes the handler's property events to onChangeHandler, where id 10 can refresh
        // edit-mode visibility without a new handler being set.
        updateRegistration(0, handler);
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(NewsItem4 item) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeHandler((FavoritesActionPresenter) object, fieldId);
            case 1 :
                return onChangeItem((NewsItem4) object, fieldId);
        }
        return false;
    }
    // maps the handler's changed property ids to dirty flags
    private boolean onChangeHandler(FavoritesActionPresenter Handler, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // Id 10 sets 0x8, which sits only in mask 0x209, so only the thumbnail's edit-mode
            // visibility is recomputed.
            case 10 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    // maps the item's changed property ids to dirty flags
    private boolean onChangeItem(NewsItem4 Item, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            // Id 25 sets 0x10, which belongs to mask 0x213 and so refreshes the selected-state
            // drawable on the thumbnail.
            case 25 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
            case 33 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 9 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
            case 39 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
            case 29 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x100L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemFormattedCreateTime = null;
        final FavoritesListPresenter presenter = this.presenter;
        final FavoritesActionPresenter handler = this.handler;
        int handlerViewVisibility = 0;
        boolean itemSelected = false;
        Drawable handlerBackground = null;
        final NewsItem4 item = this.item;
        SpannableStringBuilder itemUnderlinedTitle = null;
        int tagsContainerViewVisibility = 0;
        String itemTags = null;

        // The second test is the stricter one: 0x209 is a subset of 0x20f. Edit mode is reread on
        // invalidation, on a handler change, or on handler property 10. A null handler counts as
        // not in edit mode, so the thumbnail is GONE.
        if ((dirtyFlags & 0x20fL) != 0 && (dirtyFlags & 0x209L) != 0) {

                // read handler != null ? handler.isEditMode() : false
                boolean handlerEditMode = ((handler != null) ? (handler.isEditMode()) : false);
            if((dirtyFlags & 0x209L) != 0) {
                if(handlerEditMode) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read handler != null ? handler.isEditMode() : false ? View.VISIBLE : View.GONE
                handlerViewVisibility = ((handlerEditMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3f7L) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                    // read item != null ? item.hasTags() : false
                    boolean itemHasTags = ((item != null) ? (item.hasTags()) : false);
                if((dirtyFlags & 0x282L) != 0) {
                    if(itemHasTags) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read item != null ? item.hasTags() : false ? View.VISIBLE : View.GONE
                    tagsContainerViewVisibility = ((itemHasTags) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x213L) != 0) {
                    // read item != null ? item.isSelected() : false
                    itemSelected = ((item != null) ? (item.isSelected()) : false);
                if((dirtyFlags & 0x213L) != 0) {
                    if(itemSelected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    // read item != null ? item.getFormattedCreateTime() : null
                    itemFormattedCreateTime = ((item != null) ? (item.getFormattedCreateTime()) : (null));
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    // read item != null ? item.joinTags() : null
                    itemTags = ((item != null) ? (item.joinTags()) : (null));
            }
            if ((dirtyFlags & 0x222L) != 0) {

                    // read item != null ? item.buildUnderlinedTitle() : null
                    itemUnderlinedTitle = ((item != null) ? (item.buildUnderlinedTitle()) : (null));
            }
        }
        // Bit 0x2000 is set only by the selected branch above in this same pass. Example: a new
        // selected item sets 0x2, 0x213 matches, itemSelected is true, 0x2000 is added, and the
        // handler's background is read. When the item is not selected, handlerBackground stays
        // null and is not used.
        if ((dirtyFlags & 0x2000L) != 0) {

                // read handler != null ? handler.getBackground() : null
                handlerBackground = ((handler != null) ? (handler.getBackground()) : (null));
        }
        if ((dirtyFlags & 0x200L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // Mask 0x203 rebinds the long-click hook when the handler or item is replaced, or on
            // invalidation, but not on item property changes.
            FavoritesActionPresenter.bindLongClick(this.rootLayout, item, handler);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.thumbnailView.setVisibility(handlerViewVisibility);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            // A selected item shows the handler's background drawable, and an unselected item
            // shows the favorite_select resource. With a null handler, a selected item gets a null
            // drawable.
            ImageBindingAdapter.setImageDrawable(this.thumbnailView, ((itemSelected) ? (handlerBackground) : (getDrawableFromResource(R.drawable.favorite_select))));
        }
        if ((dirtyFlags & 0x222L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemUnderlinedTitle);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            TextViewBindingAdapter.setText(this.summaryView, itemFormattedCreateTime);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.dividerView.setVisibility(tagsContainerViewVisibility);
            this.tagsContainer.setVisibility(tagsContainerViewVisibility);
            this.tagsFlowLayout.setVisibility(tagsContainerViewVisibility);
        }
        if ((dirtyFlags & 0x207L) != 0) {
            // The presenter is passed along with the handler, so replacing any one of the three
            // objects rebinds the tags.
            FavoritesActionPresenter.bindTags(this.tagsFlowLayout, item, handler, presenter);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, itemTags);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        final FavoritesActionPresenter handler = this.handler;
        final NewsItem4 item = this.item;
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        // A null handler makes the click a no-op. Otherwise toggleItem receives the item, even
        // when it is null.
        if(handlerJavaLangObjectNull) {



            handler.toggleItem(item);
        }
    }
    public static FavoritesListHuaciBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }
    public static FavoritesListHuaciBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FavoritesListHuaciBinding) DataBinder.inflate(inflater, R.layout.layout_favorites_list_huaci, root, attachToRoot, bindingComponent);
    }
    public static FavoritesListHuaciBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this layout's string, including an untagged
        // view.
        if (!"layout/layout_favorites_list_huaci_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoritesListHuaciBinding(bindingComponent, view);
    }
}
