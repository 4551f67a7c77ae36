/*
 * Checks the settings helpers in a Robolectric app. It tests the range of MyConfig's random index
 * and the screen size MyConfig takes. It tests MyUtils.isValidTime on windows built around the
 * current hour. It also tests that DataPreference stores the chosen app list without duplicates.
 * Values written through one DataPreference are read by another on the same application.
 */
package com.quabeza.nhapnhayflash.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final DataPreference preference = new DataPreference(RuntimeEnvironment.getApplication());

    @Test
    public void myConfig() {
        HashSet<Integer> seen = new HashSet<>();
        // 200 draws from {3, 4, 5} make missing a value very unlikely, so the set shows that both
        // ends are inclusive.
        for (int i = 0; i < 200; i++) {
            seen.add(MyConfig.getRandomIndex(3, 5));
        }
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5)), seen);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init reads its sizes from the activity, and the test compares them with that activity's
        // display metrics.
        MyConfig.init(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, MyConfig.SCREENWIDTH);
        assertEquals(metrics.heightPixels, MyConfig.SCREENHEIGHT);
    }

    /**
     * Sets only the hours, then asks isValidTime about the current time.
     */
    private boolean validFrom(int hourStart, int hourEnd) {
        preference.saveHourStart(hourStart);
        preference.saveHourEnd(hourEnd);
        return MyUtils.isValidTime(preference);
    }

    @Test
    public void timeWindow() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At hour 23 the end becomes 24, which isValidTime turns into 1440 minutes, later than any
        // time of day, so no wrap is needed.
        assertTrue(validFrom(hour, hour + 1));
        // The window from the next hour to this one runs past midnight and leaves out exactly the
        // current hour.
        assertFalse(validFrom((hour + 1) % 24, hour));
        // past midnight: from this hour to the hour before it, as 22:00 to 21:00
        assertTrue(validFrom(hour, (hour + 23) % 24));
    }

    @Test
    public void chosenAppsAreStoredOnce() {
        // "a" appears twice in the input.
        preference.putListAppActive(new ArrayList<>(Arrays.asList("a", "b", "a")));
        // A new DataPreference reads back what the first one stored, so the stored form is checked
        // and not a list held in memory.
        ArrayList<String> stored = new DataPreference(RuntimeEnvironment.getApplication()).getListAppActive();
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(stored));
        // The size check catches a stored duplicate that the set comparison would hide.
        assertEquals(2, stored.size());
    }
}
