/*
 * Holds a duration as a raw count paired with its TimeUnit.
 */
package fr.evlevel.lib.core.time

import java.util.concurrent.TimeUnit

data class DurationCompat(
    val value: Long,
    val unit: TimeUnit
)
