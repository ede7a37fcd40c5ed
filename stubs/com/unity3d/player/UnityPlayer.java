package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player view, which runs the game. Here it is a plain view in one solid
 * colour standing for the game's screen; messages to the game and the calls the activity makes
 * are logged under the tag "Unity".
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF1E5631);
    }

    /** Sends arg to the method of the game object; logged as object.method(arg). */
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, gameObject + "." + method + "(" + arg + ")");
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void lowMemory() {
        Log.i(TAG, "lowMemory");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }
}
