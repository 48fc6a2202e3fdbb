/*
 * Renders a joke card: the title with visited styling and, for WemediaJoke cards with an image
 * URL, a sized picture that opens the slide view when tapped. The view lookups and binding happen
 * in recycle, which reads card, rootView and titleView from the base holder, while bind only
 * defers to the base class. A tap on the news item opens the media page and then runs the base
 * click handling.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class JokeCardHolder extends BaseViewHolder {
    private ViewGroup pictureContainer;
    private YdNetworkImageView image;
    private TextView showFullButton;

    public JokeCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(FeedRowItem item) {
        super.bind(item);
    }

    @Override
    public void recycle() {
        if (titleView != null) {
            if (!TextUtils.isEmpty(card.title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(card.title);
                // The visited lookup uses the read id when the card has one and the card id
                // otherwise, and the result picks the title style.
                boolean isVisited = UserManager.getInstance().isVisited(card.hasReadId() ? card.getReadId() : card.id);
                applyTitleStyle(titleView, isVisited);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        // The views are looked up again and the fields reassigned on every recycle call.
        pictureContainer = (ViewGroup) rootView.findViewById(R.id.picture_joke);
        image = (YdNetworkImageView) rootView.findViewById(R.id.joke_img_view);
        showFullButton = (TextView) rootView.findViewById(R.id.click_to_show_full);
        View newsItem = findView(R.id.channel_news_normal_item);
        newsItem.setOnClickListener(this);

        // Cards that are not WemediaJoke leave the picture views in their previous state.
        if (card instanceof WemediaJoke) {
            WemediaJoke joke = (WemediaJoke) card;
            if (!TextUtils.isEmpty(joke.imageUrl)) {
                pictureContainer.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
                // The size is looked up by URL; bindImage dereferences it, so imageSizes needs an
                // entry for this URL.
                ImageSize imageSize = joke.imageSizes.get(joke.imageUrl);
                bindImage(joke.imageUrl, imageSize);
                pictureContainer.setOnClickListener(new PictureClickListener(this));
            } else {
                pictureContainer.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                showFullButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                presenter.openMediaPage();
                break;
        }
        // Base click handling runs after openMediaPage, for every clicked id.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void bindImage(String imageUrl, ImageSize imageSize) {
        final ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // The image spans the card width minus the side padding on both sides.
        layoutParams.width = cardWidth - sidePadding * 2;
        // A long image is shown in a 3:2 box with the show-full button visible. For example, a
        // width of 600 gives a height of 400.
        if (imageSize.isLongImage()) {
            layoutParams.height = (int) (layoutParams.width / 1.5);
            image.setLayoutParams(layoutParams);
            image.setCustomizedImageSize(imageSize.width, (int) (imageSize.width / 1.5));
            image.setImageUrl(imageUrl, 5, false);
            showFullButton.setVisibility(View.VISIBLE);
        } else {
            // Other images keep their aspect ratio, multiplying before dividing. For example, a
            // width of 600 and an 800x400 image give 600 * 400 / 800 = 300. A stored width of zero
            // throws ArithmeticException.
            layoutParams.height = layoutParams.width * imageSize.height / imageSize.width;
            image.setLayoutParams(layoutParams);
            image.setCustomizedImageSize(imageSize.width, imageSize.height);
            image.setImageUrl(imageUrl, 5, false);
            showFullButton.setVisibility(View.GONE);
        }
    }
}
