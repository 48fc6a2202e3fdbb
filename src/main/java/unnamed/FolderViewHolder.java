/*
 * Holds the views of one folder-popup row: cover image, folder name, image count and check icon.
 * The adapter writes the name and cover directly and uses setChecked and setCount for the rest.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class FolderViewHolder extends SimpleViewHolder
{

    private TextView countText;
    public ImageView coverImage;
    private ImageView checkImage;
    public TextView folderName;

    public void setChecked(boolean flag)
    {
        ImageView imageview = checkImage;
        int i;
        if (flag)
        {
            // The selected icon comes from the skin manager, while the unselected state uses the
            // fixed check drawable.
            i = SkinManager.getInstance().getSelectedCheckIcon();
        } else
        {
            i = R.drawable.check;
        }
        imageview.setImageResource(i);
    }

    public void setCount(int i)
    {
        // The count goes into a localized format string read through the row's own context.
        String s = String.format(itemView.getContext().getResources().getString(R.string.gallerywall_selectpic_popup_count), new Object[] {
            Integer.valueOf(i)
        });
        countText.setText(s);
    }

    public FolderViewHolder(View view)
    {
        super(view);
        coverImage = (ImageView)findView(R.id.img_item_gallerywall_popup_pic);
        folderName = (TextView)findView(R.id.txt_item_gallerywall_popup_foldername);
        countText = (TextView)findView(R.id.txt_item_gallerywall_popup_foldercount);
        checkImage = (ImageView)findView(R.id.img_item_gallerywall_popup_check);
    }
}
