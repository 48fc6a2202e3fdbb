/*
 * Holds one picture cell of the gallery grid and shows its selection state as a cover overlay, a
 * badge background and the one-based order number.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class GalleryPicViewHolder extends SimpleViewHolder
{

    public View checkLayout;
    public TextView checkText;
    public View coverView;
    public ImageView picImage;

    public GalleryPicViewHolder(View view)
    {
        super(view);
        checkText = (TextView)findView(R.id.txt_item_gallerywall_check);
        picImage = (ImageView)findView(R.id.img_item_gallerywall_pic);
        coverView = findView(R.id.view_item_gallerywall_cover);
        checkLayout = findView(R.id.fl_item_gallerywall_check);
    }

    // -1 marks an unselected picture, otherwise the zero-based selection order
    public void bindCheckNumber(int i)
    {
        if (i == -1)
        {
            coverView.setVisibility(View.GONE);
            checkText.setBackgroundResource(R.drawable.gallerywall_number_bg_unselected);
            // The text is cleared as well, so no earlier number stays on the cell.
            checkText.setText("");
            return;
        } else
        {
            coverView.setVisibility(View.VISIBLE);
            checkText.setBackgroundResource(R.drawable.gallerywall_number_bg_selected);
            // Shown one-based: index 0 displays "1" and index 2 displays "3".
            checkText.setText(String.valueOf(i + 1));
            return;
        }
    }
}
