package fr.evlevel.lib.ui.core.extension.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * Calls [action] with the text after each change of it.
 */
fun TextView.addAfterTextChanged(action: (text: Editable?) -> Unit): TextWatcher =
    doAfterTextChanged(action)
