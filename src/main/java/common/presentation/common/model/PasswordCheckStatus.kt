/*
 * The three states a password check can be in.
 */
package common.presentation.common.model

enum class PasswordCheckStatus {
    VALID, FAILED, INFO
}
