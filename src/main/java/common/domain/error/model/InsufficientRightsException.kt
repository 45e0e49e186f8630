/*
 * Fixed-message exception: the app's permissions do not cover this API.
 */
package common.domain.error.model

class InsufficientRightsException : Exception("Your app permissions does not allow accessing this API")
