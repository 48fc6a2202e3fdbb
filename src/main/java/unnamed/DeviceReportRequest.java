/*
 * Wraps a DeviceReport. Its Builder fills one report through chained setters, and build() places
 * that report in a new request.
 */
package unnamed;

import java.util.List;

public class DeviceReportRequest {
    DeviceReport report;

    public void setReport(DeviceReport report) {
        this.report = report;
    }

    public DeviceReport getReport() {
        return report;
    }

    public static class Builder {
        /**
         * Created once per Builder and handed, not copied, to every request that build() returns,
         * so setters called after build() also change reports already handed out.
         */
        DeviceReport report = new DeviceReport();

        public Builder setEquipId(String equipId) {
            report.setEquipId(equipId);
            return this;
        }

        public Builder setMac(String mac) {
            report.setMac(mac);
            return this;
        }

        public Builder setNet(int net) {
            report.setNet(net);
            return this;
        }

        public Builder setEquipInfo(DeviceReport.EquipInfo equipInfo) {
            report.setEquipInfo(equipInfo);
            return this;
        }

        public Builder setWifiList(List<DeviceReport.WifiInfo2> wifiList) {
            report.setWifiList(wifiList);
            return this;
        }

        public Builder setWifiTime(String wifiTime) {
            report.setWifiTime(wifiTime);
            return this;
        }

        /**
         * Each call makes a new request, but every one of them holds this builder's single report
         * instance.
         */
        public DeviceReportRequest build() {
            DeviceReportRequest request = new DeviceReportRequest();
            request.setReport(report);
            return request;
        }

    }


}
