package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@NBSInstrumented
public class AdDataSource {

    List<AdItem> ads = new ArrayList<AdItem>();

    String templateJson101 = "{\n" +
            "    \"actionUrl\": \"\",\n" +
            "    \"allDownloadNum\": 0,\n" +
            "    \"appId\": 0,\n" +
            "    \"appRatingScore\": 0,\n" +
            "    \"clickMonitorUrls\": [\n" +
            "        \"http://e.cn.miaozhen.com/r/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://c.admaster.com.cn/c/a 50231,b645680,c2244,i0,m101,h\"\n" +
            "    ],\n" +
            "    \"dspname\": \"\",\n" +
            "    \"duration\": 0,\n" +
            "    \"endDate\": \"\",\n" +
            "    \"ex\": \"gmMDyoL9cdE=\",\n" +
            "    \"iconUrl\": \"\",\n" +
            "    \"id\": 1014,\n" +
            "    \"imgUrl\": \"http://file.market.xiaomi.com/thumbnail/jpeg/w0q70/AdCenter/0264a350be3624d0d05798c89860d8c692203fb35\",\n" +
            "    \"interval\": 0,\n" +
            "    \"landingPageUrl\": \"http://www.xiaomi.com\",\n" +
            "    \"max\": 0,\n" +
            "    \"multiImgUrls\": [],\n" +
            "    \"packageName\": \"\",\n" +
            "    \"position\": 0,\n" +
            "    \"screenId\": 0,\n" +
            "    \"source\": \"花千骨\",\n" +
            "    \"startAppStore\": 0,\n" +
            "    \"startDate\": \"\",\n" +
            "    \"summary\": \"这是is summary\",\n" +
            "    \"template\": 101,\n" +
            "    \"title\": \"title:[101], type=展示类, pos=0, 花千骨，人生赢家啊啊啊啊\",\n" +
            "    \"videoUrl\": \"\",\n" +
            "    \"viewMonitorUrls\": [\n" +
            "        \"http://g.cn.miaozhen.com/x/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://v.admaster.com.cn/i/a50231,b645680,c2244,i0,m202,h\"\n" +
            "    ]\n" +
            "}";

    String templateJson103 = "{\n" +
            "    \"actionUrl\": \"\",\n" +
            "    \"allDownloadNum\": 0,\n" +
            "    \"appId\": 0,\n" +
            "    \"appRatingScore\": 0,\n" +
            "    \"clickMonitorUrls\": [\n" +
            "        \"http://e.cn.miaozhen.com/r/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://c.admaster.com.cn/c/a 50231,b645680,c2244,i0,m101,h\"\n" +
            "    ],\n" +
            "    \"dspname\": \"\",\n" +
            "    \"duration\": 0,\n" +
            "    \"endDate\": \"\",\n" +
            "    \"ex\": \"gmMDyoL9cdE=\",\n" +
            "    \"iconUrl\": \"\",\n" +
            "    \"id\": 1014,\n" +
            "    \"imgUrl\": \"http://file.market.xiaomi.com/thumbnail/jpeg/w0q70/AdCenter/0264a350be3624d0d05798c89860d8c692203fb35\",\n" +
            "    \"interval\": 0,\n" +
            "    \"landingPageUrl\": \"http://www.xiaomi.com\",\n" +
            "    \"max\": 0,\n" +
            "    \"multiImgUrls\": [],\n" +
            "    \"packageName\": \"\",\n" +
            "    \"position\": 0,\n" +
            "    \"screenId\": 0,\n" +
            "    \"source\": \"花千骨\",\n" +
            "    \"startAppStore\": 0,\n" +
            "    \"startDate\": \"\",\n" +
            "    \"summary\": \"这是is summary\",\n" +
            "    \"template\": 103,\n" +
            "    \"title\": \"title:[103], type=展示类, pos=0, 花千骨，人生赢家啊啊啊啊\",\n" +
            "    \"videoUrl\": \"\",\n" +
            "    \"viewMonitorUrls\": [\n" +
            "        \"http://g.cn.miaozhen.com/x/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://v.admaster.com.cn/i/a50231,b645680,c2244,i0,m202,h\"\n" +
            "    ]\n" +
            "}";

    String placeholderJson1 = "";
    String placeholderJson2 = "";
    String placeholderJson3 = "";
    String placeholderJson4 = "";
    String placeholderJson5 = "";

    public List<AdItem> getAds() {
        parseAd(templateJson101);
        parseAd(templateJson103);

        parseAd(placeholderJson1);
        parseAd(placeholderJson2);
        parseAd(placeholderJson3);
        parseAd(placeholderJson4);
        parseAd(placeholderJson5);

        return ads;
    }

    void parseAd(String template) {
        try {
            AdItem adItem = AdItem.fromJson(NBSJSONObjectInstrumentation.init(template));
            if (adItem != null) {
                ads.add(adItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
