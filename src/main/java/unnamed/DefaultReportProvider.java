/*
 * Gives the report helper two pre-filled builders: one describing the app build, distribution
 * channel, device ids and screen, and one describing the current user, device, bucket, time and
 * network. Each call reads the current values again.
 */
package unnamed;

final class DefaultReportProvider implements ReportHelper.AppInfoProvider
{

    @Override
    public AppMetaInfo.AppMetaBuilder getAppInfo()
    {
        // The market field is set to 0 here, and the app id is taken from the config's refresh
        // parameter.
        return new AppMetaInfo.AppMetaBuilder().setAppId(AppConfig.getInstance().getRefreshParam())
                .setBuildNumber(AppVersionInfo.getVersionTag()).setBundleVersion(AppVersionInfo.getAppVersion())
                .setDistributionChannel(AppVersionInfo.getChannelName()).setMarket(0)
                .setUdid(DeviceIdentity.getUniqueDeviceId()).setAndroidId(DeviceIdentity.getAndroidIdHash())
                .setScreenWidth(ScreenUtils.getScreenWidth()).setScreenHeight(ScreenUtils.getScreenHeight())
                .setScreenDensity(ScreenUtils.getDensity());
    }

    @Override
    public ReportUid.ReportUidBuilder getNetworkInfo()
    {
        Account2 acc = UserManager.getInstance().getAccount();
        // With no signed-in account the user id is reported as -1.
        long userId = -1;
        if (acc != null)
        {
            userId = acc.userId;
        }
        return new ReportUid.ReportUidBuilder().setUserId(userId).setMacId(DeviceIdentity.getMacHash())
                .setDeviceId(DeviceIdentity.getImeiHash()).setBucketId(AppConfig.getInstance().getPageIndex())
                .setTimestamp(DateUtil.getTimestamp(System.currentTimeMillis()))
                .setNetwork(NetworkUtil.getNetworkTypeName())
                .setExtra(AppConfig.getInstance().getServiceProvider());
    }

}
