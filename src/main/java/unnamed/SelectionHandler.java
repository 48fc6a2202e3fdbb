/*
 * Applies a tap on a choose-list item to the adapter's selectedItems, the holder's checked state
 * and the fragment's next button.
 */
package unnamed;

class SelectionHandler implements BaseChooseFragment.BaseChooseAdapter.SelectionListener {
    final BaseChooseFragment.BaseChooseAdapter adapter;

    SelectionHandler(BaseChooseFragment.BaseChooseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(boolean selected, int itemPosition, int position) {
        // A null tag also fails this check, because equalsIgnoreCase(null) is false, so the tap is
        // dropped.
        if (!"enable".equalsIgnoreCase((String) adapter.recyclerView.getTag())) {
            return;
        }
        Object item = adapter.items.get(itemPosition);
        ((BaseChooseViewHolder) adapter.recyclerView.findViewHolderForAdapterPosition(position)).setChecked(selected);

        if (selected) {
            // Duplicates are ignored, so each item appears at most once. The first selection
            // enables next, and removing the last one disables it; onSelectionChanged fires only
            // on a real change.
            if (!adapter.selectedItems.contains(item)) {
                adapter.selectedItems.add(item);
                if (adapter.selectedItems.size() > 0) {
                    adapter.fragment.enableNext();
                }
                adapter.fragment.onSelectionChanged();

            }
        } else {
            if (adapter.selectedItems.contains(item)) {
                adapter.selectedItems.remove(item);
                if (adapter.selectedItems.size() == 0) {
                    adapter.fragment.disableNext();
                }
                adapter.fragment.onSelectionChanged();
            }
        }
    }
}
