/*
 * Builds the settings screen for flash alerts. It loads each toggle and timing value from
 * DataPreference, writes changes back as the user edits them, and starts or stops
 * NotificationService from the master switch. onCreate inflates the layout, binds views in
 * initView, checks for a camera flash and picks a camera id, and only then attaches listeners in
 * controlsEvent, so the early return on a device without a flash leaves the controls without
 * handlers. Three dialogs edit the call, SMS and battery-threshold values in local one-element
 * arrays that are persisted only on Save. Their Test buttons call blink, which toggles the torch
 * on a background thread through CameraManager on API 23 and above, or through the legacy Camera
 * below that.
 */
package com.quabeza.nhapnhayflash.view;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.services.NotificationService;
import com.quabeza.nhapnhayflash.settings.DataPreference;
import com.quabeza.nhapnhayflash.settings.MyUtils;
import com.quabeza.nhapnhayflash.view.component.AppNotiActivity;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import me.anwarshahriar.calligrapher.Calligrapher;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created first in onCreate. Every listener, time picker and dialog below reads or writes
     * settings through it, so it must exist before showTime and controlsEvent run.
     */
    private DataPreference dataPreference;

    /**
     * Used only by the API 23+ path of blink. mCameraId is filled by getCamera and stays null if
     * listing the cameras throws CameraAccessException.
     */
    private CameraManager mCameraManager;
    private String mCameraId;
    /**
     * Legacy camera held only while a pre-M blink runs. It is opened and released inside blink
     * under a lock on the activity, so two test threads never open it twice.
     */
    private Camera mCamera;
    private boolean isFlashOn = false;
    private Camera.Parameters mParams;
    private NativeAd nativeAd;
    private LinearLayout adView;
    private LinearLayout nativeAdContainer;
    private AdView mAdView;
    ScrollView content_main;
    ConstraintLayout clCuocgoiden, clTinnhanden, clThongbaoApp, clChuong, clRung, clImlang, clNguongpin, clThoigianbatdau, clThoigianketthuc, clNangcapvip, clBinhchon, clChiase, clChinhsachbaomat;
    Switch swCuocgoiden, swTinnhanden, swThongbaoApp, swChuong, swRung, swImlang, swDatthoigian, swNguongPin, swOnOff;
    TextView tvTimeStart, tvTimeEnd;

    /**
     * Both listeners persist the picked time before refreshing the matching label through
     * showTime, where index 0 is the start label and 1 the end label.
     */
    private TimePickerDialog.OnTimeSetListener timeStartListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int mHour, int mMinute) {
            dataPreference.saveHourStart(mHour);
            dataPreference.saveMinuteStart(mMinute);
            showTime(0, mHour, mMinute);
        }
    };
    private TimePickerDialog.OnTimeSetListener timeEndListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int mHour, int mMinute) {
            dataPreference.saveHourEnd(mHour);
            dataPreference.saveMinuteEnd(mMinute);
            showTime(1, mHour, mMinute);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up the views, or every field it
        // assigns would be null.
        setContentView(R.layout.activity_main);
        dataPreference = new DataPreference(this);
        Calligrapher calligrapher = new Calligrapher(this);
        calligrapher.setFont(this, "fonts/Roboto-Regular.ttf", true);

        initView();
        // Admob
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // init Toolbar
        setSupportActionBar(findViewById(R.id.toolbar_main));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // nativeAds
        showNativeAd();


        // Check flashlight, if no flash, close app.
        boolean isFlash = getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // The return below skips getCamera, showTime and controlsEvent. On such a device no click
        // or checked-change listeners are ever attached, and the dialog's button is the only exit
        // path.
        if (!isFlash) {
            AlertDialog alert = new AlertDialog.Builder(MainActivity.this)
                    .create();
            alert.setTitle("Error !!");
            alert.setMessage("2131558531");
            alert.setButton(DialogInterface.BUTTON_POSITIVE, "2131558484",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // finish closes the screen and System.exit then ends the whole
                            // process, so nothing else in the app keeps running.
                            finish();
                            System.exit(0);
                        }
                    });
            alert.show();
            return;
        }

        // Reached only on devices that report a camera flash. It must run before any Test button
        // can call blink on API 23+, since that path needs mCameraId.
        getCamera();

        // Get time
        showTime(0, dataPreference.loadHourStart(), dataPreference.loadMinuteStart());
        showTime(1, dataPreference.loadHourEnd(), dataPreference.loadMinuteEnd());
        // Listeners go on last, once dataPreference and the time labels are ready. Restoring
        // switch states inside controlsEvent can fire onCheckedChanged, which writes through
        // dataPreference.
        controlsEvent();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by closing the screen. Other items fall through
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes the first id that CameraManager lists and keeps it for setTorchMode. An access failure
     * is printed and leaves the id null.
     */
    private void getCamera() {
        mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // Only get id camera 0 to use Flash
            mCameraId = mCameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new thread so the sleep calls never block the UI thread. Each cycle keeps the
     * torch on for timeOn ms, then off for timeOff ms, so the total time is times * (timeOn +
     * timeOff). For example, 5 blinks at 300/300 ms last 3000 ms. With times at 0 or below the
     * loop body never runs. Any exception, including an interrupted sleep, is printed and ends the
     * thread.
     */
    private void blink(final int timeOn, final int timeOff, final int times) {
        new Thread() {
            public void run() {
                try {
                    // check sdk vs flash light
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // This path takes no lock, so each toggle goes straight to
                        // CameraManager.setTorchMode for the stored camera id.
                        for (int i = 0; i < times; i++) {
                            turnOnFlash2();
                            sleep(timeOn);
                            turnOffFlash2();
                            sleep(timeOff);
                        }
                    } else {
                        // One blink at a time holds the shared camera, so a second tap waits for
                        // the first.
                        synchronized (MainActivity.this) {
                            // Reuses a camera that is already open. Otherwise it opens the default
                            // camera and starts a preview with no display surface before any
                            // flash-mode change is applied.
                            if (mCamera == null) {
                                mCamera = Camera.open();
                                try {
                                    mCamera.setPreviewDisplay(null);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mCamera.startPreview();
                            }
                            for (int i = 0; i < times; i++) {
                                turnOnFlash1();
                                sleep(timeOn);
                                turnOffFlash1();
                                sleep(timeOff);
                            }
                            // Stops the preview and releases the camera, then clears the field so
                            // the next pre-M blink opens a fresh one. The camera is not held
                            // between tests.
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
        }.start();
    }

    /**
     * Switches the torch on through CameraManager for mCameraId. isFlashOn is set only if that
     * call returns without throwing, and failures are printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void turnOnFlash2() {
        try {
            mCameraManager.setTorchMode(mCameraId, true);
            isFlashOn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current parameters, sets torch mode and writes them back. It does nothing when no
     * legacy camera is open, for example after blink has released it.
     */
    private void turnOnFlash1() {
        try {
            if (mCamera != null) {
                mParams = mCamera.getParameters();
                mParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(mParams);
                isFlashOn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the torch off through CameraManager. It mirrors turnOnFlash2 and clears isFlashOn only
     * when setTorchMode succeeds.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void turnOffFlash2() {
        try {
            mCameraManager.setTorchMode(mCameraId, false);
            isFlashOn = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the parameters back only when the camera is in torch mode, so a camera already off is
     * left alone. isFlashOn is cleared whenever a camera is open.
     */
    private void turnOffFlash1() {
        try {
            if (mCamera != null) {
                mParams = mCamera.getParameters();
                String strFlashMode = mParams.getFlashMode();
                if (strFlashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    mParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(mParams);
                }
                isFlashOn = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each switch gets its checked-change listener before setChecked restores its saved value.
     * CompoundButton calls the listener only on an actual change, so a restore that differs from
     * the layout's initial state runs onCheckedChanged, which writes the same value straight back.
     */
    private void controlsEvent() {
        clCuocgoiden.setOnClickListener(this);
        clThoigianbatdau.setOnClickListener(this);
        clThoigianketthuc.setOnClickListener(this);
        clNguongpin.setOnClickListener(this);
        clTinnhanden.setOnClickListener(this);
        clThongbaoApp.setOnClickListener(this);

        swOnOff.setOnCheckedChangeListener(this);
        // The master switch shows whether NotificationService is running, not a stored flag. The
        // row enabling in onCheckedChanged runs here only if this call changes the switch from its
        // layout state.
        swOnOff.setChecked(MyUtils.isServiceRunning(MainActivity.this, NotificationService.class));
        // Only a user click starts or stops the service, so restoring the state above starts
        // nothing.
        swOnOff.setOnClickListener(v -> {
            // A Switch toggles itself before calling its click listener, so isChecked already
            // holds the state the user just chose.
            Intent intent = new Intent(MainActivity.this, NotificationService.class);
            if (swOnOff.isChecked()) {
                startService(intent);
            } else {
                stopService(intent);
            }
        });

        swCuocgoiden.setOnCheckedChangeListener(this);
        swCuocgoiden.setChecked(dataPreference.isEnableCall());

        swTinnhanden.setOnCheckedChangeListener(this);
        swTinnhanden.setChecked(dataPreference.isEnableSms());

        swChuong.setOnCheckedChangeListener(this);
        swChuong.setChecked(dataPreference.isEnableChuong());

        swRung.setOnCheckedChangeListener(this);
        swRung.setChecked(dataPreference.isEnableRung());

        swImlang.setOnCheckedChangeListener(this);
        swImlang.setChecked(dataPreference.isEnableImlang());

        swDatthoigian.setOnCheckedChangeListener(this);
        swDatthoigian.setChecked(dataPreference.isEnableTime());

        swNguongPin.setOnCheckedChangeListener(this);
        swNguongPin.setChecked(dataPreference.isEnablePin());

        swThongbaoApp.setOnCheckedChangeListener(this);
        // The switch shows on only when the stored flag is set and the system has granted
        // notification-listener access. A stale flag without access shows off.
        swThongbaoApp.setChecked(dataPreference.isEnableNotiApp() && isAccessNotification());
        // With access, the new state is saved. Without it, nothing is saved and the switch stays
        // as toggled while the dialog asks for access. Choosing No there, or onResume, brings the
        // switch back in line.
        swThongbaoApp.setOnClickListener(v -> {
            if (isAccessNotification()) {
                dataPreference.setEnableNotiApp(swThongbaoApp.isChecked());
            } else {
                showDialogAccessNoti();
            }
        });

    }

    /**
     * The secure setting holds the enabled notification-listener components as one string, and a
     * substring match on this package name counts as granted. A missing setting makes contains
     * throw, which is caught and reported as false.
     */
    private boolean isAccessNotification() {
        try {
            String name = Settings.Secure.getString(getContentResolver()
                    , "enabled_notification_listeners");
            return name.contains(getApplicationContext().getPackageName());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Show dialog access notification
     */
    private void showDialogAccessNoti() {
        AlertDialog.Builder builder;
        // The Material alert theme exists only from Lollipop, so older devices get the builder's
        // default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(MainActivity.this);
        }

        builder.setTitle("Importance !")
                .setMessage("Please turn on Flash Alert at Notification access of your settings, this step helps the app receive notifications from other applications..")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    // Opens the system notification-access screen. When the user comes back,
                    // onResume re-reads the access and syncs the switch.
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setNegativeButton(android.R.string.no, (dialog, which) -> swThongbaoApp.setChecked(false))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Runs after onCreate and on every return, including from the access settings screen. If
     * access was revoked, the stored flag is cleared so it cannot read as enabled while access is
     * missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAccessNotification()) {
            swThongbaoApp.setChecked(dataPreference.isEnableNotiApp());
        } else {
            dataPreference.setEnableNotiApp(false);
            swThongbaoApp.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Routes the six rows registered in controlsEvent to their dialogs, time pickers or the
        // per-app screen. Other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.cl_cuocgoiden:
                showDialogSetInCommingCall();
                break;
            case R.id.cl_nguongpin:
                showDialogNguongPin();
                break;
            case R.id.cl_thoigianbatdau:
                // 24-hour picker seeded with the saved start time. Its listener saves the choice
                // and updates the label.
                new TimePickerDialog(MainActivity.this, timeStartListener, dataPreference.loadHourStart(), dataPreference.loadMinuteStart(), true).show();
                break;
            case R.id.cl_thoigianketthuc:
                new TimePickerDialog(MainActivity.this, timeEndListener, dataPreference.loadHourEnd(), dataPreference.loadMinuteEnd(), true).show();
                break;
            case R.id.cl_tinnhanden:
                showDialogSetInCommingSms();
                break;
            case R.id.cl_thongbao_app:
                startActivity(new Intent(this, AppNotiActivity.class));
                break;
        }
    }

    /**
     * Edits the SMS on-time, off-time and blink count. The dialog is built fresh on each open from
     * the saved values.
     */
    private void showDialogSetInCommingSms() {
        Dialog dialogSms = new Dialog(this, R.style.MyAlertDialogTheme);
        dialogSms.setContentView(R.layout.dialog_set_incommingsms);
        dialogSms.setTitle(R.string.tin_nhan_den);
        // One-element arrays let the seek-bar listeners and button lambdas change values they
        // capture as final. Only Save copies them into dataPreference, so Cancel or dismissing the
        // dialog discards the edits.
        final int[] tempTimeFlashOnSms = {dataPreference.loadDelayOnFlashSms()};
        final int[] tempTimeFlashOffSms = {dataPreference.loadDelayOffFlashSms()};
        final int[] tempSolannhapnhay = {dataPreference.loadNumberReplayFlashSms()};

        TextView tvThoigiansangSms = dialogSms.findViewById(R.id.tv_thoigiansangsms);
        tvThoigiansangSms.setText(tempTimeFlashOnSms[0] + "ms");

        TextView tvThoigiantatSms = dialogSms.findViewById(R.id.tv_thoigiantatsms);
        tvThoigiantatSms.setText(tempTimeFlashOffSms[0] + "ms");

        TextView tvSolannhapnhaySms = dialogSms.findViewById(R.id.tv_solannhay);
        tvSolannhapnhaySms.setText(tempSolannhapnhay[0] + " times");

        SeekBar sbThoigiansang = dialogSms.findViewById(R.id.sb_thoigiansang_sms);
        // A max of 29 gives 30 steps, where progress p means (p + 1) * 50 ms, so the range is 50
        // to 1500 ms. Loading reverses this with integer division: a stored 300 gives progress 5,
        // and a stored 320 also gives 5. The label keeps showing 320ms until the bar moves.
        sbThoigiansang.setMax(29);
        sbThoigiansang.setProgress(tempTimeFlashOnSms[0] / 50 - 1);
        sbThoigiansang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempTimeFlashOnSms[0] = (progress + 1) * 50;
                tvThoigiansangSms.setText(tempTimeFlashOnSms[0] + "ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }


        });

        // Same 50 ms step mapping as the on-time bar, applied to the gap between blinks.
        SeekBar sbThoigiantat = dialogSms.findViewById(R.id.sb_thoigiantat_sms);
        sbThoigiantat.setMax(29);
        sbThoigiantat.setProgress(tempTimeFlashOffSms[0] / 50 - 1);
        sbThoigiantat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempTimeFlashOffSms[0] = (progress + 1) * 50;
                tvThoigiantatSms.setText(tempTimeFlashOffSms[0] + "ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar sbSolannhapnhay = dialogSms.findViewById(R.id.sb_solannhay_sms);
        // A max of 9 limits the count to 1 through 10 blinks.
        sbSolannhapnhay.setMax(9);
        // progress p stands for p + 1 blinks
        sbSolannhapnhay.setProgress(tempSolannhapnhay[0] - 1);
        sbSolannhapnhay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempSolannhapnhay[0] = progress + 1;
                tvSolannhapnhaySms.setText(tempSolannhapnhay[0] + " times");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Button btnCancel = dialogSms.findViewById(R.id.btn_cancel_set_sms);
        Button btnSave = dialogSms.findViewById(R.id.btn_save_set_sms);
        Button btnTest = dialogSms.findViewById(R.id.btn_test_sms);

        btnCancel.setOnClickListener(view -> {
            dialogSms.dismiss();
            Toast.makeText(MainActivity.this, R.string.huy_bo, Toast.LENGTH_SHORT).show();
        });

        btnSave.setOnClickListener(view -> {
            dataPreference.saveDelayOnFlashSms(tempTimeFlashOnSms[0]);
            dataPreference.saveDelayOffFlashSms(tempTimeFlashOffSms[0]);
            dataPreference.saveNumberReplayFlashSms(tempSolannhapnhay[0]);
            dialogSms.dismiss();
            Toast.makeText(MainActivity.this, R.string.luu, Toast.LENGTH_SHORT).show();
        });

        // Test blinks with the current unsaved values, so the user can preview settings before
        // choosing Save or Cancel.
        btnTest.setOnClickListener(view -> blink(tempTimeFlashOnSms[0], tempTimeFlashOffSms[0], tempSolannhapnhay[0]));
        dialogSms.show();
    }

    /**
     * Edits the incoming-call timings with the same 50 ms step mapping as the SMS dialog. There is
     * no count control, and only the two delays are saved.
     */
    private void showDialogSetInCommingCall() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.MyAlertDialogTheme);
        dialog.setContentView(R.layout.dialog_set_incommingcall);
        dialog.setTitle(R.string.cuoc_goi_den);
        final int[] tempTimeFlashOnCall = {dataPreference.loadDelayOnFlashCall()};
        final int[] tempTimeFlashOffCall = {dataPreference.loadDelayOffFlashCall()};
        TextView tvThoigiansangCall = dialog.findViewById(R.id.tv_thoigiansangcall);
        tvThoigiansangCall.setText(tempTimeFlashOnCall[0] + "ms");
        TextView tvThoigiantatCall = dialog.findViewById(R.id.tv_thoigiantatcall);
        tvThoigiantatCall.setText(tempTimeFlashOffCall[0] + "ms");


        SeekBar sbThoigiansang = dialog.findViewById(R.id.sb_thoigiansang_call);
        sbThoigiansang.setMax(29);
        sbThoigiansang.setProgress(tempTimeFlashOnCall[0] / 50 - 1);
        sbThoigiansang.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempTimeFlashOnCall[0] = (progress + 1) * 50;
                tvThoigiansangCall.setText(tempTimeFlashOnCall[0] + "ms");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        SeekBar sbThoigiantat = dialog.findViewById(R.id.sb_thoigiantat_call);
        sbThoigiantat.setMax(29);
        sbThoigiantat.setProgress(tempTimeFlashOffCall[0] / 50 - 1);
        sbThoigiantat.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tempTimeFlashOffCall[0] = (progress + 1) * 50;
                tvThoigiantatCall.setText(tempTimeFlashOffCall[0] + "ms");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_cancel_set_call);
        Button btnSave = dialog.findViewById(R.id.btn_save_set_call);
        Button btnTest = dialog.findViewById(R.id.btn_test_call);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Hủy", Toast.LENGTH_SHORT).show();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataPreference.saveDelayOnFlashCall(tempTimeFlashOnCall[0]);
                dataPreference.saveDelayOffFlashCall(tempTimeFlashOffCall[0]);
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Lưu", Toast.LENGTH_SHORT).show();
            }
        });

        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call test always uses a fixed count of 5 blinks.
                blink(tempTimeFlashOnCall[0], tempTimeFlashOffCall[0], 5);
            }
        });
        dialog.show();
    }

    /**
     * Picks the battery threshold. Each time the dialog opens it starts at 5%, not at the
     * previously saved level.
     */
    private void showDialogNguongPin() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.MyAlertDialogTheme);
        dialog.setContentView(R.layout.dialog_set_battery_level);
        dialog.setTitle(R.string.chon_nguong_pin);

        final int[] tempBattery = {5};
        final TextView tvPhantram = dialog.findViewById(R.id.tv_phantram);
        tvPhantram.setText("5%");
        SeekBar sbPhantram = dialog.findViewById(R.id.sb_thoigiansang_sms);
        // Progress runs from 0 to 99, and values below 5 are clamped, so progress 2 shows and
        // stores 5% while progress 40 stores 40%. setProgress runs before the listener is
        // attached, which is why the label's text is set directly above.
        sbPhantram.setMax(99);
        sbPhantram.setProgress(5);
        sbPhantram.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 5) {
                    tempBattery[0] = 5;
                } else {
                    tempBattery[0] = progress;
                }
                tvPhantram.setText(tempBattery[0] + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Button btnCancel = dialog.findViewById(R.id.btn_huy_nguongpin);
        Button btnSave = dialog.findViewById(R.id.btn_save_set_sms);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Toast.makeText(MainActivity.this, "Hủy", Toast.LENGTH_SHORT).show();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the clamped percentage and echoes the same value in the toast.
                dataPreference.savePinLevel(tempBattery[0]);
                dialog.dismiss();
                Toast.makeText(MainActivity.this, tempBattery[0] + "%", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * n selects the label: 0 for start, 1 for end, and any other value changes nothing. Only the
     * minute is zero-padded, so (7, 5) shows "7:05" and (14, 30) shows "14:30".
     */
    private void showTime(int n, int mHour, int mMinute) {
        String strMinute = "";
        if (mMinute < 10) {
            strMinute = "0" + mMinute;
        } else {
            strMinute = "" + mMinute;
        }
        if (n == 0) {
            tvTimeStart.setText(mHour + ":" + strMinute);
        }
        if (n == 1) {
            tvTimeEnd.setText(mHour + ":" + strMinute);
        }
    }


    /**
     * Must run after setContentView, because every lookup here depends on the inflated
     * activity_main layout.
     */
    private void initView() {
        clCuocgoiden = findViewById(R.id.cl_cuocgoiden);
        clTinnhanden = findViewById(R.id.cl_tinnhanden);
        clThongbaoApp = findViewById(R.id.cl_thongbao_app);
        clChuong = findViewById(R.id.cl_chuong);
        clRung = findViewById(R.id.cl_rung);
        clImlang = findViewById(R.id.cl_imlang);
        clNguongpin = findViewById(R.id.cl_nguongpin);
        clThoigianbatdau = findViewById(R.id.cl_thoigianbatdau);
        clThoigianketthuc = findViewById(R.id.cl_thoigianketthuc);
        clNangcapvip = findViewById(R.id.cl_nangcapvip);
        clBinhchon = findViewById(R.id.cl_binhchon);
        clChiase = findViewById(R.id.cl_chiase);
        clChinhsachbaomat = findViewById(R.id.cl_chinhsachbaomat);
        swCuocgoiden = findViewById(R.id.sw_cuocgoiden);
        swTinnhanden = findViewById(R.id.sw_tinnhanden);
        swThongbaoApp = findViewById(R.id.sw_thongbao_app);
        swChuong = findViewById(R.id.sw_chuong);
        swRung = findViewById(R.id.sw_rung);
        swImlang = findViewById(R.id.sw_imlang);
        swDatthoigian = findViewById(R.id.sw_datthoigian);
        swNguongPin = findViewById(R.id.sw_nguongpin);
        swOnOff = findViewById(R.id.sw_onoff);
        tvTimeStart = findViewById(R.id.tv_timestart);
        tvTimeEnd = findViewById(R.id.tvTimeend);
        content_main = findViewById(R.id.content_main);
    }

    /**
     * Fires both for restores in controlsEvent and for user toggles. Each feature case copies the
     * checked state into its stored flag. sw_thongbao_app has no case, so that flag is written
     * only by its click listener and onResume.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_cuocgoiden:
                if (isChecked) {
                    dataPreference.setEnableCall(true);
                } else {
                    dataPreference.setEnableCall(false);
                }
                break;
            case R.id.sw_tinnhanden:
                if (isChecked) {
                    dataPreference.setEnableSms(true);
                } else {
                    dataPreference.setEnableSms(false);
                }
                break;

            case R.id.sw_chuong:
                if (isChecked) {
                    dataPreference.setEnableChuong(true);
                } else {
                    dataPreference.setEnableChuong(false);
                }
                break;

            case R.id.sw_rung:
                if (isChecked) {
                    dataPreference.setEnableRung(true);
                } else {
                    dataPreference.setEnableRung(false);
                }
                break;

            case R.id.sw_imlang:
                if (isChecked) {
                    dataPreference.setEnableImlang(true);
                } else {
                    dataPreference.setEnableImlang(false);
                }
                break;

            case R.id.sw_datthoigian:
                if (isChecked) {
                    dataPreference.setEnableTime(true);
                } else {
                    dataPreference.setEnableTime(false);
                }
                break;

            case R.id.sw_nguongpin:
                if (isChecked) {
                    dataPreference.setEnablePin(true);
                } else {
                    dataPreference.setEnablePin(false);
                }
                break;
            // The master switch enables or disables the rows and the time switch, together with
            // everything nested inside them. This stops edits while the service is off, but the
            // stored flags are left unchanged.
            case R.id.sw_onoff:
                if (isChecked) {
                    enableDisableView(clCuocgoiden, true);
                    enableDisableView(clTinnhanden, true);
                    enableDisableView(clThongbaoApp, true);
                    enableDisableView(clChuong, true);
                    enableDisableView(clRung, true);
                    enableDisableView(clImlang, true);
                    enableDisableView(clNguongpin, true);
                    enableDisableView(clThoigianbatdau, true);
                    enableDisableView(clThoigianketthuc, true);
                    enableDisableView(swDatthoigian, true);

                } else {
                    enableDisableView(clCuocgoiden, false);
                    enableDisableView(clTinnhanden, false);
                    enableDisableView(clThongbaoApp, false);
                    enableDisableView(clChuong, false);
                    enableDisableView(clRung, false);
                    enableDisableView(clImlang, false);
                    enableDisableView(clNguongpin, false);
                    enableDisableView(clThoigianbatdau, false);
                    enableDisableView(clThoigianketthuc, false);
                    enableDisableView(swDatthoigian, false);
                }
                break;
        }
    }

    private void showNativeAd() {
    }

    /**
     * Walks the view tree depth-first. It sets the view itself, then every descendant of a
     * ViewGroup, so disabling a row also disables any switch or text nested in it.
     */
    private void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }
}
