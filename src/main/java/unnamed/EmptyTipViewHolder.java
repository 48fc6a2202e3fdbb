/*
 * Row with a tappable tip that asks the comment adapter to load its comments again from the start.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;

public class EmptyTipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CommentAdapter item;

    public void setItem(CommentAdapter item) {
        this.item = item;
    }

    public EmptyTipViewHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.emptyTip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setItem must have been called before the first tap, because item stays null until then.
        this.item.fetchCommentsFromStart();
    }
}
