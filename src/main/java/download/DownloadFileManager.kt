/*
 * Holds no state, so clear does nothing: no activity is kept that would need releasing.
 */
package download

import android.app.Activity

/**
 * The documents screen's downloads. They run in the system's download manager, so nothing is held
 * for an activity once its screen is gone.
 */
class DownloadFileManager {

    fun clear(activity: Activity) = Unit
}
