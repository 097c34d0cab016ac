// Stand-in for androidx.databinding.ViewDataBinding under its machine-made name, for the bindings written against the renamed members (e = executeBindings, h = hasPendingBindings, o = requestRebind, f = executePendingBindings, d = notifyPropertyChanged, r = setRootTag, t = updateRegistration, static i = inflateInternal, k = mapBindings, p = safeUnbox): hands on to the ViewDataBinding stand-in.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import kotlinx.coroutines.flow.Flow;

public abstract class r_2 extends ViewDataBinding {
    protected r_2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    /** executeBindings */
    protected abstract void e();

    /** hasPendingBindings */
    public abstract boolean h();

    @Override
    protected void executeBindings() {
        e();
    }

    @Override
    public boolean hasPendingBindings() {
        return h();
    }

    /** executePendingBindings */
    public void f() {
        executePendingBindings();
    }

    /** requestRebind */
    public void o() {
        requestRebind();
    }

    /** notifyPropertyChanged(BR id) */
    public void d(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /** setRootTag */
    public void r(View view) {
        setRootTag(view);
    }

    /**
     * updateRegistration: observes the LiveData, Flow or Observable in slot localFieldId, or
     * stops observing that slot when observable is null.
     */
    public boolean t(int localFieldId, @Nullable Object observable) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        if (observable instanceof LiveData) {
            return updateLiveDataRegistration(localFieldId, (LiveData<?>) observable);
        }
        if (observable instanceof Flow) {
            return v_2.a(this, localFieldId, (Flow<?>) observable);
        }
        return updateRegistration(localFieldId, (Observable) observable);
    }

    /** inflateInternal: inflates layoutId and returns the binding made for it. */
    public static ViewDataBinding i(LayoutInflater inflater, int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /** mapBindings */
    public static Object[] k(View root, int numBindings, @Nullable SparseIntArray viewsWithIds) {
        return ViewDataBinding.k(root, numBindings, viewsWithIds);
    }

    /** safeUnbox: null counts as false. */
    public static boolean p(@Nullable Boolean boxed) {
        return boxed != null && boxed;
    }
}
