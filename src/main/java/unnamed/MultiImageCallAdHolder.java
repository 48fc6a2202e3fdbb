/*
 * Call-style ad row with three images. It uses the same call-button label fallback and click
 * routing as the single-image call row, but loadImages fills up to three ratio image views from
 * the card's URL array. Every click records a card click before routing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

@NBSInstrumented
public class MultiImageCallAdHolder extends BaseAdHolder {
    private YdRatioImageView[] newsImages = null;

    private TextView callButton = null;

    public MultiImageCallAdHolder(View itemView) {
        super(itemView);

        isCallAd = true;
        // The array has a fixed length of three, matching the three view ids below and the loop
        // bound in loadImages.
        newsImages = new YdRatioImageView[3];
        callButton = (TextView) itemView.findViewById(R.id.call);
        sourceView = (TextView) itemView.findViewById(R.id.call_source);
        newsImages[0] = (YdRatioImageView) itemView.findViewById(R.id.news_img1);
        newsImages[1] = (YdRatioImageView) itemView.findViewById(R.id.news_img2);
        newsImages[2] = (YdRatioImageView) itemView.findViewById(R.id.news_img3);

        callButton.setOnClickListener(this);
    }

    @Override
    public void loadImages() {
        // imageUrls must be non-null here, since its length is read directly. A shorter array
        // leaves the later views untouched, and empty strings are passed to the view as they are.
        for (int ii = 0; ii < 3; ii++) {
            if (ii < adCard.imageUrls.length) {
                newsImages[ii].setImageUrl(adCard.imageUrls[ii], 1, true);
            }
        }
    }

    @Override
    public void bindItem(AdItem item, String from) {
        super.bindItem(item, from);

        // A null or empty callText falls back to the default call string.
        if (!TextUtils.isEmpty(adCard.callText)) {
            callButton.setText(adCard.callText);
        } else {
            callButton.setText(R.string.ad_call);
        }
    }

    @Override
    protected int getTextColor() {
        return itemView.getResources().getColor(R.color.ad_white);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onCardClick();
        int id = v.getId();
        if (id == R.id.call) {
            // Type 3 dials, and type 0 reports the click under a new random id and then opens the
            // landing page. Other types do nothing more on the call button, while taps on other
            // views open the landing page.
            if (adCard.actionType == 3) {
                getClickHandler(adCard).dial(v.getContext());
            } else if (adCard.actionType == 0) {
                AdActionHelper.reportClick(adCard, null, null, UUID.randomUUID().toString());
                getClickHandler(adCard).openLandingPage(v.getContext());
            }
        } else {
            getClickHandler(adCard).openLandingPage(v.getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
