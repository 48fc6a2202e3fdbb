package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyPaper {
    private String title;
    private String link;
    /**
     * 时间，单位：毫秒
     */
    private long timestamp;
    private String source;

    /**
     * 简报
     */
    public DailyPaper(String title, String link, long timestamp, String source) {
        this.title = title;
        this.link = link;
        // The argument is taken in seconds and stored in milliseconds; for example, 1000 becomes
        // 1000000.
        this.timestamp = timestamp * 1000;
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * The source match ignores case, so "ZAOBAO" also counts; a null source makes this check and
     * isWubao false, and isOther true.
     */
    public boolean isZaobao() {
        return "zaobao".equalsIgnoreCase(source);
    }

    public boolean isWubao() {
        return "wubao".equalsIgnoreCase(source);
    }

    public boolean isOther() {
        return !isZaobao() && !isWubao();
    }

    public String formatDate() {
        // The pattern has no zero padding, so month and day print without leading zeros; it uses
        // the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d");
        return format.format(new Date(timestamp));
    }

    public String formatChineseDate() {
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateUtil.formatChinese(calendar);
    }
}
