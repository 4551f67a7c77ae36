/*
 * Checks that the phone receivers turn telephony events into ACTION_SEND_STATE broadcasts, read
 * back through Device.sentStates. One test walks the call states and expects one code per change.
 * The other delivers an incoming SMS, expects code 1, and expects nothing for an unrelated action.
 * Each broadcast is followed by idling the main looper so the receivers have run before the
 * asserts.
 */
package com.quabeza.nhapnhayflash.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.quabeza.nhapnhayflash.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callStatesAreRelayed() {
        // No call state is set yet, so this first broadcast carries the shadow's starting idle
        // state and gives the leading 3.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(app.getMainLooper()).idle();
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The system broadcasts each change too, and each state is still relayed once. The
        // listener lives as long as the process, so this is the only test that sends this action.
        for (int state : new int[]{TelephonyManager.CALL_STATE_RINGING,
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE}) {
            // Each state change here and the broadcast below both reach the app. The expected list
            // holds one entry per state, so the second report must not add a code.
            shadowOf(telephony).setCallState(state);
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            shadowOf(app.getMainLooper()).idle();
        }
        // Traced: idle at first gives 3, ringing gives 2, off-hook gives 4, and idle again gives
        // 3.
        assertEquals(Arrays.asList(3, 2, 4, 3), Device.sentStates());
    }

    @Test
    public void smsReceivedSendsCodeOne() {
        // A single raw PDU, passed in the pdus extra in the form the SMS_RECEIVED broadcast uses.
        byte[] pdu = new byte[]{0x00, 0x04, 0x0B, (byte) 0x91, 0x13, 0x46, 0x61, 0x00, (byte) 0x89,
                (byte) 0xF6, 0x00, 0x00, 0x20, (byte) 0x80, 0x62, (byte) 0x91, 0x73, 0x14, 0x08, 0x02,
                (byte) 0xC8, 0x34};
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}));
        shadowOf(app.getMainLooper()).idle();
        // One message gives exactly one code 1.
        assertEquals(Arrays.asList(1), Device.sentStates());

        // The receiver is called directly with another action and must send nothing, so the list
        // still holds only the 1 from the SMS.
        new IncomingSms().onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        assertEquals(Arrays.asList(1), Device.sentStates());
    }
}
