/*
 * Holds a box's settings values, with an optional port and an optional range for port errors.
 */
package common.presentation.boxlist.settings.model

import kotlin.ranges.IntRange

data class BoxSettings(
    val defaultName: String,
    val customName: String,
    val domain: String,
    val port: Int?,
    val isDomainEnabled: Boolean,
    val portErrorRange: IntRange?,
)
