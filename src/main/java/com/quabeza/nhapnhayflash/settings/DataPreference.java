/*
 * Stores the app's on/off switches, time-window hours and minutes, battery threshold, flash
 * delays, a repeat count and a set of selected app entries in one private SharedPreferences file.
 * Each getter returns a fixed default when its key was never written. An instance must be
 * constructed first, because the constructor is what fills the static handle that every getter and
 * setter uses. Each setter opens a fresh editor, writes one key and commits it, so a later getter
 * on any instance sees the new value. Most switches default to true; only the permission and
 * app-notification switches default to false.
 */
package com.quabeza.nhapnhayflash.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DataPreference {
    /**
     * Static, so all instances share it and it holds whatever the most recent constructor call
     * opened; it stays null until some instance has been constructed.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Reassigned by every setter just before use, so it carries nothing from one call to the next.
     */
    public static SharedPreferences.Editor editor;
    /**
     * Name of the preferences file; pointing this at another name makes every getter read an empty
     * file and fall back to its default.
     */
    protected static final String CONFIGURATION_NAME = "MyConfig1";

    /**
     * Key strings are the identity of stored data: renaming one leaves earlier saved values
     * unreachable and its getter returns the default instead.
     */
    public static String PRE_KEY_LIST_APP_ACTIVE = "PRE_KEY_LIST_APP_ACTIVE";
    public static String PERMISSION = "PERMISSION";

    public static String CAU_HINH_CUOC_GOI_DEN = "CAU_HINH_CUOC_GOI_DEN";
    public static String CAU_HINH_DAT_THOI_GIAN = "CAU_HINH_DAT_THOI_GIAN";
    public static String CAU_HINH_TIN_NHAN_DEN = "CAU_HINH_TIN_NHAN_DEN";
    public static String CAU_HINH_THONG_BAO_APP = "CAU_HINH_THONG_BAO_APP";
    public static String CAU_HINH_CHUONG = "CAU_HINH_CHUONG";
    public static String CAU_HINH_RUNG = "CAU_HINH_RUNG";
    public static String CAU_HINH_IM_LANG = "CAU_HINH_IM_LANG";
    public static String CAU_HINH_NGUONG_PIN = "CAU_HINH_NGUONG_PIN";

    /**
     * Start and end of the time window are kept as four separate ints; with nothing saved, the
     * defaults give a window of 6:00 to 22:00.
     */
    public static String MINUTE_START = "MINUTE_START";
    public static String HOUR_START = "HOUR_START";
    public static String MINUTE_END = "MINUTE_END";
    public static String HOUR_END = "HOUR_END";
    public static String LEVEL_PIN = "LEVEL_PIN";
    public static String NUMBER_REPLAY_FLASH_SMS = "NUMBER_REPLAY_FLASH_SMS";


    public static String DELAY_ON_FLASH_SMS = "DELAY_ON_FLASH_SMS";
    public static String DELAY_OFF_FLASH_SMS = "DELAY_OFF_FLASH_SMS";
    public static String DELAY_ON_FLASH_CALL = "DELAY_ON_FLASH_CALL";
    public static String DELAY_OFF_FLASH_CALL = "DELAY_OFF_FLASH_CALL";

    /**
     * Any Context may be passed; the handle it opens replaces the shared static one used by every
     * instance.
     */
    public DataPreference(Context context) {
        sharedPreferences = context.getSharedPreferences(CONFIGURATION_NAME, Context.MODE_PRIVATE);
    }


    /**
     * The list is copied into a HashSet, so duplicates collapse and order is lost: ["a","b","a"]
     * is stored as {"a","b"}. The new set replaces any previously stored one, and a null list
     * throws from addAll.
     */
    public void putListAppActive(ArrayList<String> list) {

        Set<String> uniquePackages = new HashSet<>();
        uniquePackages.addAll(list);
        editor = sharedPreferences.edit();
        editor.putStringSet(PRE_KEY_LIST_APP_ACTIVE, uniquePackages);
        // commit() writes synchronously before returning, which is why a getter called right after
        // sees the new set.
        editor.commit();
    }

    /**
     * Returns a new ArrayList built from the stored set, so its order follows HashSet iteration
     * rather than the order given to putListAppActive. If nothing is stored, it returns an empty
     * list rather than null.
     */
    public ArrayList<String> getListAppActive() {
        Set<String> uniquePackages = sharedPreferences.getStringSet(PRE_KEY_LIST_APP_ACTIVE, null);
        if (uniquePackages != null)
            return new ArrayList<>(uniquePackages);
        return new ArrayList<>();
    }

    /**
     * Enable Permission
     *
     * @param enable Enables or disables
     */
    public void setEnablePermission(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(PERMISSION, enable);
        editor.commit();
    }

    /**
     * Check Permission
     *
     * @return true enable
     */
    public boolean isEnablePermission() {
        // Defaults to false, so permission counts as off until setEnablePermission(true) has been
        // committed.
        return sharedPreferences.getBoolean(PERMISSION, false);
    }

    /**
     * Enable Call
     *
     * @param enable Enables or disables
     */
    public void setEnableCall(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_CUOC_GOI_DEN, enable);
        editor.commit();
    }

    /**
     * Check isEnableCall
     *
     * @return true enable
     */
    public boolean isEnableCall() {
        // Defaults to true, so the call switch reads as on before it is ever saved.
        return sharedPreferences.getBoolean(CAU_HINH_CUOC_GOI_DEN, true);
    }

    /**
     * Enable Sms
     *
     * @param enable Enables or disables
     */
    public void setEnableSms(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_TIN_NHAN_DEN, enable);
        editor.commit();
    }

    /**
     * Check isEnableSms
     *
     * @return true enable
     */
    public boolean isEnableSms() {
        // Defaults to true, the same as the call switch.
        return sharedPreferences.getBoolean(CAU_HINH_TIN_NHAN_DEN, true);
    }

    /**
     * Enable Notification
     *
     * @param enable Enables or disables
     */
    public void setEnableNotiApp(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_THONG_BAO_APP, enable);
        editor.commit();
    }

    /**
     * Check isEnableNotiApp
     *
     * @return true enable
     */
    public boolean isEnableNotiApp() {
        // getBoolean throws ClassCastException if the key holds a non-boolean value; the catch
        // maps that case, like a missing key, to false.
        try {
            return sharedPreferences.getBoolean(CAU_HINH_THONG_BAO_APP, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Enable Ring
     *
     * @param enable Enables or disables
     */
    public void setEnableChuong(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_CHUONG, enable);
        editor.commit();
    }

    /**
     * Check isEnableRing
     *
     * @return true enable
     */
    public boolean isEnableChuong() {
        // Defaults to true.
        return sharedPreferences.getBoolean(CAU_HINH_CHUONG, true);
    }

    /**
     * Enable Vibrate
     *
     * @param enable Enables or disables
     */
    public void setEnableRung(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_RUNG, enable);
        editor.commit();
    }

    /**
     * Check isEnableVibrate
     *
     * @return true enable
     */
    public boolean isEnableRung() {
        // Defaults to true.
        return sharedPreferences.getBoolean(CAU_HINH_RUNG, true);
    }

    /**
     * Enable Im Lang
     *
     * @param enable Enables or disables
     */
    public void setEnableImlang(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_IM_LANG, enable);
        editor.commit();
    }

    /**
     * Check isEnableImLang
     *
     * @return true enable
     */
    public boolean isEnableImlang() {
        // Defaults to true.
        return sharedPreferences.getBoolean(CAU_HINH_IM_LANG, true);
    }

    /**
     * Enable Pin
     *
     * @param enable Enables or disables
     */
    public void setEnablePin(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_NGUONG_PIN, enable);
        editor.commit();
    }

    /**
     * Check isEnablePin
     *
     * @return true enable
     */
    public boolean isEnablePin() {
        // Defaults to true; the threshold it switches is stored separately under LEVEL_PIN.
        return sharedPreferences.getBoolean(CAU_HINH_NGUONG_PIN, true);
    }

    /**
     * Save Percent Pin Level
     *
     * @param percentPin save percent
     */
    public void savePinLevel(int percentPin) {
        editor = sharedPreferences.edit();
        // The value is stored exactly as given, with no 0–100 range check.
        editor.putInt(LEVEL_PIN, percentPin);
        editor.commit();
    }

    /**
     * Load Percent Pin Level
     *
     * @return percent
     */
    public int loadPinLevel() {
        // Returns 5 when no level has been saved.
        return sharedPreferences.getInt(LEVEL_PIN, 5);
    }

    /**
     * Enable Time
     *
     * @param enable Enables or disables
     */
    public void setEnableTime(boolean enable) {
        editor = sharedPreferences.edit();
        editor.putBoolean(CAU_HINH_DAT_THOI_GIAN, enable);
        editor.commit();
    }

    /**
     * Check isEnableTime
     *
     * @return true enable
     */
    public boolean isEnableTime() {
        // Defaults to true, so the time window applies until it is switched off.
        return sharedPreferences.getBoolean(CAU_HINH_DAT_THOI_GIAN, true);
    }

    /**
     * Save Minute Start
     *
     * @param minuteStart Save minute
     */
    public void saveMinuteStart(int minuteStart) {
        editor = sharedPreferences.edit();
        editor.putInt(MINUTE_START, minuteStart);
        editor.commit();
    }

    /**
     * Load Minute Start
     *
     * @return minute
     */
    public int loadMinuteStart() {
        // Returns 0 when unset; combined with loadHourStart's default of 6, the window starts at
        // 6:00.
        return sharedPreferences.getInt(MINUTE_START, 0);
    }

    /**
     * Save Minute End
     *
     * @param minuteEnd Save minute
     */
    public void saveMinuteEnd(int minuteEnd) {
        editor = sharedPreferences.edit();
        editor.putInt(MINUTE_END, minuteEnd);
        editor.commit();
    }

    /**
     * Load Minute End
     *
     * @return minute
     */
    public int loadMinuteEnd() {
        // Returns 0 when unset; combined with loadHourEnd's default of 22, the window ends at
        // 22:00.
        return sharedPreferences.getInt(MINUTE_END, 0);
    }

    /**
     * Save Hour Start
     *
     * @param hourStart Save hour
     */
    public void saveHourStart(int hourStart) {
        editor = sharedPreferences.edit();
        editor.putInt(HOUR_START, hourStart);
        editor.commit();
    }

    /**
     * Load Hour Start
     *
     * @return hour
     */
    public int loadHourStart() {
        // Returns 6 when unset; no 0–23 check is applied on save or load.
        return sharedPreferences.getInt(HOUR_START, 6);
    }

    /**
     * Save Hour End
     *
     * @param hourEnd Save hour
     */
    public void saveHourEnd(int hourEnd) {
        editor = sharedPreferences.edit();
        editor.putInt(HOUR_END, hourEnd);
        editor.commit();
    }

    /**
     * Load Hour End
     *
     * @return hour
     */
    public int loadHourEnd() {
        // Returns 22 when unset.
        return sharedPreferences.getInt(HOUR_END, 22);
    }

    public void saveDelayOnFlashSms(int delay){
        editor = sharedPreferences.edit();
        editor.putInt(DELAY_ON_FLASH_SMS, delay);
        editor.commit();
    }
    public int loadDelayOnFlashSms() {
        // The four delay values each default to 50 and are saved independently, so the SMS and
        // call on/off timings can all differ.
        return sharedPreferences.getInt(DELAY_ON_FLASH_SMS, 50);
    }

    public void saveDelayOffFlashSms(int delay){
        editor = sharedPreferences.edit();
        editor.putInt(DELAY_OFF_FLASH_SMS, delay);
        editor.commit();
    }

    public int loadDelayOffFlashSms() {
        return sharedPreferences.getInt(DELAY_OFF_FLASH_SMS, 50);
    }

    public void saveDelayOnFlashCall(int delay){
        editor = sharedPreferences.edit();
        editor.putInt(DELAY_ON_FLASH_CALL, delay);
        editor.commit();
    }
    public int loadDelayOnFlashCall() {
        return sharedPreferences.getInt(DELAY_ON_FLASH_CALL, 50);
    }

    public void saveDelayOffFlashCall(int delay){
        editor = sharedPreferences.edit();
        editor.putInt(DELAY_OFF_FLASH_CALL, delay);
        editor.commit();
    }

    public int loadDelayOffFlashCall() {
        return sharedPreferences.getInt(DELAY_OFF_FLASH_CALL, 50);

    }

    public void saveNumberReplayFlashSms(int number){
        editor = sharedPreferences.edit();
        editor.putInt(NUMBER_REPLAY_FLASH_SMS, number);
        editor.commit();
    }
    public int loadNumberReplayFlashSms(){
        // Returns 5 when no count has been saved.
        return sharedPreferences.getInt(NUMBER_REPLAY_FLASH_SMS, 5);
    }
}
