/*
 * Binds one row of the layout_s_f_list_normal_news layout to a FavoritesTabController, a NewsItem4
 * and a ReceiverTarget. Setters and NewsItem4 field callbacks each OR their own bit into
 * dirtyFlags. executeBindings snapshots and clears those bits, and computes each display value
 * from the item only when that value's own bit, the item-replaced bit or the full-rebind bit is
 * set. Visibilities come from the item's boolean checks, texts from its formatting methods, and
 * the tag flow and thumbnail go through static adapter methods. A tap on the row passes the
 * current item to the controller's openItem.
 */
package unnamed;

import android.text.SpannableStringBuilder;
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

public class ListNormalNewsBinding extends ViewBinding implements OnClickListener.Listener {
    private static final ViewBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final YdNetworkImageView thumbnail;
    private final YdTextView titleView;
    private final TagsFlowLayout tagsFlowLayout;
    private final ImageView iconFirst;
    private final ImageView iconSecond;
    private final ImageView iconThird;
    private final YdTextView commentView;
    private final YdTextView sourceView;
    private final YdTextView dateView;
    private final YdLinearLayout rootLayout;
    private final YdView divider;
    private final YdLinearLayout tagsContainer;
    private final YdFrameLayout imageFrame;
    private FavoritesTabController newsItem;
    private NewsItem4 itemData;
    private ReceiverTarget viewModel;
    /**
     * Bits: 1 is the controller, 2 the item replaced or changed as a whole, 4 the viewModel, 8
     * through 8192 item field ids 7, 9, 19, 18, 37, 2, 16, 17, 4, 39 and 29 in that order, and
     * 16384 a full rebind. Each item check is 16384 | 2 | that field's bit; for example, 16642 =
     * 16384 + 256 + 2 for the audio icon.
     */
    private long dirtyFlags = -1L;
    /**
     * The only click listener, created with key 1; the handler ignores the key.
     */
    private final View.OnClickListener mCallback0;

    public ListNormalNewsBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        // Maps the 13 views into an array by index; each cast below relies on that index holding
        // that view type.
        Object[] bindings = ViewBinding.mapBindings(component, root, 13, includes, sViewsWithIds);
        this.thumbnail = (YdNetworkImageView) bindings[4];
        this.thumbnail.setTag(null);
        this.titleView = (YdTextView) bindings[1];
        this.titleView.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[11];
        this.tagsFlowLayout.setTag(null);
        this.iconFirst = (ImageView) bindings[5];
        this.iconFirst.setTag(null);
        this.iconSecond = (ImageView) bindings[6];
        this.iconSecond.setTag(null);
        this.iconThird = (ImageView) bindings[8];
        this.iconThird.setTag(null);
        this.commentView = (YdTextView) bindings[2];
        this.commentView.setTag(null);
        this.sourceView = (YdTextView) bindings[12];
        this.sourceView.setTag(null);
        this.dateView = (YdTextView) bindings[7];
        this.dateView.setTag(null);
        this.rootLayout = (YdLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (YdView) bindings[9];
        this.divider.setTag(null);
        this.tagsContainer = (YdLinearLayout) bindings[10];
        this.tagsContainer.setTag(null);
        this.imageFrame = (YdFrameLayout) bindings[3];
        this.imageFrame.setTag(null);
        setRootTag(root);
        mCallback0 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    /**
     * Overwrites the bits with 16384, which every mask in executeBindings includes.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16384;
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

    /**
     * The viewModel is not registered for change events; a new instance sets bit 4, which only
     * mask 16391 contains, so only bindItemTags re-runs.
     */
    public void setViewModel(ReceiverTarget viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Registered in slot 0; bit 1 also reaches only bindItemTags, since every other output comes
     * from the item.
     */
    public void setNewsItem(FavoritesTabController newsItem) {
        updateRegistration(0, newsItem);
        this.newsItem = newsItem;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Registered in slot 1; bit 2 is in every item-derived mask, so a new item refreshes all
     * texts, icons, the image and the tags.
     */
    public void setItemData(NewsItem4 itemData) {
        updateRegistration(1, itemData);
        this.itemData = itemData;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNewsItem((FavoritesTabController) object, fieldId);
            case 1:
                return onChangeItemData((NewsItem4) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only whole-object changes (field id 0) of the controller are tracked; other ids cause no
     * rebind.
     */
    private boolean onChangeNewsItem(FavoritesTabController newsItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Each item field id sets its own bit, so one property change re-reads and re-applies only
     * that value. For example, field 9 sets 16, which only mask 16402 contains, so only
     * commentView's text is rewritten. Field 0 sets bit 2 and refreshes everything.
     */
    private boolean onChangeItemData(NewsItem4 itemData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            case 7:
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
            case 9:
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
            case 19:
                synchronized (this) {
                    dirtyFlags |= 32;
                }
                return true;
            case 18:
                synchronized (this) {
                    dirtyFlags |= 64;
                }
                return true;
            case 37:
                synchronized (this) {
                    dirtyFlags |= 128;
                }
                return true;
            case 2:
                synchronized (this) {
                    dirtyFlags |= 256;
                }
                return true;
            case 16:
                synchronized (this) {
                    dirtyFlags |= 512;
                }
                return true;
            case 17:
                synchronized (this) {
                    dirtyFlags |= 1024;
                }
                return true;
            case 4:
                synchronized (this) {
                    dirtyFlags |= 2048;
                }
                return true;
            case 39:
                synchronized (this) {
                    dirtyFlags |= 4096;
                }
                return true;
            case 29:
                synchronized (this) {
                    dirtyFlags |= 8192;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by a change during this pass survive for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavoritesTabController newsItemController = this.newsItem;
        NewsItem4 item = this.itemData;
        ReceiverTarget callback = this.viewModel;
        // Each value is computed under the same mask as the block that applies it, so these
        // starting values are never written to a view without being computed first.
        int tagsLayoutVisible = 0;
        String commentContent = null;
        String galleryCountText = null;
        SpannableStringBuilder title = null;
        String sourceTags = null;
        int imageMissing = 0;
        String imageUrl = null;
        int galleryCountVisible = 0;
        int showAudioIcon = 0;
        int showVideoIcon = 0;//视频icon
        int showBeautyIcon = 0;
        // With a null item, every boolean stays false and every string null: tagsContainer,
        // tagsFlowLayout, divider, dateView and the three icons become GONE, imageFrame stays
        // VISIBLE, and the texts are set to null.
        if ((32767 & dirtyFlags) != 0) {
            // 20482 = 16384 + 4096 + 2, so field 39 drives hasTags, which shows or hides
            // tagsContainer, tagsFlowLayout and divider together.
            if ((20482 & dirtyFlags) != 0) {
                boolean hasTags = false;
                if (item != null) {
                    hasTags = item.hasTags();
                }
                if ((20482 & dirtyFlags) != 0) {
                    if (hasTags) {
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
                if (hasTags) {
                    tagsLayoutVisible = View.VISIBLE;
                } else {
                    tagsLayoutVisible = View.GONE;
                }
            }
            if ((16642 & dirtyFlags) != 0) {
                boolean isAudio = false;
                if (item != null) {
                    isAudio = item.isAudio();
                }
                if ((16642 & dirtyFlags) != 0) {
                    if (isAudio) {
                        dirtyFlags |= 67108864;
                    } else {
                        dirtyFlags |= 33554432;
                    }
                }
                if (isAudio) {
                    showAudioIcon = View.VISIBLE;
                } else {
                    showAudioIcon = View.GONE;
                }
            }
            // Field 9 (bit 16) drives the formatted create time, which is shown in commentView.
            if ((16402 & dirtyFlags) != 0 && item != null) {
                commentContent = item.getFormattedCreateTime();
            }
            if ((16514 & dirtyFlags) != 0) {
                boolean isVideo = false;
                if (item != null) {
                    isVideo = item.isVideo();
                }
                if ((16514 & dirtyFlags) != 0) {
                    if (isVideo) {
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 2097152;
                    }
                }
                if (isVideo) {
                    showVideoIcon = View.VISIBLE;
                } else {
                    showVideoIcon = View.GONE;
                }
            }
            if ((18434 & dirtyFlags) != 0) {
                boolean isBeauty = false;
                if (item != null) {
                    isBeauty = item.isBeauty();
                }
                if ((18434 & dirtyFlags) != 0) {
                    if (isBeauty) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                if (isBeauty) {
                    showBeautyIcon = View.VISIBLE;
                } else {
                    showBeautyIcon = View.GONE;
                }
            }
            // Field 7 (bit 8) drives the highlighted title, a SpannableStringBuilder set on
            // titleView.
            if (!((16394 & dirtyFlags) == 0 || item == null)) {
                title = item.buildHighlightedTitle();
            }
            // 24578 = 16384 + 8192 + 2: field 29 drives the joined tag text placed in sourceView.
            if (!((24578 & dirtyFlags) == 0 || item == null)) {
                sourceTags = item.joinTags();
            }
            if (!((17410 & dirtyFlags) == 0 || item == null)) {
                galleryCountText = item.getGalleryCountText();
            }
            if (!((16450 & dirtyFlags) == 0 || item == null)) {
                imageUrl = item.getImage();
            }
            // Field 19 (bit 32): a missing image hides the whole imageFrame, while the URL from
            // field 18 (mask 16450) still goes to loadImage on its own bit.
            if ((16418 & dirtyFlags) != 0) {
                boolean isImageMissing = false;
                if (item != null) {
                    isImageMissing = item.isImageMissing();
                }
                if ((16418 & dirtyFlags) != 0) {
                    if (isImageMissing) {
                        dirtyFlags |= 16777216;
                    } else {
                        dirtyFlags |= 8388608;
                    }
                }
                if (isImageMissing) {
                    imageMissing = View.GONE;
                } else {
                    imageMissing = View.VISIBLE;
                }
            }
            // dateView is driven by two fields: field 16 (isGallery) sets its visibility and field
            // 17 its gallery-count text, so the text shows only for gallery items.
            if ((16898 & dirtyFlags) != 0) {
                boolean isGallery = false;
                if (item != null) {
                    isGallery = item.isGallery();
                }
                if ((16898 & dirtyFlags) != 0) {
                    if (isGallery) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                if (isGallery) {
                    galleryCountVisible = View.VISIBLE;
                } else {
                    galleryCountVisible = View.GONE;
                }
            }
        }
        // The listener is attached only on a full rebind; the controller and item are read at
        // click time, so the setters need not reattach it.
        if ((dirtyFlags & 16384) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback0);
        }
        if ((dirtyFlags & 16394) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((20482 & dirtyFlags) != 0) {
            this.tagsContainer.setVisibility(tagsLayoutVisible);
            this.tagsFlowLayout.setVisibility(tagsLayoutVisible);
            this.divider.setVisibility(tagsLayoutVisible);
        }
        // 16391 = 16384 | 4 | 2 | 1: the tag flow is rebuilt when the item, controller or
        // viewModel is replaced, but not when only one item field, such as 39, changes.
        if ((16391 & dirtyFlags) != 0) {
            FavoritesTabController.bindItemTags(this.tagsFlowLayout, item, newsItemController, callback);
        }
        if ((24578 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.sourceView, sourceTags);
        }
        if ((16402 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.commentView, commentContent);
        }
        if ((16418 & dirtyFlags) != 0) {
            this.imageFrame.setVisibility(imageMissing);
        }
        if ((dirtyFlags & 16450) != 0) {
            NewsItem4.loadImage(this.thumbnail, imageUrl);
        }
        if ((dirtyFlags & 16514) != 0) {
            this.iconFirst.setVisibility(showVideoIcon);
        }
        if ((dirtyFlags & 16642) != 0) {
            this.iconSecond.setVisibility(showAudioIcon);
        }
        if ((dirtyFlags & 16898) != 0) {
            this.dateView.setVisibility(galleryCountVisible);
        }
        if ((dirtyFlags & 17410) != 0) {
            TextViewBindingAdapter.setText(this.dateView, galleryCountText);
        }
        if ((dirtyFlags & 18434) != 0) {
            this.iconThird.setVisibility(showBeautyIcon);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z = true;
        FavoritesTabController newsItem = this.newsItem;
        NewsItem4 newsItem4 = this.itemData;
        if (newsItem == null) {
            z = false;
        }
        if (z) {
            newsItem.openItem(newsItem4);
        }
    }

    public static ListNormalNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }

    public static ListNormalNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ListNormalNewsBinding) DataBinder.inflate(inflater, R.layout.layout_s_f_list_normal_news, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root tagged with this row layout's expected string; any other tag throws a
     * RuntimeException that names the tag.
     */
    public static ListNormalNewsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_s_f_list_normal_news_0".equals(view.getTag())) {
            return new ListNormalNewsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
