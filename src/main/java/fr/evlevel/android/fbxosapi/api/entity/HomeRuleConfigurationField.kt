/*
 * Describes one rule configuration form field, with a smaller widget set than pairing fields.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class HomeRuleConfigurationField(
    val widget: Widget,
    val text: String?,
    val items: List<SelectItem>?
) {
    enum class Widget {
        label,
        select,
        button,
        input,
        checkbox
    }

    /**
     * Plain class, so items compare by identity, not by value.
     */
    class SelectItem(
        val id: String?,
        val label: String?
    )
}
