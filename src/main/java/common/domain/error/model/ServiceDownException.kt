/*
 * Fixed-message exception reporting the service is unavailable, with no service named.
 */
package common.domain.error.model

class ServiceDownException : Exception("Service not available")
