/*
 * Fixed-message exception, a second bad-parameters variant kept separate from BadParamsException.
 */
package common.domain.error.model

class BadParams2Exception : Exception("Bad parameters 2")
