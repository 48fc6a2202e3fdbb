package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Picture post of a followed celebrity in the media feed: the author's name and the post's text.
 * A tap on the picture area opens the post.
 */
public class CelebrityPicHolder extends WeMediaFeedView implements View.OnClickListener {
    private final TextView name;
    private final TextView text;

    public CelebrityPicHolder(View itemView) {
        super(itemView);
        name = findView(R.id.weibo_card_name);
        text = findView(R.id.weibo_text);
        findView(R.id.weibo_bg).setOnClickListener(this);
    }

    public void bind(FeedRowItem entity) {
        NewsItem2 item = entity.item;
        presenter.setData(item);
        name.setText(item.source);
        text.setText(item.title);
    }

    @Override
    public void onClick(View v) {
        presenter.openMediaPage();
    }
}
