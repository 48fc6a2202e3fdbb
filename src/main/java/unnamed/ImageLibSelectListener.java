/*
 * Handles a pick in the image library list dialog. Position 0 sets the shared static
 * YdNetworkImageView.imageLibrary to ORIGIN and every other position leaves it as it was; either
 * way, a text naming the current library is then passed to the row holder.
 */
package unnamed;

import com.wellatro.news.image.YdNetworkImageView;

class ImageLibSelectListener implements SimpleListDialog.ItemSelectListener {
    final TestPagePresenter presenter;
    final ItemViewHolder logger;

    ImageLibSelectListener(TestPagePresenter presenter, ItemViewHolder logger) {
        this.presenter = presenter;
        this.logger = logger;
    }

    @Override
    public void onItemSelected(int position, String name) {
        switch (position) {
            case 0:
                YdNetworkImageView.imageLibrary = YdNetworkImageView.ImageLibrary.ORIGIN;
                break;
            default:
                break;
        }
        logger.onItemClick("Image Library ---" + YdNetworkImageView.imageLibrary.toString());
    }
}
