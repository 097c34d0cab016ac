// Stand-in for R8-merged static helpers under the machine-made name com.launchdarkly.sdk.android.J_2 (not LaunchDarkly): material's Button, Int/Double.sp, ViewBindings.findChildViewById, Flow.asLiveData, HandlerCompat.createAsync and kotlinx's callUndeliveredElementCatchingException.
package com.launchdarkly.sdk.android;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.core.os.HandlerCompat;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;

public final class J_2 {
    private J_2() {}

    /**
     * material's Button(onClick, modifier, enabled, interactionSource, elevation, shape, border,
     * colors, contentPadding, content), called with the caller's composer and flags. R8 dropped the
     * border parameter, which was always null; the flags keep its bits.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Function0<Unit> onClick, Modifier modifier, boolean enabled,
            MutableInteractionSource interactionSource, ButtonElevation elevation, Shape shape,
            ButtonColors colors, PaddingValues contentPadding, Function3<Object, Composer, Integer, Unit> content,
            Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, interactionSource, elevation, shape, null, colors,
                contentPadding, (Function3) content, composer, changed, defaults);
    }

    /**
     * ViewBindings.findChildViewById(root, id): the first view with that id among root's
     * children's trees, or null (androidx.viewbinding is not served).
     */
    @Nullable
    public static View E(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** value.sp, as the packed TextUnit. */
    public static long M(int value) {
        return TextUnitKt.getSp(value);
    }

    /** value.sp, as the packed TextUnit. */
    public static long L(double value) {
        return TextUnitKt.getSp(value);
    }

    /** flow.asLiveData(context) with asLiveData's default timeout; mask bit 1 means the default context. */
    public static <T> LiveData<T> s(Flow<? extends T> flow, @Nullable CoroutineContext context, int mask) {
        // A null context also falls back to EmptyCoroutineContext here. A default-argument call
        // into asLiveData would reject null, because that parameter is non-null.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return FlowLiveDataConversions.asLiveData(flow, context);
    }

    /** HandlerCompat.createAsync(looper) */
    public static Handler C(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }

    /**
     * kotlinx.coroutines' callUndeliveredElementCatchingException(onUndeliveredElement, element,
     * previous): runs the handler and returns the failure it raised (added to previous), or previous.
     */
    @Nullable
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <E> RuntimeException x(Function1<? super E, ?> onUndeliveredElement, E element,
            @Nullable RuntimeException previous) {
        return OnUndeliveredElementKt.callUndeliveredElementCatchingException((Function1) onUndeliveredElement, element,
                (kotlinx.coroutines.internal.UndeliveredElementException) previous);
    }
}
