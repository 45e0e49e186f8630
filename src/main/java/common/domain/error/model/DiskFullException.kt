/*
 * Fixed-message exception reporting no free space on the hard drive.
 */
package common.domain.error.model

class DiskFullException : Exception("No empty space left on hard drive")
