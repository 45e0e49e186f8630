/*
 * Holds edited text and its selection; the public constructor fixes selectionStart at 0.
 */
package downloadapp.presentation.file.list.dialog.input.common.model

data class Input private constructor(
    val text: String,
    val selectionStart: Int,
    val selectionEnd: Int
) {
    constructor(text: String, selectionEnd: Int) : this(text, 0, selectionEnd)
}
