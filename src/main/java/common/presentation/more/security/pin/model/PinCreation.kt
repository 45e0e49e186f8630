/*
 * The two steps of creating a PIN; the second keeps the first entry.
 */
package common.presentation.more.security.pin.model

sealed interface PinCreation {
    object FirstEntry : PinCreation
    class ConfirmationEntry(val first: String) : PinCreation
}
