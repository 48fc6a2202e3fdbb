/*
 * Completion listener for deleting one published item. On success it removes the item from the
 * owning image adapter and tells the hosting publish activity; otherwise it shows a failure toast.
 * Cancelling does nothing.
 */
package unnamed;

import com.wellatro.news.R;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

class JokeDeleteCallback
    implements TaskListener
{

    final PublishImageAdapter owner;
    final PublishItem item;

    JokeDeleteCallback(PublishImageAdapter publishimageadapter, PublishItem publishitem)
    {
        owner = publishimageadapter;
        item = publishitem;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onTaskFinished(Task task)
    {
        if (((DeleteResponse)task).getResponse().isSuccess())
        {
            // indexOf matches through PublishItem.equals, so every compared field must still
            // match; an item that is not found is simply not removed.
            int i = owner.items.indexOf(item);
            if (i >= 0)
            {
                owner.removeItem(i);
            }
            if (owner.context instanceof BasePublishActivity)
            {
                ((BasePublishActivity)owner.context).handleDeleteSuccess(item);
            }
        } else
        {
            ToastUtil.show(R.string.joke_publish_delete_failed, false);
            return;
        }
    }
}
