/*
 * Binds four shortcut views, and each one's click listener forwards the tap to one
 * ShortcutListener method. The listeners read the package-visible listener field at tap time, so a
 * null listener makes taps do nothing and a replaced listener takes effect at once.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;

public class ShortcutViewHolder extends RecyclerView.ViewHolder {
    private View yingyonghaoView;
    private View mystockView;
    private View booksView;
    /**
     * Package-visible so that the four click listener classes can read it.
     */
    ShortcutListener listener;
    private View topicView;

    public ShortcutViewHolder(View itemView, ShortcutListener l) {
        super(itemView);
        listener = l;
        yingyonghaoView = itemView.findViewById(R.id.yingyonghao);
        yingyonghaoView.setOnClickListener(new YingyonghaoClickListener(this));
        mystockView = itemView.findViewById(R.id.mystock);
        mystockView.setOnClickListener(new MystockClickListener(this));
        booksView = itemView.findViewById(R.id.books);
        booksView.setOnClickListener(new BooksClickListener(this));
        topicView = itemView.findViewById(R.id.topic);
        topicView.setOnClickListener(new TopicClickListener(this));

    }

    /**
     * Implemented by the screen hosting the shortcuts; each method matches one of the four
     * shortcut views.
     */
    public interface ShortcutListener {
        void onYingyonghaoClick();

        void onMystockClick();

        void onBooksClick();

        void onTopicClick();
    }
}
