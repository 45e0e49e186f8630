/*
 * Fixed-message exception reporting an invalid ddns provider name, without the name.
 */
package common.domain.error.model

class InvalidProviderException : Exception("Invalid ddns provider name")
