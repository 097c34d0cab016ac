// Stand-in for an R8-merged androidx.activity.result.contract.ActivityResultContracts contract under its machine-made name; the Int is the merged class id (0 = StartActivityForResult, a guess): hands on to the served contract.
package d

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class b_2(@JvmField val id: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val contract: ActivityResultContract<Intent, ActivityResult> =
        when (id) {
            0 -> ActivityResultContracts.StartActivityForResult()
            else -> throw IllegalArgumentException("Unknown contract id $id")
        }

    override fun createIntent(context: Context, input: Intent): Intent =
        contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        contract.parseResult(resultCode, intent)
}
