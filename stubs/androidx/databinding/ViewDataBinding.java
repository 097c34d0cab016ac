// Stand-in for androidx.databinding.ViewDataBinding (the data binding runtime, which no registry here serves): keeps the inflated root, maps its tagged views, observes the bound LiveData, Flow and Observable fields and reruns executeBindings() when they change. Members the app's R8 build renamed keep those names: k = mapBindings, L = SDK_INT, m = onFieldChange.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements Observable {
    /** Build.VERSION.SDK_INT; generated bindings set content descriptions only from API 4. */
    public static final int L = Build.VERSION.SDK_INT;

    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Root view to its binding (the library keeps this in the R.id.dataBinding view tag). */
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewDataBinding binding = getBinding(v);
                    if (binding != null) {
                        binding.mRebindRunnable.run();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<OnPropertyChangedCallback> mPropertyCallbacks = new ArrayList<>();
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInRegisterObserver;
    @Nullable
    private LifecycleOwner mLifecycleOwner;
    @Nullable
    private OnStartListener mOnStartListener;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // A detached root binds when it is attached again, as the library does.
            if (!mRoot.isAttachedToWindow()) {
                mRoot.removeOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                mRoot.addOnAttachStateChangeListener(ROOT_REATTACHED_LISTENER);
                return;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        // bindingComponent is dropped, where the library keeps it for binding adapters; the
        // parameters also run in the reverse of the library's order (component, root, count).
        mLocalFieldObservers = new FieldListener[localFieldCount];
        mRoot = root;
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
    }

    /** The binding that owns root, or null when root is not the root of a binding. */
    @Nullable
    static ViewDataBinding getBinding(@Nullable View root) {
        if (root == null) {
            return null;
        }
        synchronized (BINDINGS) {
            return BINDINGS.get(root);
        }
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    /** Marks root as this binding's root, so DataBindingUtil.bind/getBinding find the binding. */
    protected void setRootTag(View view) {
        synchronized (BINDINGS) {
            BINDINGS.put(view, this);
        }
    }

    /** Sets the bound values on the views; generated per layout. */
    protected abstract void executeBindings();

    /** Whether some bound value changed since the last executeBindings(). */
    public abstract boolean hasPendingBindings();

    /**
     * onFieldChange: the observed value in slot localFieldId changed (fieldId 0 = all of it).
     * Returns whether the binding marked itself dirty.
     */
    protected abstract boolean m(int localFieldId, int fieldId, Object object);

    /** Runs the pending bindings now, on the calling (UI) thread. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings() on the UI thread, or at ON_START if the owner is stopped. */
    protected void requestRebind() {
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posts to the main looper at once, where the library on API 16 and up waits instead for
        // the next Choreographer frame.
        mUIThreadHandler.post(mRebindRunnable);
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData and Flow fields are observed only while an owner is set, for that owner's lifetime. */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener();
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Observes a LiveData in slot localFieldId (null stops observing that slot). */
    protected boolean updateLiveDataRegistration(int localFieldId, @Nullable LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, LiveDataListener::new);
    }

    /** Observes an Observable in slot localFieldId (null stops observing that slot). */
    protected boolean updateRegistration(int localFieldId, @Nullable Observable observable) {
        return updateRegistration(localFieldId, observable, PropertyListener::new);
    }

    /**
     * Puts target in slot localFieldId, observed through the listener that factory makes; a null
     * target empties the slot. Returns whether the slot changed.
     */
    public boolean updateRegistration(int localFieldId, @Nullable Object target, @NonNull FieldListenerFactory factory) {
        mInRegisterObserver = true;
        try {
            if (target == null) {
                return unregisterFrom(localFieldId);
            }
            FieldListener listener = mLocalFieldObservers[localFieldId];
            if (listener != null && listener.target == target) {
                return false;
            }
            unregisterFrom(localFieldId);
            listener = factory.create(this, localFieldId, target);
            mLocalFieldObservers[localFieldId] = listener;
            listener.setLifecycleOwner(mLifecycleOwner);
            return true;
        } finally {
            mInRegisterObserver = false;
        }
    }

    protected boolean unregisterFrom(int localFieldId) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            return false;
        }
        mLocalFieldObservers[localFieldId] = null;
        listener.stop();
        return true;
    }

    /** An observed value changed: asks the binding (m) and rebinds when it marked itself dirty. */
    protected void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // Registering hands the current value straight back; executeBindings() already read it.
        if (mInRegisterObserver) {
            return;
        }
        // The arguments go as (slot, field id, object), where the library's onFieldChange takes
        // (slot, object, field id).
        if (m(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mPropertyCallbacks) {
            // Duplicates are kept, so a callback added twice is called twice; the library's
            // CallbackRegistry adds a callback only once.
            mPropertyCallbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mPropertyCallbacks) {
            mPropertyCallbacks.remove(callback);
        }
    }

    /** Tells the property callbacks that the variable with BR id fieldId changed. */
    public void notifyPropertyChanged(int fieldId) {
        ArrayList<OnPropertyChangedCallback> callbacks;
        synchronized (mPropertyCallbacks) {
            callbacks = new ArrayList<>(mPropertyCallbacks);
        }
        // Because this loop runs over a copy, a callback removed during the pass is still called
        // in it, where the library's CallbackRegistry skips removed callbacks.
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    /**
     * mapBindings: walks root's tree and returns numBindings slots holding the views tagged
     * "layout/..._N" (the root) or "binding_N", and the views whose id viewsWithIds maps to a slot.
     */
    public static Object[] k(View root, int numBindings, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, @Nullable SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX) && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Every child is walked as a plain view, where the library turns a child tagged as
                // an included layout into that layout's own binding and does not walk into it.
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean isNumeric(String tag, int start) {
        int length = tag.length();
        if (length == start) {
            return false;
        }
        for (int i = start; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Makes the listener that observes one slot's target. */
    public interface FieldListenerFactory {
        FieldListener create(ViewDataBinding binding, int localFieldId, Object target);
    }

    /** Observes the target held in one local field slot and reports its changes to the binding. */
    public abstract static class FieldListener {
        /**
         * Held strongly, where the library's listeners reach the binding through a weak reference,
         * so an observed object keeps the binding and its views reachable while the listener stays
         * registered.
         */
        protected final ViewDataBinding binding;
        protected final int localFieldId;
        protected final Object target;

        protected FieldListener(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = binding;
            this.localFieldId = localFieldId;
            this.target = target;
        }

        /** Starts (or moves) observing for owner; null owner pauses lifecycle-bound observers. */
        protected abstract void setLifecycleOwner(@Nullable LifecycleOwner owner);

        /** Stops observing for good. */
        protected abstract void stop();

        /** Reports that the whole target changed. */
        protected final void onTargetChanged() {
            binding.handleFieldChange(localFieldId, target, 0);
        }
    }

    private static final class LiveDataListener extends FieldListener implements Observer<Object> {
        @Nullable
        private LifecycleOwner owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId, Object target) {
            super(binding, localFieldId, target);
        }

        @SuppressWarnings("unchecked")
        private LiveData<Object> liveData() {
            return (LiveData<Object>) target;
        }

        @Override
        protected void setLifecycleOwner(@Nullable LifecycleOwner newOwner) {
            if (owner != null) {
                liveData().removeObserver(this);
            }
            owner = newOwner;
            if (newOwner != null) {
                liveData().observe(newOwner, this);
            }
        }

        @Override
        protected void stop() {
            liveData().removeObserver(this);
            owner = null;
        }

        @Override
        public void onChanged(Object value) {
            onTargetChanged();
        }
    }

    private static final class PropertyListener extends FieldListener {
        private final OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.handleFieldChange(localFieldId, sender, propertyId);
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId, Object target) {
            super(binding, localFieldId, target);
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }

        @Override
        protected void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        }

        @Override
        protected void stop() {
            ((Observable) target).removeOnPropertyChangedCallback(callback);
        }
    }

    /** Runs the bindings that waited while the owner was stopped. */
    private final class OnStartListener implements DefaultLifecycleObserver {
        /**
         * OnStartListener is an inner class, so the owner's lifecycle holds this binding strongly
         * until the owner changes; the library's listener holds the binding weakly.
         */
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            executePendingBindings();
        }
    }
}
