/*
 * An immutable snapshot of PIN entry: the digits typed, a biometric flag, and whether entry is in
 * input or error state.
 */
package common.presentation.common.pincode.model

data class PinCode(
    val pin: String,
    val isBiometricAuthenticationEnabled: Boolean,
    val state: State,
) {
    enum class State { INPUT, ERROR }

    /**
     * Starts with an empty PIN in INPUT state.
     */
    constructor(isBiometricAuthenticationEnabled: Boolean) : this(
        pin = "",
        isBiometricAuthenticationEnabled = isBiometricAuthenticationEnabled,
        state = State.INPUT
    )
}
