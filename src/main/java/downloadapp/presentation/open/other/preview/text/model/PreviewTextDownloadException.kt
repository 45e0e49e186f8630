/*
 * Declares a plain exception with no message or cause.
 */
package downloadapp.presentation.open.other.preview.text.model

class PreviewTextDownloadException : Exception()
