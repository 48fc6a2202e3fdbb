/*
 * Short-article row that shows a text body and a picture grid below the shared header. bindContent
 * hides the text when it is empty. For exactly one picture, it passes the container two ratios
 * chosen from that picture's shape. Picture taps go to a JikePicClickListener built for this
 * holder.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.widget.JikePicContainer;
import com.wellatro.nightmode.widget.YdTextView;

public class JikeViewHolder extends ShortArticleViewHolder {

    private YdTextView contentView;
    private JikePicContainer picContainer;

    public JikeViewHolder(View view, Context context) {
        super(view, context);
    }

    @Override
    protected void findViews(View view) {
        contentView = (YdTextView) view.findViewById(R.id.jike_content);
        picContainer = (com.wellatro.news.widget.JikePicContainer) view.findViewById(R.id.jike_pic_container);
    }

    @Override
    public void bindContent() {

        if (TextUtils.isEmpty(data.content)) {
            contentView.setVisibility(View.GONE);
            // The click listener is cleared along with hiding, so a recycled row with no text
            // takes no text taps.
            contentView.setOnClickListener(null);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(data.content);
            contentView.setOnClickListener(this);
        }

        // When the single picture has no usable size, computeImageRatio's -1,-1 is passed through
        // unchanged.
        if (data.images != null && data.images.size() == 1) {
            PointF ratio = computeImageRatio(data.images.get(0));
            picContainer.setData(data.images, ratio.x, ratio.y);
        } else {
            picContainer.setData(data.images);
        }
        picContainer.setOnChildClickListener(new JikePicClickListener(this));
    }

    /**
     * Classifies a picture as tall, wide or square by height divided by width and records the
     * class in its state as 3, 1 or 2. Example: 600 wide by 800 high gives scale 1.33, so ratios
     * 0.5 and 1.3333334 and state 3. A missing size, or a width of zero or less, returns -1,-1 and
     * leaves state untouched.
     */
    private PointF computeImageRatio(ArticleImage ascendant) {
        PointF ratio = new PointF();
        ratio.set(-1, -1);
        if (ascendant == null || ascendant.size == null || ascendant.size.width <= 0) {
            return ratio;
        }
        float scale = (float) ascendant.size.height / (float) ascendant.size.width;
        if (scale > 1f) {
            ratio.set(0.5f, 1.3333334f);
            ascendant.state = 3;
        } else if (scale < 1f) {
            ratio.set(0.6666667f, 0.75f);
            ascendant.state = 1;
        } else {
            ratio.set(0.5f, 1.0f);
            ascendant.state = 2;
        }
        return ratio;
    }
}
