package com.quabeza.nhapnhayflash.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.Calendar;

public class MyUtils {

    /**
     * Package names of every installed package, in a new list that the caller may sort.
     */
    public static ArrayList<String> getInstalledApps(Context context) {
        ArrayList<String> list = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            list.add(info.packageName);
        }
        return list;
    }

    /**
     * The app's label. A package that is no longer installed shows its package name.
     */
    public static String getAppNameFromPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * The app's icon. A package that is no longer installed shows the default icon.
     */
    public static Drawable getIconFromPackage(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * Whether the given service of this app is running now.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static String getDefaultSmsPackage(Context context) {
        return Telephony.Sms.getDefaultSmsPackage(context);
    }

    /**
     * Whether the time now lies in the stored window, start included and end excluded. A start
     * after the end makes a window that runs past midnight, so 22:00 to 6:00 holds the night.
     */
    public static boolean isValidTime(DataPreference dataPreference) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int start = dataPreference.loadHourStart() * 60 + dataPreference.loadMinuteStart();
        int end = dataPreference.loadHourEnd() * 60 + dataPreference.loadMinuteEnd();
        if (start <= end) {
            return minutes >= start && minutes < end;
        }
        return minutes >= start || minutes < end;
    }

    /**
     * The battery level in percent, read from the sticky ACTION_BATTERY_CHANGED broadcast.
     */
    public static float getBatteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level * 100f / scale;
    }
}
