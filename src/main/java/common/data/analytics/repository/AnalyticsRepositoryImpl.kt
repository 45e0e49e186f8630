/*
 * Forwards screen, click and generic events plus user properties to Firebase Analytics through one
 * FirebaseAnalytics instance obtained from the context at construction. Event names are built by
 * appending a suffix (display, click or event) to the screen path and joining the parts with
 * concat, while the AnalyticsParam array becomes the event bundle through toBundle. Screen changes
 * are logged as the standard SCREEN_VIEW event with screen name and class parameters. User
 * property values are turned into strings, and a null value is passed on as null.
 */
package common.data.analytics.repository

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import common.domain.analytics.common.model.AnalyticsParam
import common.domain.analytics.common.repository.AnalyticsRepository

import downloadapp.data.configuration.repository.AppConfigurationRepository

import kotlin.reflect.KClass

class AnalyticsRepositoryImpl(
        context: Context,
        appConfigurationRepository: AppConfigurationRepository
) : AnalyticsRepository {

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    private val validator = { AnalyticsRepository.DebugMode.DISABLED }

    fun logEvent(bundle: Bundle, name: String) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun onDisplay(screen: Array<out String>, params: Array<out AnalyticsParam>) {
        logEvent(params.toBundle(), arrayOf(*screen, "display").concat())
    }

    override fun onClick(screen: Array<out String>, params: Array<out AnalyticsParam>) {
        logEvent(params.toBundle(), arrayOf(*screen, "click").concat())
    }

    override fun onEvent(screen: Array<out String>, params: Array<out AnalyticsParam>) {
        logEvent(params.toBundle(), arrayOf(*screen, "event").concat())
    }

    override fun setCurrentScreen(screenClass: KClass<*>, vararg screen: String) {
        // An anonymous class has no simpleName, so orEmpty sends an empty class name instead of
        // null.
        setCurrentScreenInternal(screen.concat(), screenClass.simpleName.orEmpty())
    }

    fun setCurrentScreenInternal(screen: String, screenClass: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)
    }

    override fun setUserProperty(value: Any?, property: String) {
        setUserPropertyInternal(property, value?.toString())
    }

    fun setUserPropertyInternal(property: String, value: String?) {
        firebaseAnalytics.setUserProperty(property, value)
    }

    override fun setUserProperty(analyticsParam: AnalyticsParam) {
        setUserProperty(analyticsParam.value, analyticsParam.key)
    }
}
