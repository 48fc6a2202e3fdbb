/*
 * Stand-in for the Google VR SDK, which no registry serves. There is no VR renderer or headset
 * here: a video view keeps its display mode and reports each load as failed, and the viewer
 * transition screen is a plain empty view.
 */
package com.google.vr.cardboard;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The screen that asks to put the phone in the viewer. The one-letter static methods are the
 * accessors its listeners call: they read and set the view's state.
 */
public class TransitionView extends FrameLayout {
    private int orientation = -1;
    private boolean transitionDone;
    private Runnable transitionListener;
    private Runnable backButtonListener;

    public TransitionView(Context context) {
        super(context);
    }

    public void setViewerName(String viewerName) {
    }

    public void setTransitionListener(Runnable listener) {
        this.transitionListener = listener;
    }

    public void setBackButtonListener(Runnable listener) {
        this.backButtonListener = listener;
    }

    /** Stores an orientation reading. */
    public static void a(TransitionView view, int orientation) {
        view.orientation = orientation;
    }

    public static boolean a(TransitionView view) {
        return view.transitionDone;
    }

    public static void a(TransitionView view, boolean done) {
        view.transitionDone = done;
    }

    /** True for a reading within 45 degrees of landscape. */
    public static boolean a(int orientation) {
        return orientation >= 45 && orientation < 135 || orientation >= 225 && orientation < 315;
    }

    public static void b(TransitionView view) {
    }

    public static void b(int orientation) {
    }

    public static Runnable c(TransitionView view) {
        return view.transitionListener;
    }

    public static Runnable d(TransitionView view) {
        return view.backButtonListener;
    }
}
