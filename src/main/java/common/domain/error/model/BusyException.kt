/*
 * Fixed-message exception reporting that the device is busy right now.
 */
package common.domain.error.model

class BusyException : Exception("Device is busy")
