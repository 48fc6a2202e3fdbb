package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * The buoy ad opened over the page: a dialog with the ad's picture. A tap on the picture opens
 * the ad and closes the dialog.
 */
public class RedPacketView {
    private AdItem ad;

    public RedPacketView(AdItem ad) {
        this.ad = ad;
    }

    public void setAd(AdItem ad) {
        this.ad = ad;
    }

    public void show(final Context context) {
        final Dialog dialog = new Dialog(context);
        final AdItem shown = ad;
        YdNetworkImageView image = new YdNetworkImageView(context);
        image.setImageUrl(shown.getImageUrl(), 0, true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AdActionHandler.create(shown).open(context);
            }
        });
        dialog.setContentView(image);
        dialog.show();
    }
}
