// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.chat.threadinfo

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.google.android.material.internal.MaterialCheckable
import java.lang.reflect.Field

private fun chipField(name: String): Field =
    Chip::class.java.getDeclaredField(name).apply { isAccessible = true }

private val LISTENER_INTERNAL = chipField("onCheckedChangeListenerInternal")
private val LISTENER = chipField("onCheckedChangeListener")

/** Chip.onCheckedChangeListenerInternal (private there): the chip group's listener, set through setInternalOnCheckedChangeListener. */
@Suppress("UNCHECKED_CAST")
val Chip.D: MaterialCheckable.OnCheckedChangeListener<Chip>?
    get() = LISTENER_INTERNAL.get(this) as MaterialCheckable.OnCheckedChangeListener<Chip>?

/** Chip.onCheckedChangeListener (private there): the listener given to setOnCheckedChangeListener. */
val Chip.C: CompoundButton.OnCheckedChangeListener?
    get() = LISTENER.get(this) as CompoundButton.OnCheckedChangeListener?
