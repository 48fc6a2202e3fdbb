/*
 * Looks up the fixed group "g181" in the cached user data. If found, it copies that group's id and
 * source id into the fragment, then pushes them to the adapter and the top info bar when those
 * exist.
 */
package unnamed;

class GroupInfoLoader implements Runnable {
    final BaseChannelFragment fragment;

    GroupInfoLoader(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ChannelManager userData = GlobalDataCache.getInstance().getUserData();
        ChannelGroup3 group = userData.findChannelById("g181");
        // A missing group leaves the fragment's ids and views unchanged.
        if (group == null) return;
        this.fragment.groupId = group.groupId;
        this.fragment.groupFromId = group.fromId;
        if (this.fragment.adapter != null) {
            this.fragment.adapter.updateGroup(this.fragment.groupId, this.fragment.groupFromId);
        }

        if (this.fragment.topInfoBar != null) {
            this.fragment.topInfoBar.setGroup(group);
        }
    }
}
