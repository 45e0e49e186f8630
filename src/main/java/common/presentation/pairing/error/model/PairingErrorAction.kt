/*
 * Lists the three follow-ups a pairing error can carry: retry, abort or go back.
 */
package common.presentation.pairing.error.model

enum class PairingErrorAction {
    RETRY,
    ABORT,
    GO_BACK
}
