/*
 * Declares an exception type for the PDF preview package that carries no message or cause.
 */
package downloadapp.presentation.open.other.preview.pdf.model

internal class PreviewPdfDownloadException : Exception()
