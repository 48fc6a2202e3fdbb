/*
 * Drives the edit actions of the favorites list. A tap toggles selection in edit mode and opens
 * the item otherwise, and a long press opens a per-item menu; other methods edit tags, delete in
 * batches, open search and request login. Selection is stored on the items themselves and read
 * back through the view's getItems, while the editing flag, the deletes and the tag dialog belong
 * to the editMode presenter. Every delete goes through a confirmation dialog, and the dialog's
 * dismissal callback performs it. It also supplies skin-tinted icons and fills tag rows with
 * clickable tag views.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.favorite.perspectives.searchFavorites.SearchFavoritesActivity;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;
import com.wellatro.nightmode.widget.YdCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责收藏列表的编辑、删除、标签等操作和响应UI更新。
 */
public class FavoritesActionPresenter extends BaseModel {
    /**
     * The list screen. toggleItem, showItemMenu and requireLogin cast it to FavoritesListPresenter
     * without checking, so it must be one for them to work.
     */
    FavoritesListContract.View2 view;
    /**
     * Owns the editing flag and performs deletion and tag editing for the chosen items.
     */
    FavoritesListContract.Presenter editMode;

    public boolean isEditMode() {
        return editMode.isEditing();
    }

    public FavoritesActionPresenter(FavoritesListContract.Presenter editMode, FavoritesListContract.View2 view) {
        this.editMode = editMode;
        this.view = view;
    }

    public void toggleItem(NewsItem4 item) {
        // In edit mode a tap flips the item's selection and notifies bound views; outside edit
        // mode the tap opens the favorite from the list screen's activity.
        if (editMode.isEditing()) {//Toggle pressed
            item.setSelected(!item.isSelected());
            notifyPropertyChanged(5);
        } else {
            FavoriteNavigator.openFavorite(item, ((FavoritesListPresenter)view).getActivity());
        }
    }

    /**
     * Called for each row; the listener captures this row's item, so the menu acts on that item.
     */
    public static void bindLongClick(LinearLayout container, NewsItem4 item, FavoritesActionPresenter presenter) {
        container.setLongClickable(true);
        container.setOnLongClickListener(new FavoriteLongClickListener(item, presenter));
    }


    //region Ui showing
    static void showItemMenu(NewsItem4 item, FavoritesActionPresenter presenter) {
        // The menu appears only outside edit mode; in edit mode the long press is consumed and
        // nothing else happens.
        if (!presenter.editMode.isEditing()) {
            if (HipuApplication.sFavoriteChanged) {
            }

            // The order of entries matters: FavoriteActionDialogListener treats index 0 as edit
            // tags and index 1 as remove favorite.
            CharSequence[] items = new CharSequence[2];
            items[0] = "编辑标签";
            items[1] = "删除收藏";

            Context context = ((FavoritesListPresenter)presenter.view).getContext();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setItems(items, new FavoriteActionDialogListener(presenter,item,context))
                    .create();
            // Styles the menu's dividers, fading edge and overscroll footer before the dialog is
            // shown.
            ListView listView = dialog.getListView();
            listView.setDivider(new ColorDrawable(0xFF888888));
            listView.setDividerHeight(2);
            listView.setFadingEdgeLength(0);
            listView.setFooterDividersEnabled(false);
            listView.setOverscrollFooter(new ColorDrawable(0));
            dialog.show();
        }
    }

    public void editTags(FavoritesEditBar favoritesEditBar) {
        // Counting stops at the second selected item, because the code only distinguishes none,
        // exactly one, and more than one.
        int selectedCount = 0;
        NewsItem4 selectedItem = null;
        List<String> temp = null;

        if (view != null) {
            // selectedItem keeps the first selected item; the loop breaks as soon as a second one
            // is seen.
            for (NewsItem4 item : view.getItems()) {
                if (item.isSelected()) {
                    selectedCount++;
                    if (selectedCount == 1) {
                        selectedItem = item;
                    } else if (selectedCount > 1) {
                        break;
                    }
                }
            }

            // With nothing selected, only a prompt asking the user to choose a favorite first is
            // shown.
            if (selectedItem == null) {
                ToastUtil.show("请先选择收藏", false);
            } else {
                // With exactly one selection that item's tags are passed; with two or more, temp
                // is passed, and it is still null.
                editMode.showSearchTags(selectedCount == 1 ? selectedItem.tags : temp);
            }
        }
    }

    public void openSearch() {
        // Acts only when the view is the list screen, which supplies the context for starting the
        // search screen and logging the event.
        if (view instanceof FavoritesListPresenter) {
            Intent intent = new Intent(((FavoritesListPresenter) view).getContext(), SearchFavoritesActivity.class);
            ((FavoritesListPresenter) view).startActivity(intent);
            EventReporter.report(1401, 10);
            AnalyticsHelper.trackEvent(((FavoritesListPresenter) view).getContext(),"searchInFavorite");
        }
    }

    public void enterEdit() {
        if (view instanceof FavoritesListPresenter) {
            // The shown count is reset to 0 before the edit presenter switches into editing.
            view.showCount(0);
            editMode.setEditing(true);
        }
    }


    //endregion

    //region Select all,delete
    public void deleteSelected(FavoritesListPresenter listPresenter, FavoritesEditBar favoritesEditBar) {
        // Builds a new list of the selected items; the dialog callback deletes exactly this list,
        // even if the selection changes while the dialog is open.
        if (view != null) {
            List<NewsItem4> items = view.getItems();
            ArrayList<NewsItem4> toDelete = new ArrayList<>();
            for (NewsItem4 item : items) {
                if (item.isSelected()) {
                    toDelete.add(item);
                }
            }
            // With nothing selected, only a prompt is shown and no dialog opens.
            if (toDelete.size() == 0) {
                ToastUtil.show("请先选择收藏", false);
            } else {
                showUnfavoriteConfirm(listPresenter.getContext(), new BatchUnfavoriteListener(this,toDelete));
            }
        }
    }

    public boolean hasSelection() {
        // Null entries are skipped, and the method returns on the first selected item it finds.
        for (NewsItem4 item : view.getItems()) {
            if (item != null && item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    //endregion

    //region Ui binding
    public Drawable getAddTagIcon() {
        // Both edit-bar icons are tinted with the active skin's secondary color on each call.
        return DrawableTintUtils.tintDrawableRes(R.drawable.c_add_tag_h, SkinManager.getInstance().getSecondaryColor());
    }

    public Drawable getDeleteIcon() {
        return DrawableTintUtils.tintDrawableRes(R.drawable.c_delete_h, SkinManager.getInstance().getSecondaryColor());
    }

    public Drawable getBackground() {
        return ResourceUtil.getDrawable2(SkinManager.getInstance().getSelectedCheckIcon());
    }

    /**
     * The same confirmation dialog serves single and batch unfavoriting; the listener's onDismiss
     * performs the delete.
     */
    static void showUnfavoriteConfirm(Context context, LocationSwitchSimpleDialog.Callback2 listener) {
        new LocationSwitchSimpleDialog.Builder().setButtonTexts("确认取消收藏？", "取消收藏后的内容将无法恢复").
                setMessage1("取消").setMessage2("确认").setCallback(listener).build(context).show();
    }

    public void requireLogin(FavoritesEditBar favoritesEditBar) {
        // The login-card click is reported for every user, but light login launches only for guest
        // accounts.
        Account2 account = GlobalDataCache.getInstance().getAccount();

        new ActionReporter.ActionBuilder(ActionMethod.CLICK_LOGINCARD).setPage(Page.PageFavorite).send();

        // After a login result, this callback clears loading, flags favorites as changed and
        // resets the edit bar's selection.
        ActivityResultHandler loginCallback = new LoginCallback(this,favoritesEditBar);

        FragmentActivity context = ((FavoritesListPresenter)view).getActivity();
        if (account.isGuest()) {
            LightLoginActivity.launchActivityWithListener(context, loginCallback, -1, LoginPosition.LOGIN_CARD_FAVOURITE);

        }
    }

    //region Ui binding
    public static void bindTags(TagsFlowLayout tagsFlowLayout,
                                final NewsItem4 newsItem4, FavoritesActionPresenter presenter, FavoritesListPresenter listPresenter) {
        fillTags(tagsFlowLayout,newsItem4, presenter, listPresenter);
    }

    private static void fillTags(final TagsFlowLayout tagsFlowLayout, final NewsItem4 newsItem4, FavoritesActionPresenter presenter, FavoritesListPresenter listPresenter) {
        // Existing tag views are removed first, so filling the same layout again does not stack
        // tags.
        tagsFlowLayout.removeAllViews();
        LayoutInflater tagInflater = LayoutInflater.from(listPresenter.getContext());

        // Night mode is read once per fill, so after a mode switch the colors change only when the
        // tags are filled again.
        boolean isNightMode = NightModePrefs.getInstance().isNightMode();

        int tagTextColorDay = listPresenter.getResources().getColor(com.wellatro.ad.R.color.setting_title_text_button);
        tagTextColorDay = listPresenter.getResources().getColor(com.wellatro.ad.R.color.list_item_other_text);
        int tagTextColorNight = listPresenter.getResources().getColor(com.wellatro.ad.R.color.list_item_other_text_nt);

        // Each tag string gets one view. The text and the matching favorite's uid are stored on
        // the view under two keys for the click handler.
        for (int i = 0; i < newsItem4.tags.size(); i++) {
            TagsFlowLayout.LayoutParams layoutParams = new TagsFlowLayout.LayoutParams(33, 33, false);

            YdCheckedTextView tagTextView = (YdCheckedTextView) tagInflater.inflate(R.layout.layout_tag, null);
            final String tagText = newsItem4.tags.get(i);
            // If no favorite entry has the same text, the literal errorTagId is kept; if several
            // match, the first one wins.
            String tagId = "errorTagId";
            for (FavoriteEntry favorite : newsItem4.favorites) {
                if (TextUtils.equals(tagText, favorite.text)) {
                    tagId = favorite.uid;
                    break;
                }
            }
            tagTextView.setText(tagText);
            tagTextView.setTag(R.id.tag_first, tagText);
            tagTextView.setTag(R.id.tag_second, tagId);

            if (isNightMode) {
                tagTextView.setTextColor(tagTextColorNight);
            } else {
                tagTextView.setTextColor(tagTextColorDay);
            }
            // A click sends the stored text and id to the list screen's onTagClick.
            tagTextView.setOnClickListener(new TagItemClickListener(listPresenter));
            tagsFlowLayout.addView(tagTextView, layoutParams);
        }
    }
    //endregion
}
