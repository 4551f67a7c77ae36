/*
 * Boots the app under Robolectric the way a launcher would, then prints the first screen as plain
 * text lines. start fakes a device with a flash, resolves the launcher activity from the package's
 * launch intent and drives it through setup. It then hands the content view to print. print walks
 * visible view groups down to leaves or ConstraintLayouts, and describe turns each such subtree
 * into one line holding its texts, switch states and disabled marks.
 */
package com.quabeza.nhapnhayflash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app with Robolectric as its host, as the launcher starts it, and prints what the
 * screen shows. Not a test: run it with mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The flash must exist before the activity is created. Without it the screen opens with an
        // alert dialog instead, as MainActivityTest shows.
        Device.withFlash();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launcher entry in the manifest, so whichever activity is
        // declared there is run. asSubclass throws ClassCastException if that class is not an
        // Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the views exist before
        // printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + launcher.getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view and its whole subtree are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A ConstraintLayout is printed as one row, with its whole subtree collapsed into a single
        // line. For example, a label "Calls" beside a checked switch with no text gives " Calls" +
        // " [on]", which trims to "Calls [on]".
        if (view instanceof ConstraintLayout || !(view instanceof ViewGroup)) {
            String line = describe(view).trim();
            // Rows whose description is blank after trimming are not printed.
            if (!line.isEmpty()) {
                System.out.println(line);
            }
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            print(group.getChildAt(i));
        }
    }

    private static String describe(View view) {
        // Unlike print, describe does not skip invisible children. Each child's text is trimmed
        // and joined with one leading space.
        String text = "";
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text += " " + describe(group.getChildAt(i)).trim();
            }
        } else if (view instanceof TextView) {
            text = ((TextView) view).getText().toString();
        }
        // Switch is a TextView, so its own text was already taken above, and the state is appended
        // after it.
        if (view instanceof Switch) {
            text += ((Switch) view).isChecked() ? " [on]" : " [off]";
        }
        // The mark is added per view, so a disabled row and each of its disabled children each add
        // their own "(disabled)".
        return view.isEnabled() ? text : text + " (disabled)";
    }
}
