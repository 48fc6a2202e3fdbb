/*
 * Receives the result of adding the stock channel and settles the card's add button: code 0 stops
 * the button and shows a success toast, any other code resets it so it can be tapped again.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.InputStockCardView;

class InputStockAddResultListener implements ChannelManager.ActionCallback {
    final InputStockProgressButtonListener listener;

    InputStockAddResultListener(InputStockProgressButtonListener inputStockProgressButtonListener) {
        this.listener = inputStockProgressButtonListener;
    }

    @Override
    public void onAction(int i, Channel channel) {
        if (i == 0) {
            InputStockCardView.getAddButton(this.listener.view).stop();
            ToastUtil.show(R.string.option_stock_added_success, true);
            return;
        }
        InputStockCardView.getAddButton(this.listener.view).reset();
    }
}
