package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs player commands on the given looper; VideoPlayer supplies its own HandlerThread, so media
 * calls stay off the main thread.
 */
public class PlayerEventHandler extends Handler {

    private VideoPlayer controller;

    PlayerEventHandler(Looper looper, VideoPlayer controller) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Message message = new Message();

        // Runs the requested player action and forwards its result to the main thread
        switch (msg.what) {
            // Codes match VideoPlayer: 1 pause, 2 play, 3 reset, 4 release, 5 load, 6 resume.
            case 2:
                message.what = play();
                break;
            case 1:
                message.what = pause();
                break;
            case 5:
                message.what = loadUrl(msg);
                break;
            case 4:
                message.what = release();
                break;
            case 3:
                message.what = reset();
                break;
            case 6:
                message.what = resume();
                break;
            // Unknown codes still send a message with what 0.
            default:
                break;
        }
        controller.sendToMainHandler(message);
    }

    /**
     * TargetApi only silences lint; there is no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int play() {
        return controller.doPlay();
    }

    private int pause() {
        return controller.doPause();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int resume() {
        return controller.doResume();
    }

    private int loadUrl(Message msg) {
        int result;

        // A missing videoUrl reaches doLoad as empty or null, and either sets ERROR.
        String url = "";
        Bundle bundle = msg.getData();
        if (bundle != null) {
            url = bundle.getString("videoUrl");
        }

        result = controller.doLoad(url);
        return result;
    }

    private int reset() {
        return controller.doReset();
    }

    private int release() {
        return controller.doRelease();
    }
}
