/*
 * Builds the activity through create, start and resume, then answers any screens it opened for a
 * result. For each comma-separated entry of the calls property, it invokes the named public method
 * by reflection, drains the main looper and answers screens again. Finally it prints the content
 * view tree with id, text and visibility, and takes the activity through pause, stop and destroy.
 * Logs go to standard output alongside the == markers, so one run shows the whole exchange in
 * order.
 */
package com.renlelia.zhishengji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts UnityPlayerActivity under Robolectric and plays the host's part: Android's lifecycle,
 * the Unity game calling the activity's public methods by name, and the answers of the screens
 * it starts for a result. Not a test: run it as
 * mvn -q test -Dtest=Play -Dcalls=girlEAR1click,ShowRewardedVideoAd:x,ShowNativeAd,RemoveAd
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        // Set before setup, so log lines from onCreate onward are printed too.
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        answerScreens(activity);
        // With no calls property, "" split on commas gives one empty entry, which is skipped. So
        // does the gap in a,,b.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            System.out.println("== " + call);
            // Limit 2 splits only at the first colon, so ShowRewardedVideoAd:x:y passes "x:y" as
            // the argument. An entry without a colon picks the no-argument overload, and a name
            // with no such method throws.
            String[] nameAndArg = call.split(":", 2);
            if (nameAndArg.length == 2) {
                UnityPlayerActivity.class.getMethod(nameAndArg[0], String.class).invoke(activity, nameAndArg[1]);
            } else {
                UnityPlayerActivity.class.getMethod(nameAndArg[0]).invoke(activity);
            }
            // Runs the work the call posted to the main thread, so the screens it may start are
            // there before they are looked for.
            shadowOf(Looper.getMainLooper()).idle();
            answerScreens(activity);
        }
        System.out.println("== views on screen");
        print(activity.findViewById(android.R.id.content), "");
        controller.pause().stop().destroy();
    }

    /** A stand-in screen's intent carries its own answer, so each is answered with its intent. */
    private static void answerScreens(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult screen;
        // Loops until none is left, so a screen started while another is answered is answered too.
        while ((screen = shadow.getNextStartedActivityForResult()) != null) {
            System.out.println("== answering " + screen.intent.getAction() + " for " + screen.requestCode);
            shadow.receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view, String indent) {
        String id = "-";
        // A view with no id prints "-". An id the resources cannot name prints in hex.
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Any visibility other than VISIBLE and GONE prints as INVISIBLE.
        String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE" : view.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " " + visibility);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
