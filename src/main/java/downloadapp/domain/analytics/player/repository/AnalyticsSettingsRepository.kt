/*
 * Records whether a one-time analytics trigger has already fired.
 */
package downloadapp.domain.analytics.player.repository

interface AnalyticsSettingsRepository {

    fun hasTriggerOnceTriggered(): Boolean

    fun setTriggerOnceTriggered()

}
