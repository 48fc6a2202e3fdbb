package unnamed;

class GroupListChangeListener2 implements ChannelManager.GroupListChangeListener {
    final GroupChannelEnterManager manager;

    GroupListChangeListener2(GroupChannelEnterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGroupListChanged() {
        // Refreshes the cached default group id; the returned value is not needed.
        manager.getDefaultGroupId(true);
    }
}
