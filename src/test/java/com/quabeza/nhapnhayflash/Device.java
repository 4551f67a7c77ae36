package com.quabeza.nhapnhayflash;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** The host's part: a device that has a camera flash, and what tests read off it. */
public final class Device {

    public static CameraManager withFlash() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        return cameras;
    }

    public static void battery(int percent) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** Tells ActivityManager that the service runs, as the system would once it has started it. */
    public static ComponentName running(Class<?> service) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, service);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        return info.service;
    }

    /** The type_state codes of the ACTION_SEND_STATE broadcasts sent so far. */
    public static ArrayList<Integer> sentStates() {
        ArrayList<Integer> states = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("ACTION_SEND_STATE".equals(intent.getAction())) {
                states.add(intent.getIntExtra("type_state", 0));
            }
        }
        return states;
    }

    /** Counts the times the flash goes on. */
    public static class Torch extends CameraManager.TorchCallback {
        private final AtomicInteger ons = new AtomicInteger();

        public Torch(CameraManager cameras) {
            cameras.registerTorchCallback(this, null);
        }

        @Override
        public void onTorchModeChanged(String cameraId, boolean enabled) {
            if (enabled) {
                ons.incrementAndGet();
            }
        }

        public int count() {
            return ons.get();
        }

        /** Waits until no blink has begun for 500 ms, or for 10 s at most, then gives the count. */
        public int settle() throws InterruptedException {
            int before;
            int waits = 0;
            do {
                before = ons.get();
                Thread.sleep(500);
            } while (ons.get() != before && ++waits < 20);
            return ons.get();
        }
    }
}
