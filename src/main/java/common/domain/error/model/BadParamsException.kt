/*
 * Fixed-message exception reporting bad parameters, with no field named.
 */
package common.domain.error.model

class BadParamsException : Exception("Bad parameters")
