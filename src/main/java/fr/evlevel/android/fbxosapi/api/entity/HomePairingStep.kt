/*
 * Holds one page of a home pairing flow: widget fields to show, optional icon, and refresh,
 * session and page values. A non-null nodeId marks a paired node, as both derived properties read
 * it.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomePairingStep(
    val fields: List<Field>?,
    val iconUrl: String?,
    val refresh: Int,
    val session: Long,
    val nodeId: Long?,
    val pageid: Int
) {
    data class Field(
        val widget: Widget,
        val text: String?,
        val items: List<SelectItem>?
    ) {
        enum class Widget {
            label,
            select,
            button,
            nfc,
            qrcode,
            display_qrcode,
            input,
            checkbox,
            progress,
            bar_button_left,
            bar_button_right
        }

        data class SelectItem(
            val id: String?,
            val label: String?
        )
    }

    /**
     * Yields 0 when nodeId is null, so check isNodeSucessfullyPaired before using this value.
     */
    val pairedNodeId get() = nodeId ?: 0L
    val isNodeSucessfullyPaired get() = nodeId != null
}
