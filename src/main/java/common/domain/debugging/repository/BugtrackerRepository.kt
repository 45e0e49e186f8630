package common.domain.debugging.repository

import android.app.Application

/**
 * Bugtracker repository defining the methods required to manage the bugtracking settings.
 */
interface BugtrackerRepository {

    /**
     * Only this method takes an argument; the setters below take none.
     */
    fun initBugtracker(app: Application)
    fun setBoxType()
    fun setApiVersion()
    fun isLoggedIn()
    fun isEvlevelLocal()
    fun showWelcomeMessage()
    fun isBugtrackingEnabled()
}
