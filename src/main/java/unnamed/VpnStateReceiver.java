package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.ad.install.InstallTransferActivity;

/**
 * VPN 状态广播接收器
 */
public class VpnStateReceiver extends BroadcastReceiver {
    final InstallTransferActivity activity;

    public VpnStateReceiver(InstallTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.hipu.wellatro.installsecurity.vpn.LocalVPNService.VPN_STATE".equals(intent.getAction())) {
            InstallTransferActivity.getHandler(activity).removeCallbacks(InstallTransferActivity.getPendingTask(activity));
            
            InstallTransferActivity.continueInstall(activity);
            
            // 检查是否断开连接
            if ("Disconnected".equals(intent.getStringExtra("extra_info"))) {
                VpnStats.disconnectCount++;
            } else {
                InstallTransferActivity.getHandler(activity).postDelayed(
                    InstallTransferActivity.getDelayedTask(activity), 
                    10000L
                );
            }
        }
    }
}
