/*
 * Holds the resource ids for the error screen's header, message, button text and image.
 */
package common.presentation.pairing.error.model

data class PairingErrorUi(val header: Int, val message: Int, val button: Int, val image: Int)
