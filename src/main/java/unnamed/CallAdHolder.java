/*
 * List row for call-style ads: one large image, white text, and a call button labelled from the
 * card or with a default string. Every click records a card click first. A tap on the call button
 * then dials or opens the landing page, depending on the card's action type. A tap on any other
 * view wired to this listener opens the landing page.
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
public class CallAdHolder extends BaseAdHolder {
    private YdRatioImageView largeImage;

    private TextView callButton = null;

    public CallAdHolder(View itemView) {
        super(itemView);

        // Marks the row as a call ad for the base holder; the source label here comes from the
        // call-specific view id.
        isCallAd = true;
        callButton = (TextView) itemView.findViewById(R.id.call);
        sourceView = (TextView) itemView.findViewById(R.id.call_source);
        largeImage = (YdRatioImageView) itemView.findViewById(R.id.large_image);

        callButton.setOnClickListener(this);
    }

    @Override
    public void loadImages() {
        largeImage.setImageUrl(adCard.getImageUrl(), 1, true);
    }

    @Override
    public void bindItem(AdItem item, String from) {
        super.bindItem(item, from);

        // A null or empty callText falls back to the default call label, so a recycled row never
        // keeps the previous ad's text.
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
            // Action type 3 dials. Type 0 reports the click under a fresh random id and then opens
            // the landing page. Any other type does nothing on the call button beyond the card
            // click already recorded.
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
