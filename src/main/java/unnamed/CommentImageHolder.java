/*
 * Shows one image card in a RecyclerView and opens it in the full-screen slide viewer when tapped.
 * Every holder shares one static display width, computed from the screen on the first bind. The
 * first bind of each holder also starts an image enter transition. HideItemRunnable and
 * ShowItemRunnable hide and show the item around that transition, and the loadToken saved here
 * lets the transition info be removed afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdAspectRatioImageView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.SlideViewActivity;

import java.util.ArrayList;

@NBSInstrumented
public class CommentImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  private static final String TAG = CommentImageHolder.class.getSimpleName();

  private YdAspectRatioImageView imageView;
  private BeautyCard item;
  /**
   * The width is static and shared by all holders, and -1 marks it as not yet computed. It is
   * computed once from the first context that binds.
   */
  private static int imageWidth = -1;
  /**
   * Set to false after the first bind with an image, so each holder starts the enter transition at
   * most once.
   */
  private boolean firstBind;
  /**
   * Returned when the transition starts, and used by ShowItemRunnable to remove that transition's
   * info.
   */
  String loadToken;

  public CommentImageHolder(View itemView) {
    super(itemView);
    this.firstBind = true;
    imageView = (YdAspectRatioImageView) itemView.findViewById(R.id.imgView);
    imageView.setAnimationDuration(0);
    imageView.setOnClickListener(this);
    imageView.setDisposeImageOnDetach(false);
  }

  public void bindItem(BeautyCard beautyCard) {
    // A null card returns early and leaves the previous item and image in place.
    if (beautyCard == null) {
      return;
    }
    this.item = beautyCard;

    if (imageWidth == -1) {
      computeImageWidth(itemView.getContext());
    }

    if (TextUtils.isEmpty(item.imageUrl)) {
      imageView.setVisibility(View.GONE);
    } else {
      // A zero width cannot be used as a divisor, so the view measures its own height instead.
      if (item.width == 0) {
        imageView.setAutoMeasureHeight(true);
      } else {
        // Size the view from the known image dimensions.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = imageWidth;
        // The height keeps the image's aspect ratio, with integer division that truncates. For
        // example, an imageWidth of 1032 for an 800x600 image gives 1032*600/800 = 774.
        lp.height = (imageWidth * item.height) / item.width;
        imageView.setAutoMeasureHeight(false);
        imageView.setLayoutParams(lp);
      }
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageUrl(item.imageUrl, 7, false);

      if (firstBind) {
        firstBind = false;
        // The context must be both a BaseActivity and an Activity, since it is cast to each for
        // the content container and the launching intent.
        loadToken = ImageTransitionManager.getInstance().startEnterTransitionInGroup(imageView,
                ((BaseActivity) itemView.getContext()).getContentContainer(), ((Activity) itemView.getContext()).getIntent(),
                new HideItemRunnable(this), new ShowItemRunnable(this));
      }
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (item != null) {
      // The viewer is handed a one-element list, so it opens at index 0 on this image. The card's
      // imageUrls field is overwritten on each tap.
      ArrayList<String> imageUrls = new ArrayList<>(1);
      imageUrls.add(item.imageUrl);
      item.imageUrls = imageUrls;
      SlideViewActivity.launchActivity(itemView.getContext(), item.imageUrl, item, 0, -1);
      (new RealtimeLogRequest(null)).reportCardClick(item.docId, item.channelId, item.impressionId, item.interestId);
    }

    NBSEventTraceEngine.onClickEventExit();
  }

  /**
   * The width is the screen width minus the beauty padding on both sides; for example, 1080 - 2*24
   * = 1032. The result is truncated to int.
   */
  private static void computeImageWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    int screenWidth = 0;
    // Display.getSize exists from HONEYCOMB_MR2 onward, and older releases fall back to the
    // deprecated getWidth.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
      Point size = new Point();
      display.getSize(size);
      screenWidth = size.x;
    } else {
      screenWidth = display.getWidth();
    }

    imageWidth = (int) (screenWidth - 2 * context.getResources().getDimension(R.dimen.news_list_beauty_padding));
  }

}
