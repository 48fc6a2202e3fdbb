/*
 * Holds one cell of the publish image grid, a picture with a delete button and a text cover, and
 * sets the cover text and the delete button to match an item's upload status.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class PublishPicViewHolder extends SimpleViewHolder
{

    public ImageView picImage;
    public ImageView deleteButton;
    public TextView coverText;

    /**
     * Maps each upload state to overlay text and delete button visibility.
     */
    public void updateStatus(PublishItem.UploadStatus uploadstatus)
    {
        // The status must be non-null, because a switch on a null enum throws
        // NullPointerException.
        switch (uploadstatus)
        {
        default:
            // STATUS_UNDEFINED lands here and hides both views.
            coverText.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            break;

        case STATUS_UPLOADING:
            coverText.setVisibility(View.VISIBLE);
            coverText.setText(R.string.joke_publish_uploading);
            deleteButton.setVisibility(View.GONE);
            break;

        case STATUS_UPLOAD_SUCC:
            coverText.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
            break;

        // A failed upload shows both the failure text and the delete button.
        case STATUS_UPLOAD_ERR:
            coverText.setVisibility(View.VISIBLE);
            coverText.setText(R.string.joke_publish_upload_failed);
            deleteButton.setVisibility(View.VISIBLE);
            break;
        }
    }

    public PublishPicViewHolder(View view)
    {
        super(view);
        picImage = (ImageView)findView(R.id.img_item_jokepublish_pic);
        deleteButton = (ImageView)findView(R.id.img_item_jokepublish_delete);
        coverText = (TextView)findView(R.id.txt_item_jokepublish_imgcover);
    }
}
