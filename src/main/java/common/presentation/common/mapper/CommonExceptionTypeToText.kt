/*
 * Maps an exception type to the string resource ID of its user-facing message, or to null when
 * there is no message. Only the CommonExceptionType values listed here get text. Any other
 * ExceptionType, and CommonExceptionType.UNKNOWN, reaches the else branch and yields null, which
 * CommonExceptionItemToString passes on as a null string.
 */
package common.presentation.common.mapper

import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionType
import fr.evlevel.download.R

class CommonExceptionTypeToText : (ExceptionType) -> Int? {

    /**
     * Because this when has an else branch, adding a CommonExceptionType value causes no compile
     * error, and the new value maps to null until it is listed here.
     */
    override fun invoke(type: ExceptionType): Int? = when (type) {
        CommonExceptionType.BAD_LOGIN -> R.string.bad_login
        CommonExceptionType.TOO_SHORT -> R.string.too_short
        CommonExceptionType.IN_DICTIONNARY -> R.string.in_dictionnary
        CommonExceptionType.BAD_XKCD -> R.string.bad_xkcd
        CommonExceptionType.NOT_ENOUGH_DIFFERENT_CHARS -> R.string.not_enough_different_chars
        CommonExceptionType.AUTH_REQUIRED -> R.string.authentication_required
        CommonExceptionType.APP_INVALID_TOKEN -> R.string.invalid_token
        CommonExceptionType.PENDING_TOKEN -> R.string.pending_token
        CommonExceptionType.INSUFFICIENT_RIGHTS -> R.string.insufficient_rights
        CommonExceptionType.DENIED_FROM_EXTERNAL_IP -> R.string.denied_from_external_ip
        CommonExceptionType.INVALID_REQUEST -> R.string.invalid_request
        CommonExceptionType.RATE_LIMITED -> R.string.ratelimited
        CommonExceptionType.NEW_APPS_DENIED -> R.string.new_apps_denied
        CommonExceptionType.APPS_DENIED -> R.string.apps_denied
        // Authorization timeout and authorization denial show the same message, so the user cannot
        // tell them apart from the text alone, even though ExceptionToCommonType keeps them as
        // separate types.
        CommonExceptionType.APP_AUTHORIZATION_TIMEOUT, CommonExceptionType.APP_AUTHORIZATION_DENIED -> R.string.apps_authorization_denied
        // PASSWORD_RESET_DENIED points at the password reset authorization description resource
        // rather than at an error string of its own.
        CommonExceptionType.PASSWORD_RESET_DENIED -> R.string.password_reset_authorize_description
        CommonExceptionType.INTERNAL_ERROR -> R.string.internal_error
        CommonExceptionType.SERVICE_DOWN -> R.string.service_down
        CommonExceptionType.DISK_FULL -> R.string.disk_full
        // INVAL is the type that ExceptionToCommonType gives to InvalidConnectionRequestException.
        CommonExceptionType.INVAL -> R.string.invalid_connection_request
        CommonExceptionType.NO_ENT -> R.string.no_entity
        CommonExceptionType.NET_DOWN -> R.string.network_down
        CommonExceptionType.INVALID_PORT -> R.string.invalid_port
        CommonExceptionType.INVALID_API_VERSION -> R.string.invalid_api_version
        CommonExceptionType.CONNECTION_REFUSED -> R.string.connection_refused
        // NO_EVLEVEL reuses the empty box list text.
        CommonExceptionType.NO_EVLEVEL -> R.string.box_list_empty
        CommonExceptionType.ALREADY_AUTHORIZED -> R.string.already_authorized
        CommonExceptionType.WIFI_STATE -> R.string.wifi_state_change
        CommonExceptionType.NEED_UPDATE -> R.string.need_update
        CommonExceptionType.IS_BUSY -> R.string.is_busy
        // The CONNECTION_FAILED and CONNECTION_TIMEOUT texts become the first label in
        // ConfusingExceptionToLabelsMapper.
        CommonExceptionType.CONNECTION_FAILED -> R.string.connection_failed
        CommonExceptionType.CONNECTION_TIMEOUT -> R.string.connection_timeout
        CommonExceptionType.EXISTS -> R.string.content_exists
        // The NOT_ENOUGH_SPACE text becomes the second label in ConfusingExceptionToLabelsMapper,
        // paired with the default error title.
        CommonExceptionType.NOT_ENOUGH_SPACE -> R.string.not_enough_space
        else -> null
    }
}
