/*
 * Fixed-message exception for badly formatted parameters, without naming which ones.
 */
package common.domain.error.model

class BadFormatException : Exception("Bad format parameters")
