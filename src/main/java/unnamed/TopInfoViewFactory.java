/*
 * Builds each text view that the top bar's switcher swaps between. Each view is a single-line,
 * end-ellipsized label filling its parent, with the current skin's icon on the left, 14 px icon
 * padding, a 13 text size passed through FontScale.unscale, and the skin's text color.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.navibar.TopInfoBar;

public class TopInfoViewFactory implements ViewSwitcher.ViewFactory
{
    final TopInfoBar bar;
    public TopInfoViewFactory(TopInfoBar bar) {
        this.bar = bar;
    }

    public View makeView()
    {
        TextView textView = OpiTextSwitcher.createTextView(bar.getContext());
        // With MATCH_PARENT params the text fills the switcher.
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLayoutParams(layoutParams);
        textView.setSingleLine();
        // Skin values are read when a view is made, so each view keeps the style it was created
        // with.
        SkinTopInfoBar topInfoStyle = SkinManager.getInstance().getListLogoStyle();
        textView.setCompoundDrawablesWithIntrinsicBounds(topInfoStyle.getIcon(), null, null, null);
        textView.setCompoundDrawablePadding(14);
        textView.setTextSize(FontScale.unscale(13.0F));
        textView.setTextColor(ResourceUtil.getColor2(topInfoStyle.getTextColor()));
        return textView;
    }
}
