/*
 * Card for template 126. It binds a title, a source line and an optional small image, and wires a
 * call button whose taps go to CallClickListener. The button's label comes from the ad's
 * activityName, or from a default string when that is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 打电话卡片 Template 126
 */
public class CallHolder extends BaseAdHolder {

    private YdNetworkImageView image;
    private TextView callButton;

    public CallHolder(View view) {
        super(view);
        // titleView and sourceView are inherited fields, filled here from this layout's own ids.
        this.titleView = (TextView) view.findViewById(R.id.title);
        titleView.setTextSize(FontScale.unscale(17.0f));

        this.image = (YdNetworkImageView) view.findViewById(R.id.small_image);

        this.sourceView = (TextView) view.findViewById(R.id.ad_126_source);
        sourceView.setTextSize(FontScale.unscale(12.0f));

        callButton = (TextView) view.findViewById(R.id.call);
        callButton.setTextSize(FontScale.unscale(12.0f));
        callButton.setOnClickListener(new CallClickListener(this));
    }

    @Override
    public void bindImage() {
        // With no image url the view is set to GONE, which also removes its space from the layout.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(item.getImageUrl(), 3, true);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindItem(AdItem item, String pageSource) {
        super.bindItem(item, pageSource);
        // An empty activityName falls back to the ad_call string, so a recycled button never keeps
        // an earlier ad's label.
        if (!TextUtils.isEmpty(this.item.activityName)) {
            callButton.setText(this.item.activityName);
        } else {
            callButton.setText(R.string.ad_call);
        }
    }
}
