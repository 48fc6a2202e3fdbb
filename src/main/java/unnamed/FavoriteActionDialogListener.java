/*
 * Handles the choice made in a favorite's long-press menu: entry 0 opens tag editing for this item
 * alone, entry 1 asks for confirmation before unfavoriting it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

final class FavoriteActionDialogListener implements DialogInterface.OnClickListener {


    final NewsItem4 item;
    final Context context;
    final FavoritesActionPresenter presenter;

    FavoriteActionDialogListener(FavoritesActionPresenter presenter, NewsItem4 item, Context context) {

        this.presenter = presenter;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0://编辑标签
                // Every other selection is cleared first, so tag editing applies to this item
                // only.
                for (NewsItem4 item : presenter.view.getItems()) {
                    item.setSelected(false);
                }
                item.setSelected(true);
                presenter.editMode.showSearchTags(item.tags);
                break;
            case 1://删除收藏
                // The delete itself runs later, in UnfavoriteCallback, when the confirmation
                // dialog is dismissed.
                FavoritesActionPresenter.showUnfavoriteConfirm(context, new UnfavoriteCallback(this));
        }
    }


}
