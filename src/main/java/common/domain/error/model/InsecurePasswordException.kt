/*
 * Fixed-message exception: the password is too weak for remote access.
 */
package common.domain.error.model

class InsecurePasswordException : Exception("The password is too weak to enable remote access")
