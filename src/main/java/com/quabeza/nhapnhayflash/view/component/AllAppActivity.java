/*
 * Lets the user pick, from the installed apps, which package names belong to the stored active
 * list. onCreate loads that list once and hands the same list object to AllAppAdapter, which reads
 * it to set each checkbox, while OnChecked adds or removes entries in it as boxes are clicked.
 * Nothing is written back until onPause, which stores the whole list and shows a short toast.
 */
package com.quabeza.nhapnhayflash.view.component;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.databinding.ActivityAllAppBinding;
import com.quabeza.nhapnhayflash.settings.DataPreference;
import com.quabeza.nhapnhayflash.settings.MyUtils;

import java.util.ArrayList;

public class AllAppActivity extends AppCompatActivity implements
        AllAppAdapter.OnMyCheckedChange {

    private RecyclerView recyclerView;
    private ArrayList<String> listAppActiveTemp;
    private AllAppAdapter adapter;
    private DataPreference dataPreference;
    ActivityAllAppBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_app);
        // setSupportActionBar must run before getSupportActionBar so that the bar given the up
        // arrow is the one from this toolbar.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dataPreference = new DataPreference(this);
        listAppActiveTemp = dataPreference.getListAppActive();

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        adapter = new AllAppAdapter(this,
                MyUtils.getInstalledApps(this), listAppActiveTemp, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dataPreference.putListAppActive(listAppActiveTemp);
        Toast.makeText(this, "SAVE", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnChecked(String packageName, boolean checked) {
        if (checked) {
            // The contains check keeps entries unique: clicking "com.a" on twice still leaves one
            // copy, so the single remove below clears it fully.
            if (!listAppActiveTemp.contains(packageName))
                listAppActiveTemp.add(packageName);
        } else {
            if (listAppActiveTemp.contains(packageName)) {
                listAppActiveTemp.remove(packageName);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back key, which also leads to onPause and so to the
                // save.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
