/*
 * Shows a sorted list of package names as rows with app name, icon and checkbox, and reports each
 * checkbox click back through OnMyCheckedChange. The box state comes from whether listActive
 * contains the package, so it reflects whatever the callback owner has put in that list by the
 * time the row is bound.
 */
package com.quabeza.nhapnhayflash.view.component;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.settings.MyUtils;

import java.util.Collections;
import java.util.List;

public class AllAppAdapter extends RecyclerView.Adapter<AllAppAdapter.ViewHolder> {

    private Context context;
    private List<String> listApp;
    private List<String> listActive;
    private OnMyCheckedChange callback;

    public AllAppAdapter(Context context,
                         List<String> listApp,
                         List<String> listActive,
                         OnMyCheckedChange callback) {
        this.context = context;
        this.listApp = listApp;
        this.listActive = listActive;
        this.callback = callback;
        // Sorting happens in place on the list passed in, ignoring case, so ["com.b", "Com.a"]
        // becomes ["Com.a", "com.b"] and the caller's list is reordered too.
        Collections.sort(listApp, String.CASE_INSENSITIVE_ORDER);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_app, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String packageName = listApp.get(position);
        holder.tvAppName.setText(MyUtils.getAppNameFromPackage(context, packageName));
        holder.imgIconApp.setImageDrawable(MyUtils.getIconFromPackage(packageName, context));
        // This is a click listener, so the setChecked call below does not fire it, and a recycled
        // row being rebound reports nothing; by the time it runs the box has already toggled, so
        // isChecked gives the new state.
        holder.checkBox.setOnClickListener(v -> {
            if (callback != null) {
                callback.OnChecked(packageName, holder.checkBox.isChecked());
            }
        });
        holder.checkBox.setChecked(listActive.contains(packageName));
    }

    @Override
    public int getItemCount() {
        return listApp.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAppName;
        public ImageView imgIconApp;
        private AppCompatCheckBox checkBox;

        public ViewHolder(View v) {
            super(v);
            tvAppName = v.findViewById(R.id.tv_app_name);
            imgIconApp = v.findViewById(R.id.iv_icon_app);
            checkBox = v.findViewById(R.id.check_box);
        }
    }

    public interface OnMyCheckedChange {
        void OnChecked(String packageName, boolean checked);
    }
}
