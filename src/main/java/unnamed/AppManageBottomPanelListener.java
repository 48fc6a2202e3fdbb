/*
 * Reacts to the edit, delete and share buttons of the preview activity's bottom panel, acting on
 * the activity's current group. Each handled button reports a CLICK_WIDGET action with the page id
 * and an element name: edit, succeed, cancel or share. A delete confirmation shows the panel's
 * loading state and asks ChannelManager to delete the group, and AppDeleteResultListener finishes
 * the work. Share opens a share popup, and dismissing that popup hides the panel.
 */
package unnamed;

import com.wellatro.customwidgets.layout.EditDeleteBottomPanel;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.navibar.GroupCreateActivity;

public class AppManageBottomPanelListener implements EditDeleteBottomPanel.ButtonClickListener {
    final AppPreviewActivity activity;

    public AppManageBottomPanelListener(AppPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditCancel() {
    }

    @Override
    public void onEdit() {
        GroupCreateActivity.launchForEdit(this.activity, AppPreviewActivity.getGroup(this.activity));
        new ActionTracker.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(this.activity.getPageEnumId()).setElement("edit").send();
    }

    @Override
    public void onDeleteConfirm() {
        // Without a group, delete does nothing: no loading state, no report and no request.
        if (AppPreviewActivity.getGroup(this.activity) != null) {
            AppPreviewActivity.getBottomPanel(this.activity).showLoading();
            new ActionTracker.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(this.activity.getPageEnumId()).setElement("succeed").send();
            // The group id goes in as a one-element array; loading stays visible until
            // AppDeleteResultListener.onResult hides it.
            ChannelManager.getInstance().deleteGroups(new String[]{AppPreviewActivity.getGroup(this.activity).groupId}, new AppDeleteResultListener(this));
        }
    }

    @Override
    public void onDeleteCancel() {
        new ActionTracker.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(this.activity.getPageEnumId()).setElement("cancel").send();
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void onShare() {
        if (AppPreviewActivity.getGroup(this.activity) != null) {
            new ActionTracker.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(this.activity.getPageEnumId()).setElement("share").send();
            CustomShareContent customShareContent = new CustomShareContent(AppPreviewActivity.getGroup(this.activity), null);
            customShareContent.setShareFlag(true);
            // SharePopupDismissListener hides the bottom panel once this popup closes.
            SharePopup sharePopup = new SharePopup(this.activity, customShareContent, -1, new SharePopupDismissListener(this), null, false, false);
            sharePopup.setContent(0, customShareContent, false);
            sharePopup.show();
        }
    }
}
