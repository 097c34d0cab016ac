/*
 * Holds one note row's binding and the adapter that created it.
 */
package behavior

import viewholder.BaseViewHolder
import behaviorbinding.EditorTextBinding

class NoteViewHolder(
    val adapter: NotesAdapter,
    val binding: EditorTextBinding
) : BaseViewHolder(binding)
