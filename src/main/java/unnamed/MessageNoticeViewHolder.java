package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Row for a notice (a follow message of any subtype but 6): its title, and a tap that carries
 * out the notice's action.
 */
public class MessageNoticeViewHolder extends FeedItemViewHolder<MessageNoticeViewHolder.ItemLikeCallback, FollowMessage> {

    public interface ItemLikeCallback {
        void onLikeClick(int position);
    }

    private final TextView titleView;

    public MessageNoticeViewHolder(ItemLikeCallback callback, ViewGroup parent) {
        super(callback, R.layout.message_notice_item, parent);
        titleView = (TextView) rootView.findViewById(R.id.notice_title);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onLikeClick(getAdapterPosition());
            }
        });
    }

    @Override
    public void bindData(FollowMessage data) {
        super.bindData(data);
        titleView.setText(data.title);
    }
}
