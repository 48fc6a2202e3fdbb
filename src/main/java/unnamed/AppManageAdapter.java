/*
 * Grid adapter for the app-management screen, built on RecyclerItemAdapter's items list. Each
 * AppItem is bound either as an app tile or as the trailing addition tile. What is shown and
 * clickable depends on the current ManageStatus: in normal mode taps open a preview or the add
 * screen, and in edit mode app tiles show a delete badge while icon taps do nothing. Click
 * listeners call back into openAppPreview, openAddApp and showDeleteDialog.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.app.AddAppActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class AppManageAdapter extends RecyclerItemAdapter {
    /**
     * Starts in normal mode and changes only through setStatus, which the fragment drives.
     */
    private AppManageFragment.ManageStatus status = AppManageFragment.ManageStatus.STATUS_NORMAL;
    /**
     * Page code from the caller. It is sent with click reports and passed to the preview screen.
     */
    int pageType;

    public AppManageAdapter(Context context, int layoutResId, int from) {
        super(context, layoutResId);
        this.pageType = from;
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    public AppManageViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutResId, parent, false);
        return new AppManageViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Because the id is AppItem.hashCode, it mixes group, type and redDot, so it changes when
        // an item's red dot is cleared.
        return ((AppItem) getItem(position)).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((AppManageViewHolder) holder, position);
    }

    public void bindAppViewHolder(AppManageViewHolder viewHolder, int position) {
        AppItem appItem = (AppItem) items.get(position);
        switch (appItem.type) {
            case NORMAL:
                bindAppItem(viewHolder, appItem, position);
                break;
            case ADDITION:
                bindAddItem(viewHolder, appItem);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindAddItem(AppManageViewHolder viewHolder, AppItem appItem) {
        // Outside normal mode the addition tile is GONE and takes no space, so edit mode shows
        // only app tiles.
        viewHolder.getItemView().setVisibility(status == AppManageFragment.ManageStatus.STATUS_NORMAL ? View.VISIBLE : View.GONE);
        viewHolder.nameText.setText(context.getResources().getString(R.string.app_recommend_add_to_homepage));
        viewHolder.iconImage.setDisposeImageOnDetach(false);
        viewHolder.iconImage.setImageResource(R.drawable.app_manage_add);
        viewHolder.iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The background follows the night-mode preference at bind time, so a mode change appears
        // only after the cell is bound again.
        if (NightModePrefs.getInstance().isNightMode()) {
            viewHolder.iconImage.setBackgroundColor(context.getResources().getColor(R.color.app_recommend_image_bg_nt));
        } else {
            viewHolder.iconImage.setBackgroundColor(context.getResources().getColor(R.color.app_recommend_image_bg));
        }
        viewHolder.editDeleteImage.setVisibility(View.GONE);
        // Here the dot is a separate image. When redDot is 0 the image keeps its space (INVISIBLE)
        // but is not drawn.
        viewHolder.newDotImage.setVisibility(appItem.redDot == 0 ? View.INVISIBLE : View.VISIBLE);

        if (status == AppManageFragment.ManageStatus.STATUS_NORMAL) {
            viewHolder.iconImage.setOnClickListener(new AddAppClickListener(this, appItem));
        } else {
            viewHolder.iconImage.setOnClickListener(null);
        }

        // Clears any dot drawable left on the name by an app tile that used this recycled holder
        // before.
        viewHolder.nameText.setCompoundDrawables(null, null, null, null);
    }

    final void openAddApp() {
        // The "add" click is reported before the add-app screen is launched.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(pageType)
                .setActionId("add")
                .setCard(Card.cardUnknown)
                .send();

        AddAppActivity.launchActivity(context);
    }

    private void bindAppItem(AppManageViewHolder viewHolder, AppItem appItem, int position) {
        viewHolder.getItemView().setVisibility(View.VISIBLE);
        viewHolder.nameText.setText(appItem.group.name);
        viewHolder.iconImage.setDisposeImageOnDetach(false);
        viewHolder.iconImage.setImageUrl(appItem.group.image, 0, true);
        // App tiles never use the dot image. Their red dot is the drawable set beside the name
        // further down.
        viewHolder.newDotImage.setVisibility(View.INVISIBLE);

        viewHolder.editDeleteImage.setVisibility(status == AppManageFragment.ManageStatus.STATUS_EDIT ? View.VISIBLE : View.GONE);
        // The delete listener is attached in every mode, but the badge is visible only in edit
        // mode.
        viewHolder.editDeleteImage.setOnClickListener(new DeleteClickListener(this, appItem));
        if (status == AppManageFragment.ManageStatus.STATUS_NORMAL) {
            viewHolder.iconImage.setOnClickListener(new AppRemoveClickListener(this, appItem));
        } else {
            viewHolder.iconImage.setOnClickListener(null);
        }
        // A redDot of 0 clears the left drawable. Any other value shows red_dot_big to the left of
        // the name.
        viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(
                appItem.redDot == 0 ? null : context.getResources().getDrawable(R.drawable.red_dot_big), null, null, null);
    }

    void openAppPreview(AppItem item) {
        // Items without a group do nothing, since the preview needs the group's groupId and
        // fromId.
        if (item.group != null) {
            AppPreviewActivity.launchActivity(context, pageType, 0, item.group.groupId, item.group.fromId);
        }
    }

    final void showDeleteDialog(AppItem item) {
        Resources res = context.getResources();
        // The position is captured when the dialog is built and is handed to the dialog listener
        // together with the item.
        int index = indexOfItem(item);
        new SimpleDialog.SimpleDialogBuilder()
                .setMessage(res.getString(R.string.alert_app_delete_pre)
                        + item.group.name
                        + res.getString(R.string.alert_app_delete_post))
                .setLeftText(res.getString(R.string.alert_app_delete_delete))
                .setRightText(res.getString(R.string.alert_app_delete_cancel))
                .setListener(new ItemDeleteDialogListener(this, index, item))
                .build(context).show();
    }

    void showAppDetail(int position, AppItem item) {
        AppDetailDialog dialog = new AppDetailDialog(item.group, new PositionActionListener(this, position));
        dialog.setGroupIds(new String[]{item.group.groupId});
        dialog.execute();
    }

    public void addItem(AppItem item) {
        // The index getItemCount() - 1 is the slot of the addition tile that buildItems appends
        // last. For example, with 4 items the new app goes to index 3, just before that tile.
        insertItem(getItemCount() - 1, item);
    }

    public void setStatus(AppManageFragment.ManageStatus status) {
        this.status = status;
        // Every cell is redrawn because each tile's visibility and listeners depend on status.
        notifyDataSetChanged();
    }
}
