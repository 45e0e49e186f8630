/*
 * Same polling as pollDownloadDetails but for the box's filtered Downloads via getDownloads;
 * unlike it, boxId comes before initialDelay.
 */
package downloadapp.domain.download.usecase

import fr.evlevel.lib.core.extension.lifecycle.periodicEmit

import kotlinx.coroutines.flow.flow

fun DownloadsUseCase.pollDownloads(
    boxId: String,
    initialDelay: Boolean,
) = flow {
    periodicEmit(
        intervalMs = 1000,
        delayFirst = initialDelay,
    ) {
        getDownloads(boxId)
    }
}
