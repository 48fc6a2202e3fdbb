package unnamed;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile cell the phone is camped on, as the location requests report it. Without a SIM or
 * a known cell it gives null; without the location permission the platform throws a
 * SecurityException, which the callers catch.
 */
public class CellInfoUtil {

    public static class CellInfo {
        private final int mcc;
        private final int mnc;
        private final int lac;
        private final int cid;
        private final int sid;
        private final List<NeighboringCellInfo> neighbors = new ArrayList<>();

        CellInfo(int mcc, int mnc, int lac, int cid, int sid) {
            this.mcc = mcc;
            this.mnc = mnc;
            this.lac = lac;
            this.cid = cid;
            this.sid = sid;
        }

        public int getMcc() {
            return mcc;
        }

        public int getMnc() {
            return mnc;
        }

        public int getLac() {
            return lac;
        }

        public int getCid() {
            return cid;
        }

        public int getSid() {
            return sid;
        }

        /** Neighbouring cells; the platform no longer lists them, so this stays empty. */
        public List<NeighboringCellInfo> getNeighbors() {
            return neighbors;
        }
    }

    public static CellInfo getCellInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String operator = tm.getNetworkOperator();
        if (TextUtils.isEmpty(operator) || operator.length() < 5) {
            return null;
        }
        int mcc = Integer.parseInt(operator.substring(0, 3));
        int mnc = Integer.parseInt(operator.substring(3));
        CellLocation location = tm.getCellLocation();
        if (location instanceof GsmCellLocation) {
            GsmCellLocation gsm = (GsmCellLocation) location;
            return new CellInfo(mcc, mnc, gsm.getLac(), gsm.getCid(), -1);
        }
        if (location instanceof CdmaCellLocation) {
            CdmaCellLocation cdma = (CdmaCellLocation) location;
            return new CellInfo(mcc, mnc, cdma.getNetworkId(), cdma.getBaseStationId(), cdma.getSystemId());
        }
        return null;
    }
}
