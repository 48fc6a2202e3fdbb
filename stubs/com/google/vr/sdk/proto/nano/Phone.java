/*
 * Stand-in for the Google VR SDK, which no registry serves. There is no VR renderer or headset
 * here: a video view keeps its display mode and reports each load as failed, and the viewer
 * transition screen is a plain empty view.
 */
package com.google.vr.sdk.proto.nano;

public final class Phone {
    public static final class PhoneParams {
    }
}
