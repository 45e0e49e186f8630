/*
 * Fixed-message exception reporting bad arguments, without naming which ones.
 */
package common.domain.error.model

class BadArgumentException : Exception("Bad arguments")
