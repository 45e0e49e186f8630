/*
 * Fixed-message exception signalling the repeater service is already running.
 */
package common.domain.error.model

class AlreadyRunningException : Exception("Repeater service already running")
