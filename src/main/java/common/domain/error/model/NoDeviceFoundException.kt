/*
 * Fixed-message exception: no device matches the given name.
 */
package common.domain.error.model

class NoDeviceFoundException : Exception("No device found with this name")
