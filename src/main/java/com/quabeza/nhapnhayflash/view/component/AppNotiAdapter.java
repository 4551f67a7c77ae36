/*
 * Renders the active package list as rows with app name, icon and a remove area, and hands removal
 * back to the OnRemovePackage owner, which edits the list and notifies this adapter. The adapter
 * never changes listActive itself.
 */
package com.quabeza.nhapnhayflash.view.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.settings.MyUtils;

import java.util.List;

public class AppNotiAdapter extends RecyclerView.Adapter<AppNotiAdapter.ViewHolder> {

    private Context context;
    /**
     * Public so the owning activity can swap in a freshly loaded list before calling
     * notifyDataSetChanged.
     */
    public List<String> listActive;
    private OnRemovePackage callback;

    public AppNotiAdapter(Context context, List<String> listActive, OnRemovePackage callback) {
        this.context = context;
        this.listActive = listActive;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_application, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String packageName = listActive.get(position);
        holder.tvAppName.setText(MyUtils.getAppNameFromPackage(context, packageName));
        holder.imgIconApp.setImageDrawable(MyUtils.getIconFromPackage(packageName, context));
        // The package name is captured at bind time, so the callback removes by name even if
        // positions have shifted since.
        holder.flRemove.setOnClickListener(v -> {
            if (callback != null) {
                // current position; the bound one is stale after earlier removals
                callback.OnRemove(holder.getAdapterPosition(), packageName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listActive.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAppName;
        public ImageView imgIconApp;
        private FrameLayout flRemove;

        public ViewHolder(View v) {
            super(v);
            tvAppName = v.findViewById(R.id.tv_app_name);
            imgIconApp = v.findViewById(R.id.iv_icon_app);
            flRemove = v.findViewById(R.id.fl_remove_app);
        }
    }

    /**
     * Implementers must remove the package from the same list this adapter holds before notifying,
     * or the row count and the data disagree.
     */
    public interface OnRemovePackage {
        void OnRemove(int position, String packageName);
    }
}
