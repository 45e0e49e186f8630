/*
 * Failure that carries the OtherApplication that could not be found.
 */
package common.presentation.more.apps.model

class AppNotFoundException(val app: OtherApplication) : Throwable()
