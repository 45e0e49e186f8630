package common.domain.error.model

/**
 * Raised for a network reported down by the box and for a host name that can't be resolved.
 */
class NetworkDownException : Exception("Network is down")
