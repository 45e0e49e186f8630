/*
 * Fixed-message exception: the app token is not yet validated by the user.
 */
package common.domain.error.model

class PendingTokenException : Exception("The app token you are trying to use has not been validated by user yet")
