/*
 * Finishes an add-to-shelf request started by AddToShelfButtonListener: it shows a toast and moves
 * the card's shelf button to its stopped or reset state.
 */
package unnamed;

import com.wellatro.news.R;

class AddToShelfCallback implements TaskListener {
    final AddToShelfButtonListener parent;

    AddToShelfCallback(AddToShelfButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTaskFinished(Task task) {
        ShelfRequest request = (ShelfRequest) task;
        // Both the task result and the API result must succeed. Any other outcome shows the
        // service-issue toast and resets the button instead of stopping it.
        if(request.getResult().isSuccess() && request.getApiResult().isSuccess()) {
            ToastUtil.show(R.string.novel_bookinfo_already_addin_bookshelf, true);
            parent.holder.shelfButton.stop();
        }
        else {
            ToastUtil.show(com.wellatro.ad.R.string.webservice_issue, false);
            parent.holder.shelfButton.reset();
        }
    }

    @Override
    public void onCancel() {

    }
}
