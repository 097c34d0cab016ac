package androidx.databinding;

import android.view.View;

import com.branelor.app.R;

import databinding.MainActivityBinding;

/**
 * The app's layout-to-binding map, as the data binding compiler would generate it: which binding
 * class each data-binding layout gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.main_activity) {
            return new MainActivityBinding(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/main_activity_0".equals(tag)) {
            return R.layout.main_activity;
        }
        return 0;
    }
}
