// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult under its machine-made name (callers only construct it).
package d

import androidx.activity.result.contract.ActivityResultContracts

typealias c_2 = ActivityResultContracts.StartActivityForResult
