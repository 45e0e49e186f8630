package fr.evlevel.lib.core.extension.core

import android.database.Cursor

// Advances to the next row, returning the cursor or null once it is exhausted.
private fun Cursor.cursorMapAction(): Any? =
    if (this.moveToNext().not()) null else this
