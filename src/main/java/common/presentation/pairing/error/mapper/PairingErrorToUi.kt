/*
 * Turns a pairing error into Android resource ids for the error screen. The header, message and
 * button text depend on the exception type, and the image depends on the box type.
 */
package common.presentation.pairing.error.mapper

import common.presentation.common.mapper.CommonExceptionTypeToText
import common.presentation.common.model.BoxType
import common.presentation.common.model.CommonExceptionType
import common.presentation.pairing.error.model.PairingError
import common.presentation.pairing.error.model.PairingErrorUi
import fr.evlevel.download.R

object PairingErrorToUi : (PairingError) -> PairingErrorUi {
    override fun invoke(pairingError: PairingError): PairingErrorUi {
        val header: Int
        val message: Int
        val button: Int
        val image: Int

        val errorType = pairingError.type
        // DISK_FULL and the two authorization failures get their own headers; every other type
        // gets the generic unknown-error header.
        header = when {
            errorType == CommonExceptionType.DISK_FULL -> R.string.pairing_failed_help_header
            errorType == CommonExceptionType.APP_AUTHORIZATION_DENIED ||
                errorType == CommonExceptionType.APP_AUTHORIZATION_TIMEOUT -> R.string.pairing_failed_auth_refused_header
            else -> R.string.error_unknown
        }

        // Other types take their text from the common exception mapper. The elvis applies to the
        // whole when, so a null from that mapper becomes error_unknown.
        message = when {
            errorType == CommonExceptionType.DISK_FULL -> R.string.pairing_failed_help_description
            errorType == CommonExceptionType.APP_AUTHORIZATION_DENIED ||
                errorType == CommonExceptionType.APP_AUTHORIZATION_TIMEOUT -> R.string.pairing_box_authorize_description
            else -> CommonExceptionTypeToText()(errorType)
        } ?: R.string.error_unknown

        // Only DISK_FULL shows a done button; every other type offers retry.
        button = when {
            errorType == CommonExceptionType.DISK_FULL -> R.string.on_done
            else -> R.string.retry
        }

        // UNKNOWN, and any value not listed such as PERSISTED, gets the unknown-server image.
        image = when (pairingError.boxType) {
            BoxType.REVOLUTION -> R.drawable.ic_server_revolution_on
            BoxType.MINI -> R.drawable.ic_server_mini_4k_on
            BoxType._4G -> R.drawable.ic_server_4g
            BoxType.DELTA -> R.drawable.ic_server_delta_on
            BoxType.ONE -> R.drawable.ic_server_one_on
            BoxType.V8 -> R.drawable.ic_server_pop_sleep
            BoxType.CRYSTAL -> R.drawable.ic_server_crystal
            else -> R.drawable.ic_server_unknown
        }

        return PairingErrorUi(header, message, button, image)
    }
}
