/*
 * A marker exception with no message or cause, told apart from other failures only by its type.
 */
package downloadapp.presentation.download.external.common.model

internal class NoBoxException : Exception()
