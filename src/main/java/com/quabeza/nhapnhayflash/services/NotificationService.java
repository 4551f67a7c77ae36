/*
 * Blinks the camera flash for calls, SMS and chosen app notifications. Each start command reloads
 * preferences, picks the first camera id and registers one receiver for "ACTION_SEND_STATE".
 * Notifications from the default SMS app are re-broadcast as code 1. Notifications from listed
 * apps give one short blink. The receiver stores the code in type, applies the time, battery and
 * ringer-mode filters, and starts blinkSingle or blinkMultiRepeat. On API 23 and later the torch
 * is switched through CameraManager. Below that, a legacy Camera is opened, used and released
 * under this service's lock.
 */
package com.quabeza.nhapnhayflash.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.quabeza.nhapnhayflash.settings.DataPreference;
import com.quabeza.nhapnhayflash.settings.MyUtils;

import java.io.IOException;
import java.util.ArrayList;

public class NotificationService extends NotificationListenerService {
    private final int INT_SMS_STATE_RECV = 1;
    private final int INT_CALL_STATE_RINGING = 2;
    private final int INT_CALL_STATE_IDLE = 3;
    private final int INT_CALL_STATE_OFFHOOK = 4;
    private final String ACTION_SEND_STATE = "ACTION_SEND_STATE";
    private final String TYPE_STATE = "type_state";
    private Context context;
    /**
     * Stays null until the first onStartCommand. The receiver is registered after it is set, so
     * the receiver always sees a value.
     */
    private DataPreference dataPreference;
    /**
     * Read once per start command, so list changes take effect only after the service is started
     * again.
     */
    private ArrayList<String> listAppActive;
    /**
     * Holds the last state code received. blinkMultiRepeat keeps looping only while this stays
     * INT_CALL_STATE_RINGING, so an idle or off-hook broadcast ends the loop.
     */
    private volatile int type = 0;
    private String lastPackage = "";
    private String lastContent = "";
    /**
     * Legacy camera, opened and released inside the synchronized blink blocks. It is null between
     * blinks.
     */
    private Camera mCamera;
    /**
     * First id listed by CameraManager. Both torch calls use it, and it stays null if listing
     * fails on the first start.
     */
    private String mCameraId;
    private CameraManager mCameraManager;
    /**
     * Null until the first registration, which also makes it the flag that prevents registering
     * twice.
     */
    BroadcastReceiver broadcastListenIncomming;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        dataPreference = new DataPreference(context);
        listAppActive = dataPreference.getListAppActive();
        getCamera();
        registerReceiveIncomming();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void getCamera() {
        mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // On CameraAccessException the previous id is kept. The torch calls then fail inside
            // their own catch blocks.
            mCameraId = mCameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void registerReceiveIncomming() {
        // Registered on the first start only, so that later start commands don't handle each
        // broadcast again.
        if (broadcastListenIncomming != null) return;
        broadcastListenIncomming = new BroadcastListenIncomming();
        IntentFilter filter = new IntentFilter(ACTION_SEND_STATE);
        // Registered on the service itself. onDestroy unregisters it.
        registerReceiver(broadcastListenIncomming, filter);
    }

    @Override
    public void onListenerConnected() {
        Log.i("NotificationService", "     onListenerConnected     ");
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.i("NotificationService", "++++++++++++++++++onNotificationPosted");
        try {
            String packageName = sbn.getPackageName();
            // A notification without ticker text throws here, and the outer catch drops it without
            // a log.
            String content = sbn.getNotification().tickerText.toString();
            Log.e("huyhuy", packageName + " ---- " + content);
            Intent intent = new Intent(ACTION_SEND_STATE);
            // SMS notifications go through the same broadcast path as IncomingSms, so the SMS
            // preferences and filters decide the blink.
            if (packageName.equals(MyUtils.getDefaultSmsPackage(context))) {

                intent.putExtra(TYPE_STATE, INT_SMS_STATE_RECV);
                context.sendBroadcast(intent);
            } else if (dataPreference.isEnableNotiApp()) {
                try {
                    if (listAppActive.contains(packageName)) {

                        lastPackage = packageName;
                        lastContent = content;
                        // One blink: 300 ms on, then 100 ms off.
                        blinkSingle(300, 100, 1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Blinks on a new thread until type is no longer INT_CALL_STATE_RINGING. Each cycle lasts
     * duration_on plus duration_off, so 500 and 500 give one blink per second.
     */
    private void blinkMultiRepeat(final int duration_on, final int duration_off) {
        Thread t = new Thread() {
            public void run() {
                try {
                    // setTorchMode exists only from API 23, so older devices use the legacy Camera
                    // path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Reads the volatile type once per cycle. An idle or off-hook broadcast
                        // stops the loop within one full cycle, about one second for 500 and 500.
                        while (type == INT_CALL_STATE_RINGING) {
                            turnOnFlash2();
                            sleep(duration_on);
                            turnOffFlash2();
                            sleep(duration_off);
                        }
                    } else {
                        // One blink at a time holds the shared camera, so a notification waits for
                        // the ringing loop to end.
                        synchronized (NotificationService.this) {
                            // Opens the camera only if no earlier blink left it open. The preview
                            // uses a null display.
                            if (mCamera == null) {
                                mCamera = Camera.open();
                                try {
                                    mCamera.setPreviewDisplay(null);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mCamera.startPreview();
                            }

                            while (type == INT_CALL_STATE_RINGING) {
                                turnOnFlash1();
                                sleep(duration_on);
                                turnOffFlash1();
                                sleep(duration_off);
                            }
                            // Released after the loop so the next blink, or another app, can open
                            // the camera.
                            if (mCamera != null) {
                                mCamera.stopPreview();
                                mCamera.release();
                                mCamera = null;
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    /**
     * Runs repeat on-off cycles on a new thread. For example, 300, 100 and 1 gives a single 400 ms
     * cycle. A repeat of zero or less gives no blink, though the legacy path still opens and
     * releases the camera.
     */
    private void blinkSingle(final int duration_on, final int duration_off, final int repeat) {
        Thread t = new Thread() {
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        for (int i = 0; i < repeat; i++) {
                            turnOnFlash2();
                            sleep(duration_on);
                            turnOffFlash2();
                            sleep(duration_off);
                        }
                    } else {
                        // Waits while another blink holds the shared camera.
                        synchronized (NotificationService.this) {
                            if (mCamera == null) {
                                mCamera = Camera.open();
                                try {
                                    mCamera.setPreviewDisplay(null);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mCamera.startPreview();
                            }
                            for (int i = 0; i < repeat; i++) {
                                turnOnFlash1();
                                sleep(duration_on);
                                turnOffFlash1();
                                sleep(duration_off);
                            }

                            if (mCamera != null) {
                                mCamera.stopPreview();
                                mCamera.release();
                                mCamera = null;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void turnOnFlash2() {
        try {
            // Errors, such as the camera being held by another app, are printed and skipped, so
            // the loop keeps its timing.
            mCameraManager.setTorchMode(mCameraId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void turnOffFlash2() {
        try {
            mCameraManager.setTorchMode(mCameraId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnOnFlash1() {
        try {
            // Does nothing when no legacy camera is open.
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnOffFlash1() {
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                // Parameters are written only when the torch is on. A null flash mode throws here
                // and is caught below.
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and this catch drops that.
        try {
            if (broadcastListenIncomming != null) {
                unregisterReceiver(broadcastListenIncomming);
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    class BroadcastListenIncomming extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stored before the filters below. An idle or off-hook broadcast therefore still ends
            // a ringing loop even when a filter returns early.
            type = intent.getIntExtra(TYPE_STATE, 0);
            // With the time window enabled, nothing blinks outside the window that
            // MyUtils.isValidTime checks.
            if (dataPreference.isEnableTime() && !MyUtils.isValidTime(dataPreference)) {
                return;
            }
            int thisLevel = (int) MyUtils.getBatteryLevel(context);
            // With the threshold enabled, no blinking when battery level is at or below it.
            if (dataPreference.isEnablePin() && thisLevel <= dataPreference.loadPinLevel()) return;

            // Codes: 1 normal, 2 silent, 3 vibrate. Any other ringer mode leaves 0 and passes all
            // three checks below.
            int ringerMode = 0;
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            switch (am.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    ringerMode = 2;
                    Log.e("MODE", "RINGER_MODE_SILENT");
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    ringerMode = 1;
                    Log.e("MODE", "RINGER_MODE_NORMAL");
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    ringerMode = 3;
                    Log.e("MODE", "RINGER_MODE_VIBRATE");
                    break;
            }
            if (ringerMode == 1 && !dataPreference.isEnableChuong()) return;
            if (ringerMode == 2 && !dataPreference.isEnableImlang()) return;
            if (ringerMode == 3 && !dataPreference.isEnableRung()) return;

            // Idle and off-hook codes start nothing here. They act only through type.
            if (type == INT_SMS_STATE_RECV) {
                if (dataPreference.isEnableSms())
                    blinkSingle(dataPreference.loadDelayOnFlashSms(), dataPreference.loadDelayOffFlashSms(), dataPreference.loadNumberReplayFlashSms());
            } else if (type == INT_CALL_STATE_RINGING) {
                // Each ringing broadcast starts another loop thread, and every such thread runs
                // until type changes.
                if (dataPreference.isEnableCall())
                    blinkMultiRepeat(dataPreference.loadDelayOnFlashCall(), dataPreference.loadDelayOffFlashCall());
            }
        }
    }
}
