/*
 * Holds the toolbar, the list and the add button of the app-notification layout. Each is found
 * once by id in the constructor that DataBinderMapper calls for activity_app_noti, and nothing
 * else is bound.
 */
package com.quabeza.nhapnhayflash.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.quabeza.nhapnhayflash.R;

/** The views of activity_app_noti that AppNotiActivity reads. */
public class ActivityAppNotiBinding extends ViewsBinding {
    public final Toolbar toolbar;
    public final RecyclerView rvApplication;
    public final Button btnAdd;

    /**
     * root is the inflated layout, and every lookup searches only below it. An id the layout lacks
     * leaves its field null.
     */
    public ActivityAppNotiBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        rvApplication = root.findViewById(R.id.rv_application);
        btnAdd = root.findViewById(R.id.btn_add);
    }
}
