package behaviormodel

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** One tab of the behavior screen: its title and the page it shows. */
data class TabItem(@StringRes val titleRes: Int, val fragment: Fragment)
