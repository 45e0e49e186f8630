/*
 * Fixed-message exception: the supplied configuration already holds an application token.
 */
package common.domain.error.model

class AlreadyAuthorizedException : Exception("The FbxConfiguration provided already has an application token")
