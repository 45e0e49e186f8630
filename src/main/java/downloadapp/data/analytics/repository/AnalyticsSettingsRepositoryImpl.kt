/*
 * Records in private shared preferences whether the one-time trigger kept under the
 * available-codecs key has already fired.
 */
package downloadapp.data.analytics.repository

import android.content.Context
import downloadapp.domain.analytics.player.repository.AnalyticsSettingsRepository

class AnalyticsSettingsRepositoryImpl(
    val context: Context
) : AnalyticsSettingsRepository {
    private val sharePreferenceName = "analytics_preferences"

    private val triggerOnceKey = "trigger_once_key_available_codecs"
    /**
     * The trigger counts as fired only when the stored int equals 2. A missing key reads as -1,
     * which gives false.
     */
    private val triggerOnceExpectedValue = 2

    private fun getAnalyticsPreferences() = context.getSharedPreferences(sharePreferenceName, Context.MODE_PRIVATE)

    override fun hasTriggerOnceTriggered(): Boolean =
        getAnalyticsPreferences().getInt(triggerOnceKey, -1) == triggerOnceExpectedValue

    override fun setTriggerOnceTriggered() {
        with(getAnalyticsPreferences().edit()) {
            putInt(triggerOnceKey, triggerOnceExpectedValue)
            // apply writes asynchronously, so this returns before the value reaches disk.
            apply()
        }
    }
}
