/*
 * Binds the fragment_search_favorites layout's views to a TagSearchModel presenter, a
 * FavoritesTabController and a ReceiverTarget, and uses a long of dirty bits so that only the
 * changed groups of views are redrawn. Setters and observed-field callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads keyword, searching and tag state from the presenter, and applies visibilities and
 * adapter calls for each group whose bits are set. Five click listeners, built in the constructor
 * and attached on a full rebind, send taps on the action rows to the controller's tab-selection
 * methods. Instances come from inflate, or from bind, which checks the root view's tag.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.R;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FragmentSearchFavoritesBinding extends ViewBinding implements OnClickListener.Listener {
    private static final ViewBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final YdLinearLayout actionLayoutFifth;
    private final YdLinearLayout actionLayoutFirst;
    private final YdLinearLayout actionLayoutFourth;
    private final YdLinearLayout actionLayoutSecond;
    private final YdLinearLayout actionLayoutSixth;
    private final YdLinearLayout actionLayoutThird;
    public final RecyclerView recyclerView;
    private final YdTextView countText;
    private final YdTextView emptyText;
    private final TagsFlowLayout tagsFlowLayout;
    private final YdLinearLayout emptyLayout;
    private final YdLinearLayout headerLayout;
    private final CusEditText searchEdit;
    private TagSearchModel presenter;
    private FavoritesTabController favoriteItem;
    private ReceiverTarget viewModel;
    /**
     * Dirty bits: 1 is the presenter replaced or changed as a whole, 2 the controller, 4 the
     * viewModel, 8/16/32 presenter fields 36/31/24, and 64 a full rebind. The starting -1 is
     * overwritten with 64 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    /**
     * Click listeners keyed 1 to 5; each key is passed back to _internalCallbackOnClick to pick
     * which controller method runs.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;

    public FragmentSearchFavoritesBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        // mapBindings collects the layout's 13 views into an array by index; each cast below
        // relies on that index holding that view type, and a wrong type fails with
        // ClassCastException.
        Object[] bindings = ViewBinding.mapBindings(component, root, 13, includes, sViewsWithIds);
        this.actionLayoutFifth = (YdLinearLayout) bindings[6];
        this.actionLayoutFifth.setTag(null);
        this.actionLayoutFirst = (YdLinearLayout) bindings[2];
        this.actionLayoutFirst.setTag(null);
        this.actionLayoutFourth = (YdLinearLayout) bindings[5];
        this.actionLayoutFourth.setTag(null);
        this.actionLayoutSecond = (YdLinearLayout) bindings[3];
        this.actionLayoutSecond.setTag(null);
        this.actionLayoutSixth = (YdLinearLayout) bindings[7];
        this.actionLayoutSixth.setTag(null);
        this.actionLayoutThird = (YdLinearLayout) bindings[4];
        this.actionLayoutThird.setTag(null);
        this.recyclerView = (RecyclerView) bindings[11];
        this.recyclerView.setTag(null);
        this.countText = (YdTextView) bindings[8];
        this.countText.setTag(null);
        this.emptyText = (YdTextView) bindings[12];
        this.emptyText.setTag(null);
        this.tagsFlowLayout = (TagsFlowLayout) bindings[9];
        this.tagsFlowLayout.setTag(null);
        this.emptyLayout = (YdLinearLayout) bindings[10];
        this.emptyLayout.setTag(null);
        this.headerLayout = (YdLinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.searchEdit = (CusEditText) bindings[1];
        this.searchEdit.setTag(null);
        setRootTag(root);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 5);
        // Marks everything dirty so the first executeBindings pass sets all visibilities and
        // adapters and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 64, rather than ORing it in; 64 is in every mask in
     * executeBindings, so one pass refreshes every view.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the setters and executeBindings; any nonzero bit, including
        // one set while a pass was running, means another pass is owed.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The viewModel is not registered for change events, so only a new instance marks bit 4, which
     * feeds only the search watcher and the tag layout binding.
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
     * Registering the presenter in slot 0 makes its later property changes come back through
     * onFieldChange case 0; bit 1 re-runs every group derived from the presenter.
     */
    public void setPresenter(TagSearchModel presenter) {
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Registered in slot 1; bit 2 re-runs only bindSearchWatcher and bindTagLayout.
     */
    public void setFavoriteItem(FavoritesTabController favoriteItem) {
        updateRegistration(1, favoriteItem);
        this.favoriteItem = favoriteItem;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((TagSearchModel) object, fieldId);
            case 1:
                return onChangeFavoriteItem((FavoritesTabController) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 marks the whole presenter (bit 1), while ids 36, 31 and 24 mark one group each
     * (bits 8, 16, 32). For example, a change to field 31 sets 16, which only mask 81 contains, so
     * only countText is updated.
     */
    private boolean onChangePresenter(TagSearchModel presenter, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            case 36:
                synchronized (this) {
                    dirtyFlags |= 8;
                }
                return true;
            case 31:
                synchronized (this) {
                    dirtyFlags |= 16;
                }
                return true;
            case 24:
                synchronized (this) {
                    dirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Only whole-object changes (field id 0) of the controller are tracked; any other field id
     * returns false and causes no rebind.
     */
    private boolean onChangeFavoriteItem(FavoritesTabController favoriteItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int actionLayoutVisible;
        int emptyLayoutVisible;
        int tagsLayoutVisible;
        int listVisible;
        int emptyTextVisible;

        // Takes and clears the bits in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceiverTarget viewModel = this.viewModel;
        TagSearchModel presenter = this.presenter;
        FavoritesTabController favoritesTabController = this.favoriteItem;
        // These stay false when the presenter is null, so a null presenter acts as a non-empty
        // keyword, not searching and with no tags.
        boolean keywordEmpty = false;
        boolean hasTags = false;
        boolean searching = false;
        // 127 covers bits 1 through 64, every bit a setter or field callback can set; every mask
        // below is a subset, so nothing is applied when this is zero.
        if ((dirtyFlags & 127) != 0) {
            // 73 = 64 | 8 | 1: full rebind, presenter replaced, or presenter field 36. An empty
            // keyword shows the action row and tag flow and hides the empty layout; otherwise the
            // reverse.
            if ((dirtyFlags & 73) != 0) {
                if (presenter != null) {
                    keywordEmpty = presenter.isKeywordEmpty();
                }
                if ((dirtyFlags & 73) != 0) {
                    if (keywordEmpty) {
                        dirtyFlags |= 4096 | 16384;
                    } else {
                        dirtyFlags |= 2048 | 8192;
                    }
                }
                if (keywordEmpty) {
                    actionLayoutVisible = View.VISIBLE;
                } else {
                    actionLayoutVisible = View.GONE;
                }
                if (keywordEmpty) {
                    emptyLayoutVisible = View.GONE;
                } else {
                    emptyLayoutVisible = View.VISIBLE;
                }
            } else {
                emptyLayoutVisible = 0;
                actionLayoutVisible = 0;
            }
            // 97 = 64 | 32 | 1: field 24 drives isSearching; while searching, the empty text shows
            // and the list is hidden, and the reverse otherwise.
            if ((dirtyFlags & 97) != 0) {
                if (presenter != null) {
                    searching = presenter.isSearching();
                }
                if ((dirtyFlags & 97) != 0) {
                    if (searching) {
                        dirtyFlags |= 1024 | 65536;
                    } else {
                        dirtyFlags |= 512 | 32768;
                    }
                }
                if (searching) {
                    emptyTextVisible = View.VISIBLE;
                } else {
                    emptyTextVisible = View.GONE;
                }
                if (searching) {
                    listVisible = View.GONE;
                } else {
                    listVisible = View.VISIBLE;
                }
            } else {
                emptyTextVisible = 0;
                listVisible = 0;
            }
            // 81 = 64 | 16 | 1: field 31 drives hasTags; countText is hidden when the presenter
            // reports tags and shown when it does not or is null.
            if ((dirtyFlags & 81) != 0) {
                if (presenter != null) {
                    hasTags = presenter.hasTags();
                }
                if ((dirtyFlags & 81) != 0) {
                    if (hasTags) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (hasTags) {
                    tagsLayoutVisible = View.GONE;
                } else {
                    tagsLayoutVisible = View.VISIBLE;
                }
            } else {
                tagsLayoutVisible = 0;
            }
        } else {
            actionLayoutVisible = 0;
            emptyLayoutVisible = 0;
            tagsLayoutVisible = 0;
            listVisible = 0;
            emptyTextVisible = 0;
        }
        if ((dirtyFlags & 97) != 0) {
            this.recyclerView.setVisibility(listVisible);
            this.emptyText.setVisibility(emptyTextVisible);
        }
        // 70 = 64 | 4 | 2: the watcher depends on the controller and viewModel but not the
        // presenter, so presenter changes do not re-run it.
        if ((dirtyFlags & 70) != 0) {
            FavoritesTabController.bindSearchWatcher(this.searchEdit, favoritesTabController, viewModel);
        }
        if ((dirtyFlags & 73) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisible);
            this.actionLayoutFirst.setVisibility(actionLayoutVisible);
            // tagsFlowLayout shares the action-row visibility, so it shows only while the keyword
            // is empty.
            this.tagsFlowLayout.setVisibility(actionLayoutVisible);
        }
        // Listeners are attached only on a full rebind; they read favoriteItem at click time, so a
        // later setFavoriteItem needs no reattachment.
        if ((64 & dirtyFlags) != 0) {
            // Keys map in order: 1 is the second row and news, 2 the third and video, 3 the fourth
            // and gallery, 4 the fifth and audio, 5 the sixth and joke. actionLayoutFirst gets no
            // listener here.
            this.actionLayoutSecond.setOnClickListener(this.mCallback1);
            this.actionLayoutThird.setOnClickListener(this.mCallback2);
            this.actionLayoutFourth.setOnClickListener(this.mCallback3);
            this.actionLayoutFifth.setOnClickListener(this.mCallback4);
            this.actionLayoutSixth.setOnClickListener(this.mCallback5);
        }
        if ((dirtyFlags & 81) != 0) {
            this.countText.setVisibility(tagsLayoutVisible);
        }
        // 71 is mask 70 plus bit 1, so the tag layout is rebound when the presenter, the
        // controller or the viewModel changes.
        if ((dirtyFlags & 71) != 0) {
            FavoritesTabController.bindTagLayout(this.tagsFlowLayout, presenter, favoritesTabController, viewModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int key, View target) {
        FavoritesTabController favoriteItem;
        boolean result = false;
        switch (key) {
            case 1:
                favoriteItem = this.favoriteItem;
                if (favoriteItem != null) {
                    result = true;
                }
                if (result) {
                    favoriteItem.onNewsTabSelected();
                    return;
                }
                return;
            case 2:
                favoriteItem = this.favoriteItem;
                if (favoriteItem != null) {
                    result = true;
                }
                if (result) {
                    favoriteItem.onVideoTabSelected();
                    return;
                }
                return;
            case 3:
                favoriteItem = this.favoriteItem;
                if (favoriteItem != null) {
                    result = true;
                }
                if (result) {
                    favoriteItem.onGalleryTabSelected();
                    return;
                }
                return;
            case 4:
                favoriteItem = this.favoriteItem;
                if (favoriteItem != null) {
                    result = true;
                }
                if (result) {
                    favoriteItem.onAudioTabSelected();
                    return;
                }
                return;
            case 5:
                favoriteItem = this.favoriteItem;
                if (favoriteItem != null) {
                    result = true;
                }
                if (result) {
                    favoriteItem.onJokeTabSelected();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Uses DataBinder's default DataBindingComponent.
     */
    public static FragmentSearchFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }

    public static FragmentSearchFavoritesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSearchFavoritesBinding) DataBinder.inflate(inflater, R.layout.fragment_search_favorites, root, attachToRoot, bindingComponent);
    }

    /**
     * Accepts only a root whose tag equals the layout's expected string; any other tag, null
     * included, throws a RuntimeException that names the tag.
     */
    public static FragmentSearchFavoritesBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_search_favorites_0".equals(view.getTag())) {
            return new FragmentSearchFavoritesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
