package fr.evlevel.lib.core.extension.core

import android.database.Cursor

/**
 * Groups the rows by the value of the given column, then calls [transform] on the last row
 * of each group with the number of rows in that group.
 */
internal fun <R : Any> Cursor.mapGroupedNotNull(
    groupById: Int,
    transform: (Cursor, groupCount: Int) -> R?,
): List<R> {
    val counts = mutableMapOf<Any, Int>()
    val indexes = mutableMapOf<Any, Int>()
    // An empty cursor skips the loop and yields an empty list.
    moveToFirst()
    if (count != 0) {
        // The type is read from the first row only, and every row is read as that type.
        val fieldType = getType(groupById)
        do {
            val id = when (fieldType) {
                Cursor.FIELD_TYPE_STRING -> getString(groupById)
                Cursor.FIELD_TYPE_INTEGER -> getInt(groupById)
                else -> throw UnsupportedOperationException("Grouping on value of type $fieldType is not supported yet (TTD)")
            }
            counts[id] = (counts[id] ?: 0) + 1
            // Later rows overwrite earlier ones. For example, ids A,B,A give A at row 2 with count
            // 2.
            indexes[id] = position
        } while (moveToNext())
    }
    // Results follow the order in which each id first appears, and the cursor is left moved.
    return indexes.mapNotNull {
        moveToPosition(it.value)
        transform(this, counts[it.key] ?: 0)
    }
}
