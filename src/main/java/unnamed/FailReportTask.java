/*
 * Runs on a daemon thread once SplashController.notifyDone posts it. It passes the controller's
 * accumulated failReasons and its sessionType, as a string, to AdReporter.reportFailure, reading
 * both when it runs rather than when it was posted.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class FailReportTask implements Runnable {
    final SplashController controller;

    FailReportTask(SplashController splashController) {
        controller = splashController;
    }

    @Override
    public void run() {
        Map<String, String> event = new HashMap<>();
        event.put("sessionType", String.valueOf(controller.sessionType));
        Map<String, String> reportPara = new HashMap<>();
        if (controller.sessionType == 1) {
            reportPara.put("reason", controller.failReasons.toString());
        }
        AdReporter.reportFailure(controller.failReasons, String.valueOf(controller.sessionType));
    }
}
