package unnamed;

import android.app.Dialog;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * Handles the delete confirmation for one item. Both buttons report action 1103 with the same
 * group ids, and the last argument tells them apart: 1 for left, 2 for right.
 */
class ItemDeleteDialogListener implements SimpleDialog.SimpleDialogListener {
    final AppManageAdapter manager;
    final int position;
    final AppItem item;

    ItemDeleteDialogListener(AppManageAdapter adapter, int i, AppItem appItem) {
        this.manager = adapter;
        this.position = i;
        this.item = appItem;
    }

    @Override
    public void onLeftClick(Dialog dialog) {
        // The item's groups are deleted (showAppDetail), with the stored position and item, before
        // the action is reported and the dialog closes.
        this.manager.showAppDetail(this.position, this.item);
        EventReporter.reportGroupStatus(1103, this.manager.pageType, this.item.group.groupId, this.item.group.fromId, 1);
        dialog.dismiss();
    }

    @Override
    public void onRightClick(Dialog dialog) {
        EventReporter.reportGroupStatus(1103, this.manager.pageType, this.item.group.groupId, this.item.group.fromId, 2);
        dialog.dismiss();
    }
}
