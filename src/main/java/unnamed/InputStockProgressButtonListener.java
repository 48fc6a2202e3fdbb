/*
 * Starts adding the card's stock channel when its progress button is tapped while unselected. It
 * marks the add as started, reports a CREATE_CHANNEL action, starts the button's progress, and
 * asks the channel manager to record the booking, whose callback later stops or resets the button.
 */
package unnamed;

import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.newslist.cardWidgets.InputStockCardView;

public class InputStockProgressButtonListener implements YdProgressButton.ProgressButtonListener {
    final InputStockCardView view;

    public InputStockProgressButtonListener(InputStockCardView inputStockCardView) {
        this.view = inputStockCardView;
    }

    @Override
    public void onSelectedClick(View view) {
    }

    @Override
    public void onUnselectedClick(View view) {
        // Card and channel must both be set; otherwise the tap is ignored and the button stays as
        // it was.
        if (InputStockCardView.getCard(this.view) != null && InputStockCardView.getChannel(this.view) != null) {
            InputStockCardView.onAddStart(this.view);
            new ActionReporter.ActionBuilder(ActionMethod.CREATE_CHANNEL).page(InputStockCardView.getPageId(this.view)).setSourceType(89).channelId(InputStockCardView.getChannel(this.view).channelId).fromId(InputStockCardView.getChannel(this.view).fromId).impId(InputStockCardView.getCard(this.view).impId).send();
            InputStockCardView.getAddButton(this.view).start();
            ChannelManager.getInstance().reportChannelAction(InputStockCardView.getChannel(this.view), "bookedChannelContentActivity", new InputStockAddResultListener(this));
        }
    }
}
