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

    /**
     * The switcher calls this for each child it creates, so every child gets the same styling.
     */
    public View makeView()
    {
        TextView localTextView = OpiTextSwitcher.createTextView(bar.getContext());
        // With MATCH_PARENT params the text fills the switcher.
        localTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        localTextView.setEllipsize(TextUtils.TruncateAt.END);
        localTextView.setLayoutParams(localLayoutParams);
        localTextView.setSingleLine();
        SkinTopInfoBar localSkinTopInfoBar = SkinManager.getInstance().getListLogoStyle();
        localTextView.setCompoundDrawablesWithIntrinsicBounds(localSkinTopInfoBar.getIcon(), null, null, null);
        localTextView.setCompoundDrawablePadding(14);
        localTextView.setTextSize(FontScale.unscale(13.0F));
        localTextView.setTextColor(ResourceUtil.getColor2(localSkinTopInfoBar.getTextColor()));
        return localTextView;
    }
}
