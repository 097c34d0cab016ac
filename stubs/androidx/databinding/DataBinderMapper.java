// Stand-in for androidx.databinding.DataBinderMapper (the data binding runtime, which no registry here serves): maps a layout to the binding class made for it. The app supplies androidx.databinding.DataBinderMapperImpl, as the data binding compiler generates it, and DataBindingUtil loads that.
package androidx.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class DataBinderMapper {
    /** The binding for a layout inflated with root view; null when layoutId has no binding. */
    @Nullable
    public abstract ViewDataBinding getDataBinder(@Nullable Object bindingComponent, View view, int layoutId);

    /** The binding for a merge layout whose root views are views; null when there is none. */
    @Nullable
    public abstract ViewDataBinding getDataBinder(@Nullable Object bindingComponent, View[] views, int layoutId);

    /** The layout id whose root carries tag ("layout/name_0"), or 0. */
    public abstract int getLayoutId(String tag);
}
