package common.domain.error.model

/**
 * Message says no Evlevel was found; no search details are attached.
 */
class NoEvlevelException : Exception("No Evlevel found")
