package unnamed;

import com.wellatro.ad.R;

import java.io.Serializable;

// 闪屏广告样式对象
public class SplashStyle implements Serializable {
    private int logoRes;
    private int skipBgColor;

    public SplashStyle() {
        // Defaults are the skip background color and default logo. Both are resource ids, and the
        // setters return this so overrides can be chained.
        this.setSkipBgColor(R.color.ad_splash_skip_bg).setLogoRes(R.drawable.ad_splash_logo_default);
    }

    public int getLogoRes() {
        return logoRes;
    }

    public int getSkipBgColor() {
        return skipBgColor;
    }

    public SplashStyle setLogoRes(int logoRes) {
        this.logoRes = logoRes;
        return this;
    }

    public SplashStyle setSkipBgColor(int skipBgColor) {
        this.skipBgColor = skipBgColor;
        return this;
    }
}
