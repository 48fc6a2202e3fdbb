/*
 * Stand-in for the Google VR SDK, which no registry serves. There is no VR renderer or headset
 * here: a video view keeps its display mode and reports each load as failed, and the viewer
 * transition screen is a plain empty view.
 */
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }

    public void onClick() {
    }
}
