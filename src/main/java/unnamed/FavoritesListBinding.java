/*
 * Binds the favorites list screen. It shows or hides edit, select-all, delete and login-hint
 * sections, toggles the search click, and enables the add-tag and delete buttons with matching
 * icons. State comes from two observed objects, a FavoritesEditBar and a FavoritesActionPresenter,
 * plus a FavoritesListPresenter that is used only on delete. Setters and field-change callbacks
 * set bits in mDirtyFlags. executeBindings takes those bits, reruns only the getters whose mask is
 * hit, and applies results under the same masks. Six click callbacks, numbered by id, forward to
 * presenter actions once a presenter is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdButton;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoritesListBinding extends ViewBinding implements OnClickListener.Listener{
    private final YdButton mboundView10;
    private final YdRelativeLayout mboundView17;
    private final CenterIconTextView mboundView19;
    private final CenterIconTextView mboundView20;
    private final View.OnClickListener mCallback5;
    private FavoritesActionPresenter mPresenter;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final YdFrameLayout mboundView0;
    public final RecyclerView favoritesList;
    private final YdLinearLayout mboundView1;
    private final YdLinearLayout mboundView12;
    private final YdRelativeLayout mboundView13;
    private final YdLinearLayout mboundView14;
    private final YdLinearLayout mboundView15;
    private final YdTextView mboundView16;
    private final YdLinearLayout mboundView18;
    private final YdLinearLayout mboundView3;
    private FavoritesEditBar mTagItem;
    private FavoritesListPresenter mFavoriteTag;
    /**
     * Dirty bits: 0x1 for edit bar replaced, 0x2 for presenter replaced, and 0x4 for list
     * presenter. Edit bar fields set 0x8 (field 20), 0x10 (field 12), 0x20 (field 11), 0x40 (field
     * 3) and 0x80 (field 21). Presenter fields set 0x100 (field 10) and 0x200 (field 5). 0x400
     * means a full rebind.
     */
    private long mDirtyFlags = -1;
    private static final ViewBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The favorites_list id is mapped to slot 13, so the RecyclerView is found by id. It is
        // the one view exposed publicly, and its tag is not cleared.
        sViewsWithIds.put(R.id.favorites_list, 13);
    }
    
    
    public FavoritesListBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two registration slots used by setTagItem and setPresenter.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 14,
            sIncludes, sViewsWithIds);
        // Field suffixes do not match binding indices; for example, mboundView10 is slot 3. Go by
        // the index when matching views.
        this.mboundView10 = (YdButton) bindings[3];
        this.mboundView10.setTag(null);
        this.mboundView17 = (YdRelativeLayout) bindings[9];
        this.mboundView17.setTag(null);
        this.mboundView19 = (CenterIconTextView) bindings[7];
        this.mboundView19.setTag(null);
        this.mboundView20 = (CenterIconTextView) bindings[8];
        this.mboundView20.setTag(null);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mboundView0 = (YdFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.favoritesList = (RecyclerView) bindings[13];
        this.mboundView1 = (YdLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (YdLinearLayout) bindings[10];
        this.mboundView12.setTag(null);
        this.mboundView13 = (YdRelativeLayout) bindings[11];
        this.mboundView13.setTag(null);
        this.mboundView14 = (YdLinearLayout) bindings[12];
        this.mboundView14.setTag(null);
        this.mboundView15 = (YdLinearLayout) bindings[2];
        this.mboundView15.setTag(null);
        this.mboundView16 = (YdTextView) bindings[5];
        this.mboundView16.setTag(null);
        this.mboundView18 = (YdLinearLayout) bindings[4];
        this.mboundView18.setTag(null);
        this.mboundView3 = (YdLinearLayout) bindings[6];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateDirty();
    }
    
    public void invalidateDirty() {
        synchronized (this) {
            // 0x400 is part of every mask in executeBindings, so this forces every view update and
            // listener assignment.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * This setter does no updateRegistration, so changes inside the list presenter never reach
     * onFieldChange. Its bit 0x4 is in no mask; the object is read only by the delete click.
     */
    public void setFavoriteTag(FavoritesListPresenter FavoriteTag) {
        this.mFavoriteTag = FavoriteTag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    
    public void setTagItem(FavoritesEditBar TagItem) {
        // onFieldChange routes slot 0 to onChangeTagItem.
        updateRegistration(0, TagItem);
        this.mTagItem = TagItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    
    public void setPresenter(FavoritesActionPresenter Presenter) {
        // onFieldChange routes slot 1 to onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTagItem((FavoritesEditBar) object, fieldId);
            case 1 :
                return onChangePresenter((FavoritesActionPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTagItem(FavoritesEditBar TagItem, int fieldId) {
        // Each field id sets its own bit, so only the views depending on that getter refresh.
        // Field 0 counts as replacing the whole edit bar. Unknown ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 11: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 12: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 20: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenter(FavoritesActionPresenter Presenter, int fieldId) {
        // Field 10 (0x100) refreshes only the edit-mode flag, and field 5 (0x200) refreshes only
        // the selection state.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and clear happen in one locked step. Bits added to the local copy below
            // never touch mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deleteableVisibility = 0;
        int showDeleteVisibility = 0;
        int notDeleteableVisibility = 0;
        Drawable presenterAddTagIcon = null;
        FavoritesEditBar TagItem = this.mTagItem;
        int selectModeVisibility = 0;
        boolean presenterIsNotDeleteMode = false;
        FavoritesActionPresenter Presenter = this.mPresenter;
        boolean presenterHasSelected = false;
        int allSelectedVisibility = 0;
        int notAllSelectedVisibility = 0;
        int showVisibility = 0;
        // 0x4f9 is the union of every edit-bar mask below. The high bits set inside these branches
        // only record which way each condition went. Of them, only 0x1000000 and 0x40000000 are
        // read later, to fetch presenter icons.
        if ((dirtyFlags & 0x4f9L) != 0) {
            // 0x481 is 0x400 | 0x80 | 0x1. The login-hint flag drives the visibility of views 13
            // and 17. A null edit bar counts as false, which gives GONE.
            if ((dirtyFlags & 0x481L) != 0) {
                boolean tagItemShow = false;
                if (TagItem != null) {
                    tagItemShow = TagItem.shouldShowLoginHint();
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    if (tagItemShow) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                showVisibility = (tagItemShow) ? View.VISIBLE : View.GONE;
            }
            // 0x421 is 0x400 | 0x20 | 0x1. Deleteable means not none-selected; view 12 shows for
            // it and view 18 shows for the opposite.
            if ((dirtyFlags & 0x421L) != 0) {
                boolean deleteable = false;
                if (TagItem != null) {
                    deleteable = !TagItem.isNoneSelected();
                }
                if ((dirtyFlags & 0x421L) != 0) {
                    if (deleteable) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                deleteableVisibility = (deleteable) ? View.VISIBLE : View.GONE;
                notDeleteableVisibility = (deleteable) ? View.GONE : View.VISIBLE;
            }
            // 0x441 is 0x400 | 0x40 | 0x1. The editing state shows or hides view 3.
            if ((dirtyFlags & 0x441L) != 0) {
                boolean showDelete = false;
                if (TagItem != null) {
                    showDelete = TagItem.isEditing();
                }
                if ((dirtyFlags & 0x441L) != 0) {
                    if (showDelete) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                showDeleteVisibility = (showDelete) ? View.VISIBLE : View.GONE;
            }
            // 0x411 is 0x400 | 0x10 | 0x1. Pending tags show or hide view 15.
            if ((dirtyFlags & 0x411L) != 0) {
                boolean selectMode = false;
                if (TagItem != null) {
                    selectMode = TagItem.hasPendingTags();
                }
                if ((dirtyFlags & 0x411L) != 0) {
                    if (selectMode) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                selectModeVisibility = (selectMode) ? View.VISIBLE : View.GONE;
            }
            // 0x409 is 0x400 | 0x8 | 0x1. For example, a field-20 change sets only 0x8. That hits
            // this mask and no other edit-bar mask, so only views 1 and 14 update.
            if ((dirtyFlags & 0x409L) != 0) {
                boolean allSelected = false;
                if (TagItem != null) {
                    allSelected = TagItem.isAllChecked();
                }
                if ((dirtyFlags & 0x409L) != 0) {
                    if (allSelected) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                    }
                }
                allSelectedVisibility = (allSelected) ? View.VISIBLE : View.GONE;
                notAllSelectedVisibility = (allSelected) ? View.GONE : View.VISIBLE;
            }
        }
        // 0x702 is the union of the two presenter masks, 0x502 and 0x602.
        if ((dirtyFlags & 0x702L) != 0) {
            // 0x502 is 0x400 | 0x100 | 0x2. It is inverted because the search click is enabled
            // only outside edit mode. A null presenter counts as not in edit mode.
            if ((dirtyFlags & 0x502L) != 0) {
                boolean presenterDeleteMode = false;
                if (Presenter != null) {
                    presenterDeleteMode = Presenter.isEditMode();
                }
                if ((dirtyFlags & 0x502L) != 0) {
                    if (presenterDeleteMode) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                presenterIsNotDeleteMode = !presenterDeleteMode;
            }
            // 0x602 is 0x400 | 0x200 | 0x2. For example, a field-5 change (0x200) refreshes the
            // selection here but not the edit mode above.
            if ((dirtyFlags & 0x602L) != 0) {
                if (Presenter != null) {
                    presenterHasSelected = Presenter.hasSelection();
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    if (presenterHasSelected) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
            }
        }
        // This bit is set only when hasSelection returned true, so the presenter's add-tag icon is
        // fetched only in that case.
        if (((dirtyFlags & 0x1000000L) != 0)) {
            if (Presenter != null) {
                presenterAddTagIcon = Presenter.getAddTagIcon();
            }
        }
        Drawable deleteIcon = null;
        if (((dirtyFlags & 0x40000000L) != 0)) {
            if (Presenter != null) {
                deleteIcon = Presenter.getDeleteIcon();
            }
        }
        Drawable addTagIcon;
        // This uses the same mask as the button update below, so the nulls in the else branch are
        // never applied to the views.
        if ((dirtyFlags & 0x602L) != 0) {
            // without a selection both buttons fall back to the default icons
            addTagIcon = (presenterHasSelected) ? presenterAddTagIcon : getDrawableFromResource(R.drawable.c_add_tag);
            if (!presenterHasSelected) {
                deleteIcon = getDrawableFromResource(R.drawable.c_delete);
            }
        } else {
            deleteIcon = null;
            addTagIcon = null;
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // Views 1 and 14 always take opposite visibility.
            this.mboundView1.setVisibility(notAllSelectedVisibility);
            this.mboundView14.setVisibility(allSelectedVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.mboundView12.setVisibility(deleteableVisibility);
            this.mboundView18.setVisibility(notDeleteableVisibility);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are attached only on a full rebind; after that the same callback objects
            // stay in place. Each callback id matches a case in _internalCallbackOnClick.
            this.mboundView13.setOnClickListener(mCallback6);
            this.mboundView10.setOnClickListener(mCallback1);
            this.mboundView19.setOnClickListener(mCallback3);
            this.mboundView20.setOnClickListener(mCallback4);
            this.mboundView17.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.mboundView13.setVisibility(showVisibility);
            this.mboundView17.setVisibility(showVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.mboundView15.setVisibility(selectModeVisibility);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // The search callback is handed over together with the not-in-edit-mode flag, so it is
            // reapplied whenever the edit mode or presenter changes.
            ViewBinder.setOnClick(this.mboundView16, mCallback2, presenterIsNotDeleteMode);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.mboundView3.setVisibility(showDeleteVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Both buttons are enabled only while the presenter reports a selection. A null
            // presenter disables both and gives the default icons.
            this.mboundView19.setEnabled(presenterHasSelected);
            TextViewBindingAdapter.setDrawableLeft(this.mboundView19, addTagIcon);
            this.mboundView20.setEnabled(presenterHasSelected);
            TextViewBindingAdapter.setDrawableLeft(this.mboundView20, deleteIcon);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // Ids map to views as follows: 1 is view 10 (enter edit), 2 is view 16 (search), 3 is view
        // 19 (edit tags), 4 is view 20 (delete), and 5 and 6 are views 17 and 13 (login). Every
        // case does nothing while mPresenter is null.
        switch (id) {
        case 5: {
            boolean haveControl = (mPresenter) != null;
            FavoritesActionPresenter Presenter = mPresenter;
            FavoritesEditBar TagItem = mTagItem;
            if (haveControl) {
                Presenter.requireLogin(TagItem);
            }
            break;
        }
        case 4: {
            boolean haveControl_1 = (mPresenter) != null;
            FavoritesListPresenter FavoriteTag = mFavoriteTag;
            FavoritesActionPresenter Presenter_1 = mPresenter;
            FavoritesEditBar TagItem_1 = mTagItem;
            if (haveControl_1) {
                // Only the presenter is null-checked, so the list presenter and the edit bar can
                // be passed as null, for example before setFavoriteTag is called.
                Presenter_1.deleteSelected(FavoriteTag, TagItem_1);
            }
            break;
        }
        case 6: {
            boolean haveControl_2 = (mPresenter) != null;
            FavoritesActionPresenter Presenter_2 = mPresenter;
            FavoritesEditBar TagItem_2 = mTagItem;
            if (haveControl_2) {
                Presenter_2.requireLogin(TagItem_2);
            }
            break;
        }
        case 3: {
            boolean haveControl_3 = (mPresenter) != null;
            FavoritesActionPresenter Presenter_3 = mPresenter;
            FavoritesEditBar TagItem_3 = mTagItem;
            if (haveControl_3) {
                Presenter_3.editTags(TagItem_3);
            }
            break;
        }
        case 2: {
            boolean haveControl_4 = (mPresenter) != null;
            FavoritesActionPresenter Presenter_4 = mPresenter;
            if (haveControl_4) {
                Presenter_4.openSearch();
            }
            break;
        }
        case 1: {
            boolean haveControl_5 = (mPresenter) != null;
            FavoritesActionPresenter Presenter_5 = mPresenter;
            if (haveControl_5) {
                Presenter_5.enterEdit();
            }
            break;
        }
        }
    }

    public static FavoritesListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBinder.getDefaultComponent());
    }
    public static FavoritesListBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FavoritesListBinding)DataBinder.inflate(inflater, R.layout.fragment_favorites_list,
            root, attachToRoot, bindingComponent);
    }
    public static FavoritesListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with an exception instead of
        // being bound.
        if (!"layout/fragment_favorites_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FavoritesListBinding(bindingComponent, view);
    }
}
