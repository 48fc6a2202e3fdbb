/*
 * Holds the views of one app-management list row: icon, name, an edit/delete image and a new-item
 * dot. Each view is looked up once by id when the holder is built, so binding code can reuse them
 * without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AppManageViewHolder extends ListItemViewHolder {
    public YdNetworkImageView iconImage;
    public TextView nameText;
    public ImageView editDeleteImage;
    public ImageView newDotImage;

    public AppManageViewHolder(View view) {
        super(view);
        this.nameText = (TextView) findView(R.id.txt_item_appmanage_name);
        this.iconImage = (YdNetworkImageView) findView(R.id.img_item_appmanage_icon);
        this.iconImage.setAnimationDuration(0);
        this.editDeleteImage = (ImageView) findView(R.id.img_item_appmanage_editdelete);
        this.newDotImage = (ImageView) findView(R.id.img_item_appmanage_newdot);
    }

    public View getItemView() {
        return this.itemView;
    }
}
