/*
 * Fixed-message exception: the user refused app association.
 */
package common.domain.error.model

class AppsAuthorizationDeniedException : Exception("User has denied app association")
