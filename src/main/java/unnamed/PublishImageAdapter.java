/*
 * Backs the publish screen's picture grid: picture items followed by a trailing add tile while the
 * list is short enough. Binding gives picture items delete and retry handlers and gives the add
 * tile a tap that opens the gallery. notifyDataSetChanged recounts pictures into imageCount and
 * adds or drops the add tile before refreshing. openGallery uses that count to limit how many more
 * pictures can be picked. Deleting an uploaded picture sends a server delete request. Deleting a
 * failed upload removes it locally and tells the activity.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;
import com.wellatro.news.ui.publishjoke.gallerywall.GalleryWallActivity;

import java.util.ArrayList;
import java.util.List;

public class PublishImageAdapter extends ArrayItemAdapter<PublishItem, SimpleViewHolder> {
    /**
     * Page id taken from the constructor's openfrom argument and attached to the "AddPicture"
     * report.
     */
    private int pageEnumId;

    // lets the delete listener reach the private handler
    static void handleDeleteClick(PublishImageAdapter adapter, PublishItem item) {
        adapter.onUploadResult(item);
    }

    @Override
    protected SimpleViewHolder createViewHolder(View view, int viewType) {
        return createHolder(view, viewType);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewholder, int position) {
        bindItem((PublishPicViewHolder) viewholder, position);
    }

    /**
     * Number of non-add entries as of the last notifyDataSetChanged; openGallery subtracts it from
     * nine.
     */
    private int imageCount;

    public PublishImageAdapter(Context context, int layoutId, int openfrom) {
        super(context, layoutId);
        this.pageEnumId = openfrom;
        imageCount = 0;
    }

    protected PublishPicViewHolder createHolder(View v, int viewType) {
        return new PublishPicViewHolder(v);
    }

    protected void bindItem(PublishPicViewHolder holder, int position) {
        PublishItem item = items.get(position);
        // Listeners are set again on every bind. The picture branch clears the image's click
        // listener so that a view last bound as the add tile stops opening the gallery.
        switch (item.type) {
            case NORMAL:
                //设置关闭事件
                holder.picImage.setOnClickListener(null);
                holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item));
                //设置图片源
                ImageLoader.getInstance().displaySync(item.key, holder.picImage);
                holder.updateStatus(item.status);

                //设置重试事件
                holder.coverText.setOnClickListener(new RetryClickListener(this, item));
                break;
            case ADDITION:
                holder.deleteButton.setVisibility(View.GONE);
                holder.coverText.setVisibility(View.GONE);
                holder.coverText.setOnClickListener(null);
                holder.picImage.setImageResource(R.drawable.ugc_addphoto);
                holder.picImage.setOnClickListener(new AddImageClickListener(this));
                break;
            default:
                // An item of neither type is reported through AssertUtil, and its views keep
                // whatever they were last bound to.
                AssertUtil.report("未指定type");
        }

    }

    /**
     * 当点击取消按钮时才触发
     */
    private void onUploadResult(PublishItem item) {
        // An uploaded picture is only sent for server deletion here, with the item passed to
        // JokeDeleteCallback; this method does not remove it from the list. Any status other than
        // the two checked does nothing.
        if (item.status == PublishItem.UploadStatus.STATUS_UPLOAD_SUCC) {
            List<String> urlList = new ArrayList<>();
            urlList.add(item.filePath);
            new DeleteResponse(urlList, new JokeDeleteCallback(this, item)).execute();
        } else if (item.status == PublishItem.UploadStatus.STATUS_UPLOAD_ERR) {
            // A failed upload is removed at once. The index check skips the removal if the item is
            // no longer listed, but the activity is still told either way.
            int index = items.indexOf(item);
            if (index >= 0) {
                removeItem(index);
            }
            if (context instanceof BasePublishActivity) {
                ((BasePublishActivity) context).handleDeleteSuccess(item);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // imageCount is rebuilt from scratch on each refresh, so it always reflects the current
        // list.
        imageCount = 0;
        boolean containsAddIcon = false;
        for (PublishItem i : items) {
            if (i.type == PublishItem.ItemType.ADDITION) {
                containsAddIcon = true;
            } else {
                imageCount += 1;
            }
        }
        // An empty list gets an add tile. So does a list of 1 to 8 entries whose last entry is a
        // picture: with 3 pictures the tile is appended and openGallery allows 6 more. Nine
        // pictures get no tile. When the list is empty, the first test is true, which keeps
        // get(size - 1) from being reached.
        if ((!containsAddIcon && items.size() == 0) || (items.size() < 9 && items.get(items.size() - 1).type == PublishItem.ItemType.NORMAL)) {
            PublishItem addItem = new PublishItem();
            addItem.type = PublishItem.ItemType.ADDITION;
            addItem.status = PublishItem.UploadStatus.STATUS_UNDEFINED;
            items.add(addItem);
        }
        // Drops a trailing add tile once the list holds more than nine entries, for example 9
        // pictures plus the tile.
        if (items.size() > 9 && items.get(items.size() - 1).type == PublishItem.ItemType.ADDITION) {
            items.remove(items.size() - 1);
        }
        super.notifyDataSetChanged();
    }

    final void openGallery() {
        // Without storage read permission, only a toast is shown and no report is sent.
        if (!Permissions.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtil.show(R.string.user_need_turn_on_storage_permission, false);
        } else {
            // Passes 9 - imageCount as the number of pictures still allowed, and 257 as given.
            GalleryWallActivity.launchGalleryWall((Activity) context, 9 - imageCount, 257);
            new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET).setPage(pageEnumId).setCard(Card.cardUnknown).setActionId("AddPicture").send();
        }
    }
}
