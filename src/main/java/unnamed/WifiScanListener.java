/*
 * Wi-Fi scan callback that passes each result's SSID and connection info on to
 * WifiScanUtil.handleScanResult.
 */
package unnamed;

import android.net.wifi.WifiInfo;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.util.WifiScanUtil;

public class WifiScanListener implements WifiScanUtil.ScanCallback {

  final HipuApplication application;

  public WifiScanListener(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void onScanResult(String SSID, WifiInfo wifiInfo) {
    WifiScanUtil.handleScanResult(SSID, wifiInfo);
  }
}
