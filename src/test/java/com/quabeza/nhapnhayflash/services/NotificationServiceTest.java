/*
 * Runs NotificationService against the fake device and counts its flash blinks with Device.Torch.
 * States reach it as ACTION_SEND_STATE broadcasts or as posted notifications. setUp gives every
 * test a flash, a 50% battery and no time window, so only the filter under test can block
 * blinking. smsBlinks sends code 1 and waits for the blinking to settle. Torch counts add up over
 * a test, so each assert compares against a running total. With default settings one SMS gives 5
 * blinks.
 */
package com.quabeza.nhapnhayflash.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.quabeza.nhapnhayflash.Device;
import com.quabeza.nhapnhayflash.settings.DataPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataPreference preference = new DataPreference(app);
    private Device.Torch torch;

    @Before
    public void setUp() {
        // The torch callback is registered before the service starts, so every flash-on is counted
        // from zero.
        torch = new Device.Torch(Device.withFlash());
        // At 50% the battery stays above the threshold unless a test raises it, as
        // batteryThresholdOnlyWhenEnabled does with 60.
        Device.battery(50);
        // With the window on, whether any blink happens would depend on the wall clock.
        preference.setEnableTime(false);
    }

    private NotificationService start() {
        // The service is created and given start command flags 0 and start id 1. It is not bound.
        return Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
    }

    private void state(int type) {
        app.sendBroadcast(new Intent("ACTION_SEND_STATE").putExtra("type_state", type));
        // Idling the main looper delivers the broadcast to the service's receiver before the
        // caller goes on.
        shadowOf(app.getMainLooper()).idle();
    }

    private int smsBlinks() throws InterruptedException {
        state(1);
        // settle waits until the blinks stop, so the count it returns includes every earlier
        // state.
        return torch.settle();
    }

    @Test
    public void startLoadsTheSettingsAndListensForStates() throws Exception {
        // 3 replaces the default of 5 blinks per SMS.
        preference.saveNumberReplayFlashSms(3);
        NotificationService service = start();
        assertEquals(3, smsBlinks());
        // Started again, as the apps screen does, it still blinks once for each state.
        service.onStartCommand(null, 0, 2);
        // The second SMS adds 3 for a total of 6. A receiver registered twice by the second start
        // would instead give 9.
        assertEquals(6, smsBlinks());
    }

    @Test
    public void ringingBlinksUntilIdleOrOffHook() throws Exception {
        start();
        for (int end : new int[]{3, 4}) {
            int before = torch.count();
            state(2);
            // Polls for up to 250 × 20 ms = 5 s until at least two new blinks appear, which shows
            // that ringing blinks repeatedly rather than once.
            for (int wait = 0; wait < 250 && torch.count() < before + 2; wait++) {
                Thread.sleep(20);
            }
            assertTrue(torch.count() >= before + 2);
            // End state 3 is idle and 4 is off-hook, the same codes ReceiversTest checks.
            state(end);
            int stopped = torch.settle();
            // No further blink in another 300 ms after settling shows the loop has ended rather
            // than paused.
            Thread.sleep(300);
            assertEquals(stopped, torch.count());
        }
    }

    @Test
    public void eachFilterStopsTheBlinking() throws Exception {
        start();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The ringer is in normal mode here, so turning off its setting blocks the SMS and gives 0
        // blinks.
        preference.setEnableChuong(false);
        assertEquals(0, smsBlinks());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Vibrate mode is governed by the rung setting, which is still on, so 5 blinks give a
        // total of 5.
        assertEquals(5, smsBlinks());
        preference.setEnableRung(false);
        // The total stays 5, so with rung off vibrate mode now blocks blinking too.
        assertEquals(5, smsBlinks());
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        preference.setEnableImlang(false);
        // Silent mode with imlang off blocks as well, and the total stays 5.
        assertEquals(5, smsBlinks());

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        preference.setEnableChuong(true);
        preference.setEnableSms(false);
        // The normal ringer is allowed again, but SMS is off, so there is still no new blink.
        assertEquals(5, smsBlinks());
        preference.setEnableCall(false);
        state(2);
        // With calls off, ringing (code 2) adds nothing.
        assertEquals(5, torch.settle());
    }

    @Test
    public void batteryThresholdOnlyWhenEnabled() throws Exception {
        start();
        // The battery at 50 is below 60, so no blink happens while the threshold is on.
        preference.savePinLevel(60);
        assertEquals(0, smsBlinks());
        preference.setEnablePin(false);
        // With the threshold off, the same 50% battery gives 5 blinks.
        assertEquals(5, smsBlinks());
    }

    @Test
    public void nothingOutsideTheTimeWindow() throws Exception {
        start();
        preference.setEnableTime(true);
        // Start and end both at 0:00 make start <= end, and minutes >= 0 && minutes < 0 is never
        // true, so the window is empty at every time of day.
        preference.saveHourStart(0);
        preference.saveHourEnd(0);
        assertEquals(0, smsBlinks());
        preference.setEnableTime(false);
        assertEquals(5, smsBlinks());
    }

    /**
     * Builds a notification with ticker text from packageName, with id 1 and post time 0, for the
     * current user.
     */
    private static StatusBarNotification posted(String packageName) {
        Notification notification = new Notification();
        notification.tickerText = "hello";
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, 0);
    }

    @Test
    public void postedNotifications() throws Exception {
        // The shadow reports com.sms as the default SMS app, so its notifications count as an SMS.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.sms");
        preference.putListAppActive(new ArrayList<>(Arrays.asList("com.chat")));
        preference.setEnableNotiApp(true);
        NotificationService service = start();

        service.onNotificationPosted(posted("com.sms"));
        // A notification from the SMS app becomes a code 1 broadcast rather than a direct blink,
        // and sentStates sees it before the looper runs.
        assertEquals(Arrays.asList(1), Device.sentStates());
        shadowOf(app.getMainLooper()).idle();
        // Idling delivers that broadcast back to the service, which gives 5 blinks.
        assertEquals(5, torch.settle());

        service.onNotificationPosted(posted("com.chat"));
        // An app in the active list blinks once, for a total of 6.
        assertEquals(6, torch.settle());
        // com.other is not in the list, and after the app switch is turned off com.chat is ignored
        // too, so the total stays 6.
        service.onNotificationPosted(posted("com.other"));
        preference.setEnableNotiApp(false);
        service.onNotificationPosted(posted("com.chat"));
        assertEquals(6, torch.settle());
        // Only the SMS-app notification ever produced a state broadcast.
        assertEquals(Arrays.asList(1), Device.sentStates());
    }
}
