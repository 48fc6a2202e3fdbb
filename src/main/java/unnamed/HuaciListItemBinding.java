/*
 * Binds one list row for a NewsItem4 to its title, time, tag and footer views, with a
 * FavoritesTabController tag handler and a ReceiverTarget presenter as extra inputs. Setters and
 * observed field changes set bits in mDirtyFlags, and executeBindings redraws only the views whose
 * masks overlap the cleared snapshot. Tags are bound through FavoritesTabController.bindItemTags.
 * A click on the row root goes to _internalCallbackOnClick, which opens the current item through
 * the tag handler. inflate and bind create the binding, and bind checks the root's tag first.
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

public class HuaciListItemBinding extends ViewBinding implements OnClickListener.Listener {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final YdTextView moreText;
    private final YdLinearLayout rootLayout;
    private final YdTextView subtitleText;
    private final YdTextView titleText;
    private final TagsFlowLayout tagFlowLayout;
    private final View.OnClickListener rootClickListener;
    private final YdView divider;
    private final YdLinearLayout footer;
    private ReceiverTarget presenter;
    private NewsItem4 item;
    private FavoritesTabController tagHandler;
    /**
     * Bit map: 0x1 tag handler, 0x2 item replaced, 0x4 presenter, 0x8 item field 34, 0x10 field 9,
     * 0x20 field 39, 0x40 field 29, 0x80 full invalidation, which every mask includes.
     */
    private long mDirtyFlags = -1L;
    public HuaciListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: the tag handler is slot 0 and the item is slot 1.
        super(bindingComponent, root, 2);
        // The view indices here do not follow the field order; for example, the more text is index
        // 6 and the title is index 1.
        final Object[] bindings = ViewBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.moreText = (com.wellatro.nightmode.widget.YdTextView) bindings[6];
        this.moreText.setTag(null);
        this.rootLayout = (com.wellatro.nightmode.widget.YdLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (com.wellatro.nightmode.widget.YdTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (com.wellatro.nightmode.widget.YdTextView) bindings[1];
        this.titleText.setTag(null);
        this.tagFlowLayout = (com.wellatro.news.favorite.utils.TagsFlowLayout) bindings[5];
        this.tagFlowLayout.setTag(null);
        this.divider = (com.wellatro.nightmode.widget.YdView) bindings[3];
        this.divider.setTag(null);
        this.footer = (com.wellatro.nightmode.widget.YdLinearLayout) bindings[4];
        this.footer.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickListener = new OnClickListener(this, 1);
        // The row click listener is built with this binding as its target and id 1 just before
        // this first full invalidation. It is attached only when 0x80 is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits; this is enough because 0x80 satisfies every mask.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setPresenter(ReceiverTarget presenter) {
        // The presenter is not observed; it reaches the views only through bindItemTags (mask
        // 0x87).
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setTagHandler(FavoritesTabController tagHandler) {
        // Changes inside the tag handler then mark 0x1, which reruns bindItemTags.
        updateRegistration(0, tagHandler);
        this.tagHandler = tagHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(NewsItem4 item) {
        // Replacing the item (0x2) refreshes every item-derived view, because 0x2 is in masks
        // 0xa2, 0x8a, 0x92, 0xc2 and 0x87.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTagHandler((FavoritesTabController) object, fieldId);
            case 1:
                return onChangeItem((NewsItem4) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTagHandler(FavoritesTabController object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(NewsItem4 object, int fieldId) {
        // Each numbered field maps to one bit. 34 redraws the title, 9 the time, 39 the tag
        // visibility and 29 the more text. None of them reruns bindItemTags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Take and reset under the lock so changes made during binding schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiverTarget presenter = this.presenter;
        SpannableStringBuilder itemUnderlinedHighlightedTitle;

        FavoritesTabController tagHandler = this.tagHandler;
        NewsItem4 item = this.item;
        int itemHasTagsVisibleGone;
        String itemFooterMoreText;
        String itemPublishTimeFormat;

        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xa2L) != 0) {
                boolean itemHasTags;
                if (item != null) {
                    itemHasTags = item.hasTags();
                } else {
                    itemHasTags = false;
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (itemHasTags) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Example: setItem with an item whose hasTags is false. The snapshot holds 0x2,
                // which meets 0xa2, so the divider, footer and tag flow all become GONE. A null
                // item gives the same result.
                itemHasTagsVisibleGone = itemHasTags ? View.VISIBLE : View.GONE;
            } else {
                itemHasTagsVisibleGone = 0;
            }
            // The title and time are read only when their bits are set and the item is non-null,
            // else null.
            itemUnderlinedHighlightedTitle = (dirtyFlags & 0x8aL) != 0 && item != null ? item.buildUnderlinedHighlightedTitle() : null;
            itemPublishTimeFormat = (dirtyFlags & 0x92L) != 0 && item != null ? item.getFormattedCreateTime() : null;
            // joinTags feeds the footer's more text.
            itemFooterMoreText = (dirtyFlags & 0xc2L) != 0 && item != null ? item.joinTags() : null;
        } else {
            itemPublishTimeFormat = null;
            itemUnderlinedHighlightedTitle = null;
            itemFooterMoreText = null;
            itemHasTagsVisibleGone = 0;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Re-attached only on full invalidation; ordinary updates leave the existing listener
            // in place.
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemUnderlinedHighlightedTitle);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemPublishTimeFormat);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.divider.setVisibility(itemHasTagsVisibleGone);
            this.footer.setVisibility(itemHasTagsVisibleGone);
            this.tagFlowLayout.setVisibility(itemHasTagsVisibleGone);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // Skipped for field-only item changes such as 0x20, so a hasTags change alone toggles
            // the visibility without rebinding the tags.
            FavoritesTabController.bindItemTags(this.tagFlowLayout, item, tagHandler, presenter);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.moreText, itemFooterMoreText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the fields at click time, not the last bound values, so a handler or item set
        // after the last pass is used.
        FavoritesTabController tagHandler = this.tagHandler;
        NewsItem4 item = this.item;
        boolean tagHandlerJavaLangObjectNull = false;

        tagHandlerJavaLangObjectNull = (tagHandler) != (null);
        // With no tag handler the click does nothing; a null item is still passed to openItem.
        if (tagHandlerJavaLangObjectNull) {
            tagHandler.openItem(item);
        }
    }

    public static HuaciListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBinder.
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }

    public static HuaciListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout_s_f_list_huaci and casts the result; the cast assumes that layout maps
        // to this class.
        return (HuaciListItemBinding) DataBinder.inflate(inflater, R.layout.layout_s_f_list_huaci, root, attachToRoot, bindingComponent);
    }

    public static HuaciListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag string, or a RuntimeException is thrown
        // before any view is mapped.
        if (!"layout/layout_s_f_list_huaci_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HuaciListItemBinding(bindingComponent, view);
    }
}
