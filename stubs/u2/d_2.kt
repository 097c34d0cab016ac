// Stand-in for androidx.work.Configuration.Provider under its machine-made name (`b()` = getWorkManagerConfiguration): hands the app's configuration on to WorkManager's served Provider.
package u2

import androidx.work.Configuration

interface d_2 : Configuration.Provider {
    /** The configuration WorkManager is initialized with. */
    fun b(): e_2

    override val workManagerConfiguration: Configuration
        get() = b().configuration
}
