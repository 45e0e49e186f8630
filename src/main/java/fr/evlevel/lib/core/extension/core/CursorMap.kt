package fr.evlevel.lib.core.extension.core

import android.database.Cursor

/**
 * The rows from the current one to the last, each passed to [transform] while the cursor stands on
 * it; nothing when the cursor is past the last row (an empty cursor after moveToFirst).
 */
fun <T> Cursor.map(transform: (Cursor) -> T): Sequence<T> =
    generateSequence({ takeUnless { it.isAfterLast } }, { it.moveToNextOrNull() }).map(transform)

// Advances to the next row, returning the cursor or null once it is exhausted.
private fun Cursor.moveToNextOrNull(): Cursor? =
    if (this.moveToNext().not()) null else this
