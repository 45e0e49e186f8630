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
     * Joins name parts with "_", e.g. concat("box", "click") gives "box_click"; no parts gives an
     * empty result.
     */
    fun concat(vararg strings: String): String {
        return strings.joinToString(
            separator = "_"
        )
    }

    /**
     * Every value goes in as a String; when a key repeats, the later param overwrites the earlier
     * one.
     */
    fun toBundle(params: Array<out AnalyticsParam>): Bundle {
        val bundle = Bundle()
        params.forEach { param: AnalyticsParam ->
            bundle.putString(param.key, param.value)
        }

        return bundle
    }

    fun setCurrentScreen(clazz: KClass<*>, vararg names: String)
    fun setUserProperty(param: AnalyticsParam)
    fun setUserProperty(clazz: Any, name: String)

    fun onClick(names: Array<String>, params: Array<AnalyticsParam> = emptyArray())
    fun onDisplay(names: Array<String>, params: Array<AnalyticsParam>)
    fun onEvent(names: Array<String>, params: Array<AnalyticsParam> = emptyArray())
}
