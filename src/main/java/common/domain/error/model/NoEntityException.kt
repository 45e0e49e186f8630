/*
 * Fixed-message exception: no entity matches the given name.
 */
package common.domain.error.model

class NoEntityException : Exception("No entity found with this name")
