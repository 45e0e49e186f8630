/*
 * Parcelable exception kind; NOT_FOUND is its only value.
 */
package common.presentation.more.apps.model

import common.presentation.common.model.ExceptionType

import kotlinx.parcelize.Parcelize

@Parcelize
enum class AppExceptionType : ExceptionType {
    NOT_FOUND
}
