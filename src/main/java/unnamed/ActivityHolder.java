/*
 * Card for template 111. It reuses LargeImageHolder's large image and adds an activity icon and
 * name, with a click listener on the activity container.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * 活动条 template 111
 */
public class ActivityHolder extends LargeImageHolder {
    protected YdNetworkImageView activityIcon;
    protected TextView activityName;

    public ActivityHolder(View view) {
        super(view);
        activityIcon = (YdNetworkImageView) view.findViewById(R.id.activityIcon);
        activityName = (TextView) view.findViewById(R.id.activityName);
        activityName.setTextSize(FontScale.unscale(11.0f));

        // SignUpHolder extends this class and clears this listener again in its own constructor.
        view.findViewById(R.id.activity_container).setOnClickListener(new ActivityClickListener(this));
    }

    @Override
    public void bindImage() {
        super.bindImage();

        // Empty values skip the update rather than clearing the view, so the views keep whatever
        // they last showed.
        if (!TextUtils.isEmpty(item.activityIconUrl)) {
            activityIcon.setImageUrl(item.activityIconUrl, 4, true);
        }
        if (!TextUtils.isEmpty(item.activityName)) {
            activityName.setText(item.activityName);
        }
    }

}
