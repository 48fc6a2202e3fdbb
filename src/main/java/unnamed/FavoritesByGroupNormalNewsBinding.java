/*
 * Binds one favorites row for a normal news item: the title, a tag area, the joined tags, the
 * formatted create time, an optional network image, and video, audio, gallery and beauty
 * indicators, plus a root click that opens the item. setHandler, setCallback and setItem store
 * their objects and set dirty bits. The observed handler and item report property ids through
 * onFieldChange, and each id maps to one bit. executeBindings copies and clears the bits under the
 * lock, recomputes only the values whose masks overlap them, and writes those values to the
 * thirteen cached views. Every item-dependent mask includes both the item bit 0x2 and the
 * invalidation bit 0x4000, so a new item or a full invalidation refreshes everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class FavoritesByGroupNormalNewsBinding extends ViewBinding implements OnClickListener.Listener {
    private static final ViewBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final YdLinearLayout rootLayout;
    private final YdTextView titleView;
    private final YdLinearLayout tagsContainer;
    private final TagsFlowLayout tagsFlowLayout;
    private final YdTextView subtitleView;
    private final YdTextView summaryView;
    private final YdFrameLayout imageFrame;
    private final YdNetworkImageView imageView;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final YdTextView sourceView;
    private final ImageView checkIcon;
    private final YdView dividerView;
    // variables
    private FavoritesCallback callback;
    private TagsBinder handler;
    private NewsItem4 item;
    // listeners
    private final View.OnClickListener clickListener;
    /**
     * Bit layout: 0x1 handler, 0x2 item, 0x4 callback. Then, one bit per item property id: 0x8 for
     * 32 (title), 0x10 for 9 (create time), 0x20 for 19 (image missing), 0x40 for 18 (image), 0x80
     * for 37 (video), 0x100 for 2 (audio), 0x200 for 16 (gallery), 0x400 for 17 (gallery count),
     * 0x800 for 4 (beauty), 0x1000 for 39 (has tags) and 0x2000 for 29 (joined tags). 0x4000 is a
     * full invalidation.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public FavoritesByGroupNormalNewsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Thirteen views are mapped, and their indexes do not follow field order: tagsContainer,
        // tagsFlowLayout and subtitleView sit at 10 to 12, after the divider at 9. Changing the
        // layout means keeping these indexes and casts consistent.
        final Object[] bindings = ViewBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS);
        this.rootLayout = (YdLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (YdTextView) bindings[1];
        this.titleView.setTag(null);
        this.tagsContainer = (YdLinearLayout) bindings[10];
        this.tagsContainer.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[11];
        this.tagsFlowLayout.setTag(null);
        this.subtitleView = (YdTextView) bindings[12];
        this.subtitleView.setTag(null);
        this.summaryView = (YdTextView) bindings[2];
        this.summaryView.setTag(null);
        this.imageFrame = (YdFrameLayout) bindings[3];
        this.imageFrame.setTag(null);
        this.imageView = (YdNetworkImageView) bindings[4];
        this.imageView.setTag(null);
        this.leftIcon = (ImageView) bindings[5];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[6];
        this.rightIcon.setTag(null);
        this.sourceView = (YdTextView) bindings[7];
        this.sourceView.setTag(null);
        this.checkIcon = (ImageView) bindings[8];
        this.checkIcon.setTag(null);
        this.dividerView = (YdView) bindings[9];
        this.dividerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Replaces any partial bits with 0x4000. Every mask in executeBindings contains
                // that bit, so the next pass recomputes every view.
                dirtyFlags = 0x4000L;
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
        // The callback is not registered for change events. Only this setter marks bit 0x4, which
        // affects only the bindTags call.
        this.callback = callback;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setHandler(TagsBinder handler) {
        // Registration slot 0 pairs with the localFieldId 0 case in onFieldChange. Swapping the
        // slot numbers would send handler events to onChangeItem.
        updateRegistration(0, handler);
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(NewsItem4 item) {
        // Slot 1 makes the new item's property events reach onChangeItem. Bit 0x2 then forces
        // every item-derived value to be recomputed.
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
        // Unknown slots fall through and return false, so no bit is set and no rebind follows from
        // that event.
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
            // Id 0 sets the same bit as replacing the item, which refreshes every item-derived
            // view at once.
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            case 32 :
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
            case 19 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x20L;
                    }
                    return true;
                }
            case 18 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x40L;
                    }
                    return true;
                }
            case 37 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x80L;
                    }
                    return true;
                }
            case 2 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x100L;
                    }
                    return true;
                }
            case 16 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x200L;
                    }
                    return true;
                }
            case 17 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x400L;
                    }
                    return true;
                }
            case 4 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x800L;
                    }
                    return true;
                }
            case 39 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1000L;
                    }
                    return true;
                }
            case 29 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2000L;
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
            // Taking the snapshot and clearing the field in one locked step means a change made
            // during the view updates is kept in the field for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FavoritesCallback callback = this.callback;
        int checkIconViewVisibility = 0;
        String itemFormattedCreateTime = null;
        int rightIconViewVisibility = 0;
        final TagsBinder handler = this.handler;
        int sourceViewViewVisibility = 0;
        String itemImage = null;
        int tagsContainerViewVisibility = 0;
        final NewsItem4 item = this.item;
        String itemGalleryCountText = null;
        int imageFrameViewVisibility = 0;
        String itemTags = null;
        String itemTitle = null;
        int leftIconViewVisibility = 0;

        // 0x7fff covers all fifteen input bits. When the snapshot is zero, every read below is
        // skipped and no view is touched.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // A null item is treated as having no tags. The tags container, the flow layout and
            // the divider all become GONE together.
            if ((dirtyFlags & 0x5002L) != 0) {
                    // read item != null ? item.hasTags() : false
                    boolean itemHasTags = ((item != null) ? (item.hasTags()) : false);
                if((dirtyFlags & 0x5002L) != 0) {
                    if(itemHasTags) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read item != null ? item.hasTags() : false ? View.VISIBLE : View.GONE
                    tagsContainerViewVisibility = ((itemHasTags) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: the item fires id 2, onChangeItem sets 0x100, and 0x100 & 0x4102 is
            // nonzero. So isAudio alone is read again and only rightIcon's visibility changes,
            // since no other mask contains 0x100.
            if ((dirtyFlags & 0x4102L) != 0) {
                    // read item != null ? item.isAudio() : false
                    boolean itemIsAudio = ((item != null) ? (item.isAudio()) : false);
                if((dirtyFlags & 0x4102L) != 0) {
                    if(itemIsAudio) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read item != null ? item.isAudio() : false ? View.VISIBLE : View.GONE
                    rightIconViewVisibility = ((itemIsAudio) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The formatted create time goes to summaryView, not sourceView.
            if ((dirtyFlags & 0x4012L) != 0) {

                    // read item != null ? item.getFormattedCreateTime() : null
                    itemFormattedCreateTime = ((item != null) ? (item.getFormattedCreateTime()) : (null));
            }
            // Video drives leftIcon and audio drives rightIcon. With a null item, both read false
            // and both icons are GONE.
            if ((dirtyFlags & 0x4082L) != 0) {
                    // read item != null ? item.isVideo() : false
                    boolean itemIsVideo = ((item != null) ? (item.isVideo()) : false);
                if((dirtyFlags & 0x4082L) != 0) {
                    if(itemIsVideo) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read item != null ? item.isVideo() : false ? View.VISIBLE : View.GONE
                    leftIconViewVisibility = ((itemIsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isBeauty controls checkIcon. It is VISIBLE only when the item reports true.
            if ((dirtyFlags & 0x4802L) != 0) {
                    // read item != null ? item.isBeauty() : false
                    boolean itemIsBeauty = ((item != null) ? (item.isBeauty()) : false);
                if((dirtyFlags & 0x4802L) != 0) {
                    if(itemIsBeauty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read item != null ? item.isBeauty() : false ? View.VISIBLE : View.GONE
                    checkIconViewVisibility = ((itemIsBeauty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The joined tags string is written to subtitleView. This group is refreshed by id 29,
            // through bit 0x2000.
            if ((dirtyFlags & 0x6002L) != 0) {

                    // read item != null ? item.joinTags() : null
                    itemTags = ((item != null) ? (item.joinTags()) : (null));
            }
            if ((dirtyFlags & 0x4402L) != 0) {

                    // read item != null ? item.getGalleryCountText() : null
                    itemGalleryCountText = ((item != null) ? (item.getGalleryCountText()) : (null));
            }
            // The mapping is inverted here: a missing image hides the whole image frame and a
            // present one shows it. A null item reads as not missing, so the frame stays VISIBLE.
            if ((dirtyFlags & 0x4022L) != 0) {
                    // read item != null ? item.isImageMissing() : false
                    boolean itemIsImageMissing = ((item != null) ? (item.isImageMissing()) : false);
                if((dirtyFlags & 0x4022L) != 0) {
                    if(itemIsImageMissing) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read item != null ? item.isImageMissing() : false ? View.GONE : View.VISIBLE
                    imageFrameViewVisibility = ((itemIsImageMissing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Mask 0x400a reacts to id 32 (0x8) as well as to replacing the item or invalidating.
            if ((dirtyFlags & 0x400aL) != 0) {

                    // read item != null ? item.getTitle() : null
                    itemTitle = ((item != null) ? (item.getTitle()) : (null));
            }
            // isGallery sets sourceView's visibility. The separate 0x4402 group writes the gallery
            // count text into that same view.
            if ((dirtyFlags & 0x4202L) != 0) {
                    // read item != null ? item.isGallery() : false
                    boolean itemIsGallery = ((item != null) ? (item.isGallery()) : false);
                if((dirtyFlags & 0x4202L) != 0) {
                    if(itemIsGallery) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read item != null ? item.isGallery() : false ? View.VISIBLE : View.GONE
                    sourceViewViewVisibility = ((itemIsGallery) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The image URL or key from getImage is passed to NewsItem4.loadImage below, and may
            // be null when there is no item.
            if ((dirtyFlags & 0x4042L) != 0) {

                    // read item != null ? item.getImage() : null
                    itemImage = ((item != null) ? (item.getImage()) : (null));
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x400aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            this.tagsContainer.setVisibility(tagsContainerViewVisibility);
            this.tagsFlowLayout.setVisibility(tagsContainerViewVisibility);
            this.dividerView.setVisibility(tagsContainerViewVisibility);
        }
        // Mask 0x4007 covers the handler, item and callback bits plus invalidation. Item property
        // bits such as 0x1000 or 0x2000 do not rebind the flow layout here.
        if ((dirtyFlags & 0x4007L) != 0) {
            TagsBinder.bindTags(this.tagsFlowLayout, item, handler, callback);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, itemTags);
        }
        if ((dirtyFlags & 0x4012L) != 0) {
            TextViewBindingAdapter.setText(this.summaryView, itemFormattedCreateTime);
        }
        if ((dirtyFlags & 0x4022L) != 0) {
            this.imageFrame.setVisibility(imageFrameViewVisibility);
        }
        if ((dirtyFlags & 0x4042L) != 0) {
            NewsItem4.loadImage(this.imageView, itemImage);
        }
        if ((dirtyFlags & 0x4082L) != 0) {
            this.leftIcon.setVisibility(leftIconViewVisibility);
        }
        if ((dirtyFlags & 0x4102L) != 0) {
            this.rightIcon.setVisibility(rightIconViewVisibility);
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            // sourceView gets its visibility from isGallery and its text from getGalleryCountText.
            // The two groups update independently, so a change to id 16 alone leaves the text
            // untouched.
            this.sourceView.setVisibility(sourceViewViewVisibility);
        }
        if ((dirtyFlags & 0x4402L) != 0) {
            TextViewBindingAdapter.setText(this.sourceView, itemGalleryCountText);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            this.checkIcon.setVisibility(checkIconViewVisibility);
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
        // A null handler turns the click into a no-op. A null item is still passed to openItem.
        if(handlerJavaLangObjectNull) {



            handler.openItem(item);
        }
    }
    public static FavoritesByGroupNormalNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }
    public static FavoritesByGroupNormalNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FavoritesByGroupNormalNewsBinding) DataBinder.inflate(inflater, R.layout.layout_favorites_by_group_normal_news, root, attachToRoot, bindingComponent);
    }
    public static FavoritesByGroupNormalNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must match this layout's string exactly; an untagged view also throws.
        if (!"layout/layout_favorites_by_group_normal_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoritesByGroupNormalNewsBinding(bindingComponent, view);
    }
}
