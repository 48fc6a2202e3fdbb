/*
 * Holds a chapter row's root view and its title text view, which the constructor looks up by id.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class ChapterViewHolder extends SimpleViewHolder{
    public YdTextView titleView;
    public View itemView2;
    public ChapterViewHolder(View v) {
        super(v);
        this.itemView2 = v;
        this.titleView = (YdTextView) findView(R.id.txt_item_bookinfo_index);
    }


}
