/*
 * Handles the SMS_RECEIVED broadcast. It parses the "pdus" extra into SmsMessage objects, then
 * sends one "ACTION_SEND_STATE" broadcast with "type_state" 1. NotificationService treats that
 * code as an incoming SMS.
 */
package com.quabeza.nhapnhayflash.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

/**
 * Broadcast Receiver fires up on every SMS Received
 */
public class IncomingSms extends BroadcastReceiver {
    // Get the object of SmsManager
    final SmsManager sms = SmsManager.getDefault();
    /**
     * Must equal INT_SMS_STATE_RECV in NotificationService, or the SMS branch there never runs.
     */
    private final int INT_SMS_STATE_RECV = 1;
    private final String ACTION_SEND_STATE = "ACTION_SEND_STATE";
    private final String TYPE_STATE = "type_state";
    private static final String TAG = "SMSBroadcastReceiver";
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Intent recieved: " + intent.getAction());
        if (intent.getAction().equals(SMS_RECEIVED)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // One raw byte array per message part, each turned into an SmsMessage by
                // createFromPdu.
                Object[] mypdu = (Object[]) bundle.get("pdus");
                final SmsMessage[] message = new SmsMessage[mypdu.length];
                for (int i = 0; i < mypdu.length; i++) {
                    message[i] = SmsMessage.createFromPdu((byte[]) mypdu[i]);
                }
                // An array length is never below zero, so a broadcast goes out for every bundle,
                // including an empty pdus array.
                if (message.length > -1) {
                    Intent intent_sms = new Intent();
                    intent_sms.putExtra(TYPE_STATE, INT_SMS_STATE_RECV);
                    intent_sms.setAction(ACTION_SEND_STATE);
                    // Only the state code is sent. The sender and message text stay in this
                    // method.
                    context.sendBroadcast(intent_sms);
                }

            }
        }
    }
}
