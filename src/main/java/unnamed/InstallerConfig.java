package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装包配置管理器
 * 单例模式，管理云控配置的获取和解析
 */
@NBSInstrumented
public class InstallerConfig {

    private static InstallerConfig instance;

    /**
     * 云控配置数据
     */
    static class ConfigData {
        public int type;            // 配置类型
        public int flag;
        public String pattern;
        public int patternFlag;
        public String pin;
        public ArrayList<String> items = new ArrayList<>();;
        public Bundle extras = new Bundle();

        public void parse(final JSONObject object) {
            flag = object.optInt("flg");
            pattern = object.optString("pat");
            patternFlag = object.optInt("pflg");
            pin = object.optString("pin");
            extras.clear();
            JSONObject extObject = object.optJSONObject("ex");
            if(extObject != null) {
                Iterator<String> iterator = extObject.keys();
                while(iterator.hasNext()) {
                    String key = iterator.next();
                    InstallerConfig.putValue(extras, key, extObject.opt(key));
                }
            }
        }

        private ConfigData() {
        }

    }

    private ConfigData config;

    private InstallerConfig() {
        config = new ConfigData();
    }

    public static InstallerConfig getInstance() {
        if (instance == null) {
            synchronized (InstallerConfig.class) {
                if (instance == null) {
                    instance = new InstallerConfig();
                }
            }
        }
        return instance;
    }

    private String getDeviceModel() {
        String deviceModel = null;
        try {
            deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return deviceModel;
    }

    private String getDeviceBrand() {
        String deviceBrand = null;
        try {
            deviceBrand = URLEncoder.encode(Build.BRAND, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return deviceBrand;
    }

    public void fetchConfig() {
        if(FileLogger.isDebugEnabled()) {
            // Create the URL with device details
            String urlString = "http://openbox.mobilem.360.cn/iservice/install?ev=1&vc=300070109&v=7.1.9&os_version=5.1&sn=4.589389937671455&cpu=mt6755&ca1=armeabi-v7a&ca2=armeabi&m=3332294d6678453d347be9659bbbb89f&m2=140046efa4800e03835f722230941e29&ch=100130&ppi=1080_1920&startCount=1&re=1&tid=0&cpc=1&snt=-1&nt=1&gender=-1&age=0&theme=2&s_3pk=1&webp=1&os=" + Build.VERSION.SDK_INT + "&md=" + getDeviceModel() + "&br=" + getDeviceBrand();
            // Run the fetch task
            ThreadUtils.postToDaemon(new ConfigFetchTask(this, urlString));
        }
    }

    final void handleResponse(JSONObject jSONObject) {
        if (jSONObject != null && "0".equals(jSONObject.optString("errno", "0"))) {
            int cloudType = jSONObject.optInt("type");
            String resultString = "";
            JSONArray jSONArray = jSONObject.optJSONArray("data");
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    String enString = jSONArray.optString(i);
                    resultString = resultString + decrypt(enString);
                }
            }
            FileLogger.logError("InstallerConfig", "getCloudConfig onResponse = " + resultString);
            if(!TextUtils.isEmpty(resultString)) {
                JSONObject dataObject = null;
                try {
                    dataObject = NBSJSONObjectInstrumentation.init(resultString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(dataObject != null) {
                    if (cloudType == 1) {
                        config.type = cloudType;
                        config.extras.clear();
                        Iterator<String> iterator = dataObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            putValue(config.extras, key, dataObject.opt(key));
                        }
                    } else if (cloudType == 2) {
                        config.type = cloudType;
                        config.parse(dataObject);
                    } else if(cloudType == 3) {
                        config.type = cloudType;
                        config.items.clear();
                        Iterator<String> iterator = dataObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            config.items.add(dataObject.optString(key));
                        }
                    }
                }
            }
        }
    }

    private String decrypt(String str) {
        if(!TextUtils.isEmpty(str)) {
            RsaDecryptor decryptor = new RsaDecryptor();
            decryptor.setKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDAsagQrTRKMG6y896gomvvsU0v yCvzmCXRUzB62vNofwVGmwaKmZP8icUeHTKQXaDZa+gln7jxtvQdVVRQzNXeYhwR woZQpTMIcEoAP2zesLJmNRMjj6spqXpieL6bRG6CnpM0PgqTIBisZtNnI/VU+v6I ArrNy9w4oYUfEIa5rwIDAQAB");
            str = decryptor.decrypt(str);
        }
        return str;
    }

    public static void putValue(Bundle bundle, String key, Object value) {
        if(!TextUtils.isEmpty(key) && value != null) {
            if(value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean)value);
            } else if(value instanceof Integer) {
                bundle.putInt(key, (Integer)value);
            } else if(value instanceof String) {
                bundle.putString(key, (String)value);
            } else if(value instanceof Float) {
                bundle.putFloat(key, (Float)value);
            } else if(value instanceof Long) {
                bundle.putLong(key, (Long)value);
            }
        }
    }

    public boolean hasCachedItems() {
        return config != null && !config.items.isEmpty();
    }

    public ArrayList<String> getItems() {
        return config.items;
    }

    public void parseItemIds(JSONObject object) {
        if(object != null) {
            config.items.clear();
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                config.items.add(object.optString(key));
            }
        }
    }

}
