/*
 * Static helpers that turn stock data into display values. Category and market strings map to int
 * ids, markets map to icon drawables from the application resources, and an IndexItem's name,
 * price, change amount and change ratio are written into text views. Unsigned change values are
 * shown with a leading plus and treated as rises. The two bind methods differ only in where the
 * trend shows: as a layout background with an arrow icon, or as the text color.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

/**
 * a helper class that display stock info
 */
public class StockDisplayUtils {

    // category flags live in the high bits of an int
    public static int getCategoryFlag(String type) {
        // Matching is case-insensitive; a null or unknown type yields -1.
        if (type == null) return -1;

        switch (type.toUpperCase()) {
            case "INDEX":
                return 268435456;
            case "STOCK":
                return 536870912;
            case "FUND":
                return 805306368;
            case "ZG":
                return 1073741824;
        }

        return -1;

    }

    /**
     * get marketId from SH|SZ|HK|US
     *
     * @param market the market string: SH, SZ, HK or US
     * @return the number of marketId. -1 if not match.
     */
    public static int getMarketId(String market) {
        if (market == null) return -1;

        // Upper-casing first lets lower-case codes match, so hk returns 3.
        switch (market.toUpperCase()) {
            case "SH":
                return 1;
            case "SZ":
                return 2;
            case "HK":
                return 3;
            case "US":
                return 4;
        }

        return -1;
    }

    public static Drawable getMarketIcon(String market) {
        Drawable icon = null;
        // A null or unrecognised market yields a null drawable, so callers must cope with having
        // no icon.
        if (market == null) return icon;

        Resources res = HipuApplication.getInstanceApplication().getResources();

        switch (market.toUpperCase()) {
            case "SH":
                icon = res.getDrawable(R.drawable.optional_sh);
                break;
            case "SZ":
                icon = res.getDrawable(R.drawable.optional_sz);
                break;
            case "HK":
                icon = res.getDrawable(R.drawable.optional_hk);
                break;
            case "US":
                icon = res.getDrawable(R.drawable.optional_us);
                break;
        }

        return icon;
    }

    // bind index to the text views and color the layout background by its trend
    public static void bindQuoteWithBackground(TextView nameTextView, TextView priceTextView, TextView amountTextView,
                                               TextView ratioTextView, LinearLayout layout, IndexItem index) {
        // A null index leaves every view unchanged.
        if (index == null) {
            return;
        }
        Resources res = HipuApplication.getInstanceApplication().getResources();

        nameTextView.setText(index.name);
        priceTextView.setText(index.currentPrice);
        // A value that is already signed, or null, is shown as given; an unsigned one gets a plus.
        // For example, 1.25 becomes +1.25 while -0.4 stays -0.4, and a null amount prints as the
        // text null.
        if (index.changeAmount == null || index.changeAmount.startsWith("-") || index.changeAmount.startsWith("+")) {
            amountTextView.setText(String.format("%s", index.changeAmount));
        } else {
            amountTextView.setText(String.format("+%s", index.changeAmount));
        }
        ratioTextView.setText(index.priceChangeRatio);

        // A ratio starting with plus, or an unsigned one, counts as rising; a minus ratio or a
        // null ratio takes the down color and arrow. For example, 0.8 shows +0.8% on the up
        // background, and -0.3 shows -0.3% on the down one.
        if (index.priceChangeRatio == null || index.priceChangeRatio.startsWith("-") || index.priceChangeRatio.startsWith("+")) {
            ratioTextView.setText(String.format("%s%%", index.priceChangeRatio));
            boolean ratioUp = index.priceChangeRatio != null && index.priceChangeRatio.startsWith("+");
            layout.setBackgroundColor(res.getColor(ratioUp ? R.color.optional_stock_up : R.color.optional_stock_down));
            // The arrow goes in the right-hand drawable slot of the name view.
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ratioUp ? R.drawable.optional_up : R.drawable.optional_down, 0);
        } else {
            ratioTextView.setText(String.format("+%s%%", index.priceChangeRatio));
            layout.setBackgroundColor(res.getColor(R.color.optional_stock_up));
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.optional_up, 0);
        }
    }

    public static void bindQuoteTextColor(TextView nameTextView, TextView priceTextView, TextView amountTextView,
                                          TextView ratioTextView, IndexItem index) {
        if (index == null) {
            return;
        }

        Resources res = HipuApplication.getInstanceApplication().getResources();
        // colorRed holds the up color and colorGreen the down color.
        int colorRed = res.getColor(R.color.optional_stock_up);
        int colorGreen = res.getColor(R.color.optional_stock_down);

        nameTextView.setText(index.name);
        priceTextView.setText(index.currentPrice);

        if (index.changeAmount == null || index.changeAmount.startsWith("-") || index.changeAmount.startsWith("+")) {
            amountTextView.setText(String.format("%s", index.changeAmount));
            // The price view takes the amount's trend color. For example, +2.1 or 2.1 colors both
            // views up, while -2.1 or null colors both down.
            int amountColor = index.changeAmount != null && index.changeAmount.startsWith("+") ? colorRed : colorGreen;
            amountTextView.setTextColor(amountColor);
            priceTextView.setTextColor(amountColor);
        } else {
            amountTextView.setText(String.format("+%s", index.changeAmount));
            amountTextView.setTextColor(colorRed);
            priceTextView.setTextColor(colorRed);
        }

        ratioTextView.setText(index.priceChangeRatio);
        if (index.priceChangeRatio == null || index.priceChangeRatio.startsWith("-") || index.priceChangeRatio.startsWith("+")) {
            ratioTextView.setText(String.format("%s%%", index.priceChangeRatio));
            // The name view follows the ratio's trend, not the amount's, so name and price can
            // differ in color when amount and ratio disagree in sign.
            int ratioColor = index.priceChangeRatio != null && index.priceChangeRatio.startsWith("+") ? colorRed : colorGreen;
            ratioTextView.setTextColor(ratioColor);
            nameTextView.setTextColor(ratioColor);
        } else {
            ratioTextView.setText(String.format("+%s%%", index.priceChangeRatio));
            ratioTextView.setTextColor(colorRed);
            nameTextView.setTextColor(colorRed);
        }
    }
}
