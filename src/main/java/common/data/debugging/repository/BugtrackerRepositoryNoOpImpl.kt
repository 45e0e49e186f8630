/*
 * Implements BugtrackerRepository with bodies that all do nothing, so selecting it turns off
 * bug-tracker setup and reporting without changing any caller.
 */
package common.data.debugging.repository

import android.app.Application

import common.domain.debugging.repository.BugtrackerRepository

class BugtrackerRepositoryNoOpImpl() : BugtrackerRepository {
    override fun initBugtracker(app: Application) {
    }

    override fun isBugtrackingEnabled() {
    }

    override fun isEvlevelLocal() {
    }

    override fun setBoxType() {
    }

    override fun setApiVersion() {
    }

    override fun isLoggedIn() {
    }

    override fun showWelcomeMessage() {
    }
}
