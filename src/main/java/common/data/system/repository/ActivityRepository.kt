package common.data.system.repository

import android.app.Activity

/**
 * Interface declaring methods for obtaining the current [android.app.Activity].
 */
interface ActivityRepository {
    /**
     * Nullable: callers must handle there being no current activity.
     */
    fun getCurrentActivity(): Activity?
}
