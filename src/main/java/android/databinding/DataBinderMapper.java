package android.databinding;

import android.view.View;

import com.quabeza.nhapnhayflash.R;
import com.quabeza.nhapnhayflash.databinding.ActivityAllAppBinding;
import com.quabeza.nhapnhayflash.databinding.ActivityAppNotiBinding;

/**
 * Made by the data binding compiler in a Gradle build: DataBindingUtil asks it for the binding of
 * an inflated layout. Only the two screens' layouts are bound.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_all_app:
                return new ActivityAllAppBinding(component, view);
            case R.layout.activity_app_noti:
                return new ActivityAppNotiBinding(component, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
