/*
 * Shows the stored active package list and lets the user remove entries or open AllAppActivity to
 * add more. listAppActiveTemp and the adapter's listActive point to the same list, so OnRemove
 * edits what is shown. onPause saves the list and restarts NotificationService if it is running.
 * onResume reloads the list from DataPreference, which picks up what AllAppActivity saved in its
 * own onPause, since that runs before this activity resumes.
 */
package com.quabeza.nhapnhayflash.view.component;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.databinding.ActivityAppNotiBinding;
import com.quabeza.nhapnhayflash.services.NotificationService;
import com.quabeza.nhapnhayflash.settings.DataPreference;
import com.quabeza.nhapnhayflash.settings.MyUtils;

import java.util.ArrayList;

public class AppNotiActivity extends AppCompatActivity implements AppNotiAdapter.OnRemovePackage {
    private RecyclerView recyclerView;
    private ArrayList<String> listAppActiveTemp;
    private AppNotiAdapter adapter;
    private DataPreference dataPreference;
    ActivityAppNotiBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_noti);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dataPreference = new DataPreference(this);
        listAppActiveTemp = dataPreference.getListAppActive();

        recyclerView = binding.rvApplication;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        adapter = new AppNotiAdapter(this, listAppActiveTemp, this);
        recyclerView.setAdapter(adapter);

        binding.btnAdd.setOnClickListener(v -> {
            startActivity(new Intent(AppNotiActivity.this, AllAppActivity.class));
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        dataPreference.putListAppActive(listAppActiveTemp);
        // The save above comes first, so a running service is stopped and started only after the
        // new list is written; if the service is not running it is left off.
        if (MyUtils.isServiceRunning(this, NotificationService.class)) {
            stopService();
            startService();
        }
    }

    public void startService(){
        startService(new Intent(this, NotificationService.class));
    }

    public void stopService(){
        stopService(new Intent(this, NotificationService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        listAppActiveTemp = dataPreference.getListAppActive();
        // Pointing the adapter at the list just read keeps it and listAppActiveTemp the same
        // object, which OnRemove relies on when it edits one and notifies the other.
        adapter.listActive = listAppActiveTemp;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnRemove(int position, String packageName) {
        if (listAppActiveTemp.contains(packageName)) {
            // remove(Object) drops the first match; with [a, b, c] and b at position 1, the list
            // becomes [a, c] and row 1 is animated out.
            listAppActiveTemp.remove(packageName);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
