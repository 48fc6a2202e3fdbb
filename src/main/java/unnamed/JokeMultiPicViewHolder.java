/*
 * Binds a joke's text and up to nine of its pictures to a list row. Picture taps go to a
 * PicClickListener created for that joke on each bind. release forwards to the picture container's
 * release.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.widget.JokeMultiPicContainer;

public class JokeMultiPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView contentText;
    private JokeMultiPicContainer multiPicContainer;
    Context context;

    public JokeMultiPicViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        contentText = (TextView) view.findViewById(R.id.tvContent);
        // Text size is read once at construction from the app-wide list size, so a later change
        // shows only in holders created after it.
        contentText.setTextSize(HipuApplication.getInstance().getListTextSize());
        multiPicContainer = (JokeMultiPicContainer) view.findViewById(R.id.joke_multi_pic_container);
    }

    public void bind(Joke joke) {
        if (joke != null) {
            contentText.setText(joke.content);
            setImages(joke);
            multiPicContainer.setOnChildClickListener(new PicClickListener(this, joke));
        }
    }


    @Override
    public void onClick(View view) {

    }

    // at most nine images are shown
    private void setImages(Joke joke) {
        if (joke.images == null) {
            multiPicContainer.setData(null);
        } else if (joke.images.size() < 10) {
            multiPicContainer.setData(joke.images);
        } else {
            // Lists of up to nine pictures are passed whole; ten or more are cut to the first
            // nine, so twelve pictures show indexes 0 to 8.
            multiPicContainer.setData(joke.images.subList(0, 9));
        }
    }

    public void release() {
        if (multiPicContainer != null) {
            multiPicContainer.release();
        }
    }


}
