package unnamed;

class DefaultGroupRefreshListener implements ChannelManager.GroupListChangeListener {
    final GroupChannelEnterManager manager;

    DefaultGroupRefreshListener(GroupChannelEnterManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGroupListChanged() {
        // Refreshes the cached default group id; the returned value is not needed.
        manager.getDefaultGroupId(true);
    }
}
