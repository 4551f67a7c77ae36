/*
 * Holds the two views of the all-apps layout, looked up by id when DataBinderMapper builds the
 * binding for activity_all_app. ViewsBinding supplies the rest, because the layout has nothing to
 * bind.
 */
package com.quabeza.nhapnhayflash.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quabeza.nhapnhayflash.R;

/** The views of activity_all_app that AllAppActivity reads. */
public class ActivityAllAppBinding extends ViewsBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    /**
     * The super call runs first, as Java requires. findViewById returns null for an id the layout
     * lacks, and the final field then stays null.
     */
    public ActivityAllAppBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
