/*
 * Handles taps on a novel card's add-to-shelf button. A tap on the unselected button reports the
 * click, starts the button's progress state and sends an ADD shelf request. AddToShelfCallback
 * then stops or resets the button. A tap on the selected button does nothing.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;

class AddToShelfButtonListener implements YdProgressButton.ProgressButtonListener{
    final NovelBookViewHolder holder;

    AddToShelfButtonListener(NovelBookViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSelectedClick(View v) {

    }

    @Override
    public void onUnselectedClick(View v) {
        new ActionReporter.ActionBuilder(ActionMethod.A_ClickNoveladd)
                .setPage(Page.PageNewsActivity)
                .send();
        holder.shelfButton.start();
        // The callback keeps a reference to this listener and reaches the button through its
        // holder.
        ShelfRequest request = new ShelfRequest(ShelfRequest.Operation.ADD, new AddToShelfCallback(this));
        // The book's uuid is read from the holder's model at tap time and passed to
        // startsWithDigit before execute.
        request.startsWithDigit(holder.model.info.uuid);
        request.execute();
    }
}
