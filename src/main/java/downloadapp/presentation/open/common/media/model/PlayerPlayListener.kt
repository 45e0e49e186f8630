/*
 * Marker interface with no members; implementing it requires no methods.
 */
package downloadapp.presentation.open.common.media.model

interface PlayerPlayListener
