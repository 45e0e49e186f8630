package common.presentation.boxlist.settings.viewmodel

import common.domain.box.model.BoxConnectionConfiguration
import common.domain.box.model.BoxModel
import common.domain.box.usecase.LocalBoxSettingsUseCase
import common.presentation.boxlist.settings.model.BoxSettings

/**
 * The settings of the box as the settings screen edits them: its names, and the domain and port it
 * is reached at. The domain of a box reached on the local network can't be changed.
 */
fun LocalBoxSettingsUseCase.getBoxSettingsModel(boxId: String): BoxSettings {
    val box = getBox(boxId)
    val configuration = getConfiguration(boxId)
    return BoxSettings(
        defaultName = box.defaultName,
        customName = box.name.orEmpty(),
        domain = configuration.apiDomain,
        port = configuration.httpsPort,
        isDomainEnabled = !box.isLocal,
        portErrorRange = null,
    )
}

/**
 * Saves the custom name, domain and port; without a port, the stored one is kept.
 */
fun LocalBoxSettingsUseCase.persistBoxSettingsModel(boxId: String, settings: BoxSettings) {
    val box = getBox(boxId)
    putBox(
        BoxModel(
            name = settings.customName,
            defaultName = box.defaultName,
            id = box.id,
            model = box.model,
            isLocal = box.isLocal,
            isPaired = box.isPaired,
            externalToken = box.externalToken,
            apiVersion = box.apiVersion,
        )
    )
    putConfiguration(
        boxId,
        BoxConnectionConfiguration(
            apiDomain = settings.domain,
            httpsPort = settings.port ?: getConfiguration(boxId).httpsPort,
        )
    )
}
