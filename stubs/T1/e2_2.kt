// Stand-in for androidx.paging.PagingData under its machine-made name: a handle on one served PagingData (final there, so held here), which app.forms.pager's u submits.
package T1

import androidx.paging.PagingData

class e2_2<T : Any>(@JvmField val data: PagingData<T>)
