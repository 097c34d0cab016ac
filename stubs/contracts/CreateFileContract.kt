// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult under its machine-made name: hands on to the served library.
package contracts

import androidx.activity.result.contract.ActivityResultContracts

typealias CreateFileContract = ActivityResultContracts.StartActivityForResult
