// Stand-ins for library members that R8 renamed, as this package's files call them.
package submission.history

import androidx.navigation.NavController
import androidx.recyclerview.widget.ListAdapter

/** NavController.navigateUp() */
fun NavController.o(): Boolean = navigateUp()

/** ListAdapter.submitList(list) */
fun <T> ListAdapter<T, *>.s(list: List<T>?) = submitList(list)
