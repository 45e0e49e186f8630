/*
 * Holds a default destination path, built directly or from a plain string, with its name derived
 * once through PathUtils.
 */
package downloadapp.domain.download.model

import downloadapp.domain.file.mapper.PathUtils

data class DownloadConfiguration(val defaultDestination: DefaultDestination) {
    constructor(
        defaultDestination: String
    ) : this(DefaultDestination(defaultDestination))

    data class DefaultDestination(val path: String) {
        val name = PathUtils.getName(path)
    }
}
