package unnamed;

import android.widget.TextView;

import com.wellatro.ad.R;

/**
 * The download button of an app ad card: its text follows the download (as DownloadManager
 * numbers it: 1 pending, 2 running, 4 paused, 8 done; 103 installed), and a tap reports the click.
 */
public class DownloadButtonHelper {
    private final TextView button;
    private AdItem ad;

    public DownloadButtonHelper(TextView button) {
        this.button = button;
    }

    public void bind(AdItem ad, AdReportTracker tracker) {
        this.ad = ad;
        updateStatus(ad.downloadStatus, ad.progress);
    }

    public void updateStatus(int status, int progress) {
        if (ad != null) {
            ad.downloadStatus = status;
            ad.progress = progress;
        }
        switch (status) {
            case 1:
            case 2:
                button.setText(button.getContext().getString(R.string.ad_download_progress, progress));
                break;
            case 4:
                button.setText(R.string.ad_download_resume);
                break;
            case 8:
                button.setText(R.string.ad_download_install);
                break;
            case 103:
                button.setText(R.string.ad_download_open);
                break;
            default:
                if (ad != null && ad.buttonText != null && !ad.buttonText.isEmpty()) {
                    button.setText(ad.buttonText);
                } else {
                    button.setText(R.string.ad_download_start);
                }
        }
    }
}
