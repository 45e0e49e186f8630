package downloadapp.presentation.download.ratio.ui

import kotlin.reflect.KClass

/**
 * A screen that reports itself to analytics when it is shown, through [setCurrentScreen].
 */
interface HasCurrentScreenName {
    val setCurrentScreen: ((KClass<*>) -> Unit)?
}
