/*
 * Contract for recording analytics screens, user properties and click, display and other events,
 * each named by vararg name parts with optional AnalyticsParam arrays. Default member-extension
 * helpers join name parts with underscores and copy parameters into an Android Bundle.
 */
package common.domain.analytics.common.repository

import android.os.Bundle
import common.domain.analytics.common.model.AnalyticsParam
import kotlin.reflect.KClass

interface AnalyticsRepository {

    enum class DebugMode {
        DISABLED,
        CONSOLE,
        STRICT
    }

    /**
     * For example, ["home", "open"] gives "home_open".
     */
    fun Array<out String>.concat(): String {
        return joinToString(
            separator = "_"
        )
    }

    fun Array<out AnalyticsParam>.toBundle(): Bundle {
        val bundle = Bundle()
        // A repeated key keeps only the last value put.
        forEach { param: AnalyticsParam ->
            bundle.putString(param.key, param.value)
        }

        return bundle
    }

    fun setCurrentScreen(clazz: KClass<*>, vararg names: String)
    fun setUserProperty(param: AnalyticsParam)
    fun setUserProperty(clazz: Any?, name: String)

    fun onClick(vararg names: String, params: Array<out AnalyticsParam> = emptyArray())
    fun onDisplay(vararg names: String, params: Array<out AnalyticsParam> = emptyArray())
    fun onEvent(vararg names: String, params: Array<out AnalyticsParam> = emptyArray())
}
