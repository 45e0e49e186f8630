package downloadapp.presentation.common.model

/**
 * fileTypes may be empty, and the array is stored by reference.
 */
class `FileRoute$Action$Upload`(override val path: String, val fileTypes: Array<String>) : FileRoute
