package unnamed;

/**
 * Removes app groups (by id) from the reader's home on the server; AppManageAdapter drops the
 * group's row when this succeeds.
 */
public class AppDetailDialog extends PendingAction implements ChannelManager.ResultCallback {
    private String[] groupIds;

    public AppDetailDialog(ChannelGroup3 group, Callback callback) {
        super(callback);
        groupIds = new String[]{group.groupId};
    }

    public void setGroupIds(String[] groupIds) {
        this.groupIds = groupIds;
    }

    @Override
    protected void start() {
        ChannelManager.getInstance().deleteGroups(groupIds, this);
    }

    @Override
    public void onResult(int code, String json) {
        finish(code == 0);
    }
}
