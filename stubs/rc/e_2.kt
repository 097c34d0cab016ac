// Stand-in for com.google.android.gms.common.internal.BaseGmsClient under its machine-made name: p = its connection-failed listener, b = getRemoteService, n = getScopes; hands on to a served BaseGmsClient.
package rc

import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.IAccountAccessor

class e_2(
    @JvmField val client: BaseGmsClient<*>,
    @JvmField val p: c_2?,
    private val scopes: Set<Scope>,
) {
    /** getRemoteService(accessor, scopes) */
    fun b(accessor: IAccountAccessor?, scopes: Set<Scope>) {
        client.getRemoteService(accessor, scopes)
    }

    /** getScopes() */
    fun n(): Set<Scope> = scopes
}
