/*
 * Drives MainActivity, the settings screen, through Robolectric. Switches, dialogs and time
 * pickers are clicked, and the results are read back from DataPreference, from the services
 * started or stopped, and from the fake flash. start builds and shows a new activity, and sw and
 * text read its views. open clicks a row and returns the dialog that row shows, and click and drag
 * act inside that dialog. Tests that need the normal screen call Device.withFlash first, because
 * without a flash the screen shows a dialog that ends the app.
 */
package com.quabeza.nhapnhayflash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.quabeza.nhapnhayflash.Device;
import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.services.NotificationService;
import com.quabeza.nhapnhayflash.settings.DataPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataPreference preference = new DataPreference(app);

    private MainActivity start() {
        // setup runs the lifecycle up to visible, so the views and any dialog shown during
        // creation exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Switch sw(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Dialog open(MainActivity activity, int row) {
        activity.findViewById(row).performClick();
        // getLatestDialog returns the last dialog shown anywhere, so a row that opens no dialog
        // would yield an older one.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
    }

    private static void drag(Dialog dialog, int bar, int progress) {
        ((SeekBar) dialog.findViewById(bar)).setProgress(progress);
    }

    @Test
    public void settingsScreenOpens() {
        Device.withFlash();
        // Stored before start, so the screen must read it while being created.
        preference.setEnableRung(false);
        MainActivity activity = start();
        assertFalse(sw(activity, R.id.sw_rung).isChecked());
        assertTrue(sw(activity, R.id.sw_cuocgoiden).isChecked());
        // The default window is 6:00 to 22:00, with no leading zero on the hour.
        assertEquals("6:00", text(activity.findViewById(R.id.tv_timestart)));
        assertEquals("22:00", text(activity.findViewById(R.id.tvTimeend)));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

        Toolbar toolbar = activity.findViewById(R.id.toolbar_main);
        // The title is taken as the toolbar's first child.
        TextView title = (TextView) toolbar.getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        Typeface roboto = sw(activity, R.id.sw_onoff).getTypeface();
        // assertSame shows that the switches and the title share one Typeface instance, which is
        // not the default.
        assertNotEquals(Typeface.DEFAULT, roboto);
        assertSame(roboto, title.getTypeface());
    }

    @Test
    public void withoutFlashTheDialogEndsTheApp() {
        // There is no withFlash here, so the screen finds no flash and shows the alert.
        MainActivity activity = start();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The security manager turns System.exit into a catchable exception carrying the status,
        // so the JVM keeps running. checkPermission is emptied so that installing it and the other
        // checks pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The exit may run during the click or only when posted work runs, and the catch
            // covers both.
            shadowOf(app.getMainLooper()).idle();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Removed in finally so that later tests run without it.
            System.setSecurityManager(null);
        }
        // Status 0 together with the finishing activity shows that the button both finishes the
        // screen and exits.
        assertEquals("exit 0", exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void masterSwitchStartsAndStopsTheService() throws Exception {
        Device.Torch torch = new Device.Torch(Device.withFlash());
        Device.battery(50);
        // The same setup as NotificationServiceTest, so one SMS gives 5 blinks.
        preference.setEnableTime(false);
        MainActivity activity = start();
        // Opening the screen starts no service while none is running.
        assertEquals(null, shadowOf(app).peekNextStartedService());
        sw(activity, R.id.sw_onoff).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertTrue(sw(activity, R.id.sw_cuocgoiden).isEnabled());
        // The shadow only records started services, so the test builds the service from the intent
        // the switch sent.
        Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        app.sendBroadcast(new Intent("ACTION_SEND_STATE").putExtra("type_state", 1));
        shadowOf(app.getMainLooper()).idle();
        // 5 is the default number of blinks per SMS.
        assertEquals(5, torch.settle());

        sw(activity, R.id.sw_onoff).performClick();
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turning the master switch off disables the setting rows and their switches, but the
        // master switch stays usable.
        assertFalse(activity.findViewById(R.id.cl_cuocgoiden).isEnabled());
        assertFalse(sw(activity, R.id.sw_cuocgoiden).isEnabled());
        assertFalse(sw(activity, R.id.sw_datthoigian).isEnabled());
        assertTrue(sw(activity, R.id.sw_onoff).isEnabled());
    }

    @Test
    public void aRunningServiceIsShownAndNotStartedAgain() {
        Device.withFlash();
        // The shadow ActivityManager now lists the service, and isServiceRunning reads that list.
        Device.running(NotificationService.class);
        MainActivity activity = start();
        // The master switch shows the running service as on without starting it again.
        assertTrue(sw(activity, R.id.sw_onoff).isChecked());
        assertEquals(null, shadowOf(app).peekNextStartedService());
    }

    @Test
    public void settingSwitchesAreStoredAndShownAgain() {
        Device.withFlash();
        // Each of these switches starts checked, so one click turns each of them off.
        int[] ids = {R.id.sw_cuocgoiden, R.id.sw_tinnhanden, R.id.sw_chuong, R.id.sw_rung,
                R.id.sw_imlang, R.id.sw_datthoigian, R.id.sw_nguongpin};
        MainActivity activity = start();
        for (int id : ids) {
            sw(activity, id).performClick();
        }
        assertFalse(preference.isEnableCall() || preference.isEnableSms() || preference.isEnableChuong()
                || preference.isEnableRung() || preference.isEnableImlang() || preference.isEnableTime()
                || preference.isEnablePin());
        // A second activity reads the stored values, so every switch shows off.
        MainActivity again = start();
        for (int id : ids) {
            assertFalse(sw(again, id).isChecked());
        }
    }

    private void grantNotificationAccess(boolean granted) {
        // Listener access is read from this secure setting, and null revokes it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                granted ? new ComponentName(app, NotificationService.class).flattenToString() : null);
    }

    @Test
    public void appNotificationSwitchWithAccess() {
        Device.withFlash();
        grantNotificationAccess(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        sw(controller.get(), R.id.sw_thongbao_app).performClick();
        assertTrue(preference.isEnableNotiApp());

        grantNotificationAccess(false);
        // Pausing and resuming makes the screen check access again, which turns both the switch
        // and the stored flag off.
        controller.pause().resume();
        assertFalse(preference.isEnableNotiApp());
        assertFalse(sw(controller.get(), R.id.sw_thongbao_app).isChecked());
    }

    @Test
    public void appNotificationSwitchWithoutAccessAsks() {
        Device.withFlash();
        MainActivity activity = start();
        Switch notiApp = sw(activity, R.id.sw_thongbao_app);
        // Without access, a click asks for it in a dialog.
        notiApp.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        // Declining leaves both the switch and the stored flag off.
        assertFalse(notiApp.isChecked());
        assertFalse(preference.isEnableNotiApp());

        notiApp.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(app.getMainLooper()).idle();
        // Accepting opens the system's notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void callDialogSavesCancelsAndTests() throws Exception {
        Device.Torch torch = new Device.Torch(Device.withFlash());
        MainActivity activity = start();
        Dialog dialog = open(activity, R.id.cl_cuocgoiden);
        // The asserts fit 50 ms plus 50 ms per step: 3 gives 50 + 3×50 = 200, and 29 gives 50 +
        // 29×50 = 1500.
        drag(dialog, R.id.sb_thoigiansang_call, 3);
        drag(dialog, R.id.sb_thoigiantat_call, 29);
        assertEquals("200ms", text(dialog.findViewById(R.id.tv_thoigiansangcall)));
        click(dialog, R.id.btn_save_set_call);
        assertEquals(200, preference.loadDelayOnFlashCall());
        assertEquals(1500, preference.loadDelayOffFlashCall());

        dialog = open(activity, R.id.cl_cuocgoiden);
        drag(dialog, R.id.sb_thoigiansang_call, 0);
        drag(dialog, R.id.sb_thoigiantat_call, 0);
        // The test button uses the unsaved shortest timings and gives 5 blinks.
        click(dialog, R.id.btn_test_call);
        assertEquals(5, torch.settle());
        // Cancel closes the dialog without saving, so the stored value stays 200.
        click(dialog, R.id.btn_cancel_set_call);
        assertFalse(dialog.isShowing());
        assertEquals(200, preference.loadDelayOnFlashCall());
    }

    @Test
    public void smsDialogSavesAndTests() throws Exception {
        Device.Torch torch = new Device.Torch(Device.withFlash());
        MainActivity activity = start();
        Dialog dialog = open(activity, R.id.cl_tinnhanden);
        drag(dialog, R.id.sb_thoigiansang_sms, 1);
        drag(dialog, R.id.sb_thoigiantat_sms, 0);
        // The count is the progress plus one, so 2 gives "3 times".
        drag(dialog, R.id.sb_solannhay_sms, 2);
        assertEquals("3 times", text(dialog.findViewById(R.id.tv_solannhay)));
        click(dialog, R.id.btn_test_sms);
        // The test button uses the unsaved values on the bars, which gives 3 blinks.
        assertEquals(3, torch.settle());
        click(dialog, R.id.btn_save_set_sms);
        assertEquals(100, preference.loadDelayOnFlashSms());
        assertEquals(50, preference.loadDelayOffFlashSms());
        assertEquals(3, preference.loadNumberReplayFlashSms());

        dialog = open(activity, R.id.cl_tinnhanden);
        drag(dialog, R.id.sb_solannhay_sms, 9);
        click(dialog, R.id.btn_cancel_set_sms);
        // Cancel discards the 10 shown by progress 9.
        assertEquals(3, preference.loadNumberReplayFlashSms());
    }

    @Test
    public void batteryDialogKeepsFiveToNinetyNine() {
        Device.withFlash();
        MainActivity activity = start();
        Dialog dialog = open(activity, R.id.cl_nguongpin);
        // The battery dialog reuses the SMS bar's id, and its save button has the SMS save
        // button's id. Progress 2 shows 5%, so values below 5 are raised to 5.
        drag(dialog, R.id.sb_thoigiansang_sms, 2);
        assertEquals("5%", text(dialog.findViewById(R.id.tv_phantram)));
        drag(dialog, R.id.sb_thoigiansang_sms, 40);
        click(dialog, R.id.btn_huy_nguongpin);
        // Cancel leaves the stored level at 5 although the bar was moved to 40.
        assertEquals(5, preference.loadPinLevel());

        dialog = open(activity, R.id.cl_nguongpin);
        drag(dialog, R.id.sb_thoigiansang_sms, 99);
        click(dialog, R.id.btn_save_set_sms);
        // 99 is the top of the range and is saved unchanged.
        assertEquals(99, preference.loadPinLevel());
    }

    @Test
    public void timeRowsStoreAndShow() {
        Device.withFlash();
        MainActivity activity = start();
        for (int row : new int[]{R.id.cl_thoigianbatdau, R.id.cl_thoigianketthuc}) {
            TimePickerDialog picker = (TimePickerDialog) open(activity, row);
            // Both pickers open in 24-hour view.
            assertTrue(((ShadowTimePickerDialog) shadowOf(picker)).getIs24HourView());
            picker.updateTime(row == R.id.cl_thoigianbatdau ? 7 : 23, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Minutes are padded to two digits, hours are not.
        assertEquals("7:05", text(activity.findViewById(R.id.tv_timestart)));
        assertEquals("23:05", text(activity.findViewById(R.id.tvTimeend)));
        assertEquals(7, preference.loadHourStart());
        assertEquals(23, preference.loadHourEnd());
        assertEquals(5, preference.loadMinuteEnd());
    }

    @Test
    public void upArrowClosesTheScreen() {
        Device.withFlash();
        MainActivity activity = start();
        // The home item, the up arrow of the toolbar, finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
