/*
 * Forwards data-change notifications from the pager adapter to the fragment's own
 * dataChangeListener, but only when one is set.
 */
package unnamed;

class ActionCallback implements NaviPagerAdapter.DataChangeListener {
    final BaseChannelFragment fragment;

    ActionCallback(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        if (this.fragment.dataChangeListener != null)
            this.fragment.dataChangeListener.onDataChanged();
    }
}
