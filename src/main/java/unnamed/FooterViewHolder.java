/*
 * Styles a TextView footer to fill the width at 100 dp with centred text, then lets bind switch it
 * between two states. A tap in the retry state goes through RetryClickListener to the presenter
 * given to setListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * Holder for a list footer. The video list's footer is a TextView that shows the list's end or a
 * retry; other lists' footers bind no child views.
 */
public class FooterViewHolder extends BaseVideoViewHolder<Integer> {
    private TextView textView;
    ImmerseContract.ImmersePresenter listener;

    public FooterViewHolder(View itemView) {
        super(itemView);
        if (!(itemView instanceof TextView)) {
            return;
        }
        textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(100.0f)));
        textView.setTextColor(textView.getResources().getColor(R.color.reply_text));
        textView.setGravity(Gravity.CENTER);
    }

    public void bind(Integer i) {
        int text = -1;
        // 0 shows the network-error text with a retry tap handler; 1 shows the end-of-list text
        // and clears the handler. Other values change nothing, and 0 or 1 need the TextView
        // footer.
        switch (i) {
            case 0:
                text = R.string.immerse_video_net_error;
                textView.setOnClickListener(new RetryClickListener(this));
                break;
            case 1:
                text = R.string.immerse_video_no_more;
                textView.setOnClickListener(null);
                break;
        }
        if (text != -1) {
            textView.setText(text);
        }
    }

    public void setListener(ImmerseContract.ImmersePresenter listener) {
        this.listener = listener;
    }
}
