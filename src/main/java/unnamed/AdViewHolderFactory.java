/*
 * Maps an ad template type to its card holder. Each known AdType is compared by code in turn, and
 * the first match inflates its layout into the parent and wraps it in the matching holder class.
 * Types 101 and 103 share one layout and LargeImageHolder. Any other code falls back to a
 * PlaceholderViewHolder built from the parent's context, so a non-null adType never yields null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * 广告卡片 ViewHolder 工厂类
 */
public class AdViewHolderFactory {

    /**
     * adType must not be null, because its code is read before any branch is chosen. parent is
     * used by every branch, and inflater by every branch except the fallback.
     */
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, AdType adType) {
        // Matching is by the code value, not by identity, so any AdType that carries a matching
        // code takes this branch.
        if (AdType.AD_TP_101.code == adType.code || AdType.AD_TP_103.code == adType.code) {
            // attachToRoot is false because the RecyclerView attaches the holder's view itself.
            // parent still supplies the layout params for the inflated root.
            View view = inflater.inflate(R.layout.ad_content_view_101_103, parent, false);
            return new LargeImageHolder(view);
        } else if (AdType.AD_TP_104.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_104, parent, false);
            return new SmallImageHolder(view);
        } else if (AdType.AD_TP_105.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_105, parent, false);
            return new DownloadItemHolder(view);
        } else if (AdType.AD_TP_107.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_107, parent, false);
            return new TallImageHolder(view);
        } else if (AdType.AD_TP_111.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_111, parent, false);
            return new ActivityHolder(view);
        } else if (AdType.AD_TP_116.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_116, parent, false);
            return new SignUpHolder(view);
        } else if (AdType.AD_TP_117.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_117, parent, false);
            return new ImageRatioHolder(view);
        } else if (AdType.AD_TP_113.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_113, parent, false);
            return new LargeImageOnlyHolder(view);
        } else if (AdType.AD_TP_121.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_121, parent, false);
            return new DownloadLargeHolder(view);
        } else if (AdType.AD_TP_125.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_125, parent, false);
            return new DownloadSmallHolder(view);
        } else if (AdType.AD_TP_126.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_126, parent, false);
            return new CallHolder(view);
        } else if (AdType.AD_TP_127.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_127, parent, false);
            return new VideoHolder(view);
        } else if (AdType.AD_TP_131.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_131, parent, false);
            return new MultiImageAdHolder(view);
        } else if (AdType.AD_TP_135.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_135, parent, false);
            // Template 135 maps to SmallImageAdHolder, which is a different class from the
            // SmallImageHolder used for 104.
            return new SmallImageAdHolder(view);
        } else if (AdType.AD_TP_140.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_140, parent, false);
            return new MultiImageLoadHolder(view);
        } else if (AdType.AD_TP_141.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_141, parent, false);
            // Template 141 uses VideoAdHolder, not the VideoHolder of 127. Likewise 146 uses
            // CallAdHolder, not 126's CallHolder.
            return new VideoAdHolder(view);
        } else if (AdType.AD_TP_146.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_146, parent, false);
            return new CallAdHolder(view);
        } else if (AdType.AD_TP_156.code == adType.code) {
            View view = inflater.inflate(R.layout.ad_content_view_156, parent, false);
            return new MultiImageCallAdHolder(view);
        } else {
            // The placeholder needs only a context, so a code with no branch here produces a
            // placeholder holder instead of an exception.
            return new PlaceholderViewHolder(parent.getContext());
        }
    }
}
