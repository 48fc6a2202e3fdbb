/*
 * Applies a pick from the numeric list dialog. The picked label, parsed as an int, sets the
 * account bucket and then the ad test mode, and each of these is followed by its own refresh call.
 */
package unnamed;

class NovTestSelectListener implements SimpleListDialog.ItemSelectListener {
    final TestPagePresenter presenter;

    NovTestSelectListener(TestPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(int position, String name) {
        AccountBucketManager.getInstance().setBucket(Integer.valueOf(name).intValue());
        ListPaddingManager.getInstance().refresh();
        AdConfig.getInstance().setAdTestMode(Integer.valueOf(name).intValue());
        AdCardPaddingManager.getInstance().refreshNightMode();
    }
}
