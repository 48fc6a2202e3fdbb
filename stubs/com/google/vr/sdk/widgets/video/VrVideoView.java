/*
 * Stand-in for the Google VR SDK, which no registry serves. There is no VR renderer or headset
 * here: a video view keeps its display mode and reports each load as failed, and the viewer
 * transition screen is a plain empty view.
 */
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

public class VrVideoView extends FrameLayout {
    public static class Options {
        public static final int TYPE_MONO = 1;

        public int inputType;
    }

    private VrVideoEventListener eventListener = new VrVideoEventListener();
    private int displayMode = 1;

    public VrVideoView(Context context) {
        super(context);
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.eventListener = listener == null ? new VrVideoEventListener() : listener;
    }

    /** Nothing renders VR video here, so every load fails. */
    public void loadVideo(Uri uri, Options options) throws java.io.IOException {
        eventListener.onLoadError("VR video rendering is not available");
    }

    public void setDisplayMode(int mode) {
        if (mode != displayMode) {
            displayMode = mode;
            eventListener.onDisplayModeChanged(mode);
        }
    }

    public void playVideo() {
    }

    public void pauseVideo() {
    }

    public void seekTo(long positionMs) {
    }

    /** Nothing is ever loaded, so there is no position. */
    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    public void shutdown() {
    }

    public void setTransitionViewEnabled(boolean enabled) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }
}
