/*
 * Holds the picture, name label and check mark of one bookshelf item view, and switches the check
 * mark's visibility and its checked or unchecked image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class BookshelfViewHolder extends SimpleViewHolder {
	
	/**
	 * These initializers run after super(mainView) returns, so findView can search the view the
	 * superclass received.
	 */
	public YdNetworkImageView picture = (YdNetworkImageView) findView(R.id.img_item_bookshelf_pic);
	private ImageView checkView = (ImageView) findView(R.id.img_item_bookshelf_check);
	public TextView nameView = (TextView) findView(R.id.txt_item_bookshelf_name);

	public BookshelfViewHolder(View mainView) {
		super(mainView);
	}
	
	public void setCheckVisible(boolean visible) {
		checkView.setVisibility(visible?View.VISIBLE:View.GONE);
	}
	
	public void setCheckImage(boolean checked) {
		// The checked image comes from the current skin's selected icon; the unchecked image is a
		// fixed drawable.
		checkView.setImageResource(checked?SkinManager.getInstance().getSelectedCheckIcon():R.drawable.bookshelf_unchecked);
	}
}
