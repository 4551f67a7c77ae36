/*
 * Turns phone call state changes into app-wide broadcasts. The first time this receiver runs, it
 * registers a call-state listener with the TelephonyManager and keeps it in a static field. From
 * then on, each idle, off-hook or ringing change sends an "ACTION_SEND_STATE" broadcast. The
 * broadcast carries the matching int code in the "type_state" extra, and NotificationService
 * receives it.
 */
package com.quabeza.nhapnhayflash.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class IncomingCall extends WakefulBroadcastReceiver {
    private Context mContext;
    private static PhoneStateListener activeListener;
    /**
     * These codes and the two strings below must equal the constants of the same names in
     * NotificationService, which compares the received extra against them.
     */
    private final int INT_CALL_STATE_RINGING = 2;
    private final int INT_CALL_STATE_IDLE = 3;
    private final int INT_CALL_STATE_OFFHOOK = 4;
    private final String ACTION_SEND_STATE = "ACTION_SEND_STATE";
    private final String TYPE_STATE = "type_state";

    /**
     * Sends through mContext of the receiver instance that created it, so that field must be set
     * before listen is called.
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        boolean phoneRinging = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Each handled state builds a fresh intent with no target package. Any other state
            // value sends nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    phoneRinging = false;
                    Intent intent_idle = new Intent();
                    intent_idle.putExtra(TYPE_STATE, INT_CALL_STATE_IDLE);
                    intent_idle.setAction(ACTION_SEND_STATE);
                    mContext.sendBroadcast(intent_idle);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    phoneRinging = false;
                    Intent intent_offhook = new Intent();
                    intent_offhook.putExtra(TYPE_STATE, INT_CALL_STATE_OFFHOOK);
                    intent_offhook.setAction(ACTION_SEND_STATE);
                    mContext.sendBroadcast(intent_offhook);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    phoneRinging = true;
                    Intent intent_ringing = new Intent();
                    intent_ringing.putExtra(TYPE_STATE, INT_CALL_STATE_RINGING);
                    intent_ringing.setAction(ACTION_SEND_STATE);
                    mContext.sendBroadcast(intent_ringing);
                    break;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Set before the early return so that the stored context is always the latest one passed
        // to this instance.
        mContext = context;
        try {
            // One listener serves the whole process. It already hears every later change, so
            // later broadcasts register no other.
            if (activeListener != null) return;
            MyPhoneStateListener phoneListener = new MyPhoneStateListener();
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            // Stored only after listen succeeds. If the system service call throws, the field
            // stays null and the next broadcast tries again.
            activeListener = phoneListener;
        } catch (Exception e) {
            Log.e("Phone Receive Error", " " + e);
        }
    }
}
