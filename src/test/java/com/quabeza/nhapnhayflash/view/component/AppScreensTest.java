/*
 * Robolectric tests of the chosen-apps screen (AppNotiActivity) and the all-apps screen
 * (AllAppActivity), driven as a user would. setUp installs three packages in the shadow package
 * manager. Each test writes the active list through DataPreference, builds or opens a screen,
 * clicks rows and then pauses it. It then reads the list back through the same preference object
 * and asserts what was saved, started or shown.
 */
package com.quabeza.nhapnhayflash.view.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quabeza.nhapnhayflash.Device;
import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.services.NotificationService;
import com.quabeza.nhapnhayflash.settings.DataPreference;
import com.quabeza.nhapnhayflash.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataPreference preference = new DataPreference(app);

    @Before
    public void setUp() {
        // The names are mixed-case and out of order so allAppsScreen can check a case-insensitive
        // sort: a plain string sort would give Beta, Zeta, alpha, while the assertions require
        // alpha, Beta, Zeta.
        for (String name : new String[]{"Zeta", "alpha", "Beta"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com." + name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // The row label comes from this label, "Zeta" giving "Zeta app". A package that is not
            // installed, such as com.gone, is expected to show its raw package name instead.
            info.applicationInfo.nonLocalizedLabel = name + " app";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /**
     * Idling the main looper first lets pending adapter work lay out the rows. Only attached
     * children are read, so the list is in on-screen order.
     */
    private static ArrayList<String> rows(RecyclerView list) {
        shadowOf(list.getContext().getMainLooper()).idle();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return names;
    }

    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // Fails unless the started intent names the expected activity class. An intent with no
        // explicit component throws here instead.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void chosenAppsScreen() {
        Device.withFlash();
        // com.gone is not installed, so its row falls back to the package name. The result is
        // sorted before comparing because display order is not part of this check.
        preference.putListAppActive(new ArrayList<>(Arrays.asList("com.Beta", "com.gone")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cl_thongbao_app).performClick();
        ActivityController<AppNotiActivity> screen =
                open(AppNotiActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = screen.get().findViewById(R.id.rv_application);
        ArrayList<String> shown = rows(list);
        Collections.sort(shown);
        assertEquals(Arrays.asList("Beta app", "com.gone"), shown);

        // The index is taken from a fresh rows call, not from shown, since sorting shown broke its
        // match with child positions.
        int gone = rows(list).indexOf("com.gone");
        list.getChildAt(gone).findViewById(R.id.fl_remove_app).performClick();
        // Pausing is what persists the removal. No service was running, so nothing should be
        // started.
        screen.pause();
        assertEquals(Arrays.asList("com.Beta"), preference.getListAppActive());
        assertEquals(null, shadowOf(app).peekNextStartedService());

        // The list is changed behind the screen's back, so the single alpha row after resume
        // proves the screen reloads it on resume.
        preference.putListAppActive(new ArrayList<>(Arrays.asList("com.alpha")));
        screen.resume();
        assertEquals(Arrays.asList("alpha app"), rows(list));

        screen.get().findViewById(R.id.btn_add).performClick();
        open(AllAppActivity.class, shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void aRunningServiceIsRestartedOnPause() {
        // With this service reported as running, pausing the screen must stop it and then start it
        // again, in that order.
        ComponentName service = Device.running(NotificationService.class);
        Robolectric.buildActivity(AppNotiActivity.class).setup().pause();
        assertEquals(service, shadowOf(app).getNextStoppedService().getComponent());
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void allAppsScreen() {
        preference.putListAppActive(new ArrayList<>(Arrays.asList("com.Beta")));
        ActivityController<AllAppActivity> screen = Robolectric.buildActivity(AllAppActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        ArrayList<String> shown = rows(list);
        assertTrue(shown.indexOf("alpha app") < shown.indexOf("Beta app"));
        assertTrue(shown.indexOf("Beta app") < shown.indexOf("Zeta app"));
        // The test app's own package is listed alongside the installed ones.
        assertTrue(shown.contains(app.getString(R.string.app_name)));

        View beta = list.getChildAt(shown.indexOf("Beta app"));
        View zeta = list.getChildAt(shown.indexOf("Zeta app"));
        assertTrue(((CheckBox) beta.findViewById(R.id.check_box)).isChecked());
        assertFalse(((CheckBox) zeta.findViewById(R.id.check_box)).isChecked());
        // Each click toggles a box: Beta goes from checked to unchecked and Zeta the reverse.
        // After pausing, only com.Zeta remains saved, and a "SAVE" toast is shown.
        beta.findViewById(R.id.check_box).performClick();
        zeta.findViewById(R.id.check_box).performClick();
        screen.pause();
        assertEquals(Arrays.asList("com.Zeta"), preference.getListAppActive());
        assertEquals("SAVE", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowClosesBothScreens() {
        // The home menu item is the action-bar up arrow. Each screen must finish when it is
        // clicked.
        for (Class<? extends android.app.Activity> screen : Arrays.asList(AppNotiActivity.class, AllAppActivity.class)) {
            android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
