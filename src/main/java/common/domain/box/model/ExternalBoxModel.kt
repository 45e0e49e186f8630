package common.domain.box.model

/**
 * A box paired by a sibling app, as listed by BoxRepository.getExternalBoxList: not paired with this
 * app, its externalToken holds the hash of the sibling app's token.
 */
typealias ExternalBoxModel = BoxModel
