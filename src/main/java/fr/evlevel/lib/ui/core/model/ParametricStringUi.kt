/*
 * Describes text that is resolved later against a Context: a raw string, a string resource or a
 * plural resource, plus arguments. toString takes one of two paths. With formattedText, only the
 * first parameter is used, turned into a string and injected into styled text. Otherwise every
 * parameter is resolved through formatParams and passed as format arguments. formatParams resolves
 * nested resources and nested ParametricStringUi values recursively, so arguments can themselves
 * be localized.
 */
package fr.evlevel.lib.ui.core.model

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import fr.evlevel.lib.ui.core.extension.resources.format
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText

data class ParametricStringUi(
    val stringRes: BasicStringResource,
    val parameters: List<Any> = emptyList(),
    val formattedText: Boolean = false
) {
    sealed interface BasicStringResource

    data class RawString(val string: String) : BasicStringResource

    data class StringResource(@StringRes val value: Int) : BasicStringResource

    data class QuantityResource(@PluralsRes val value: Int, val quantity: Int) :
        BasicStringResource

    companion object {
        /**
         * The quantity only picks the plural form and is not added to params, so a count shown in
         * the text must also be passed among params.
         */
        fun createPlural(
            @PluralsRes value: Int,
            quantity: Int,
            vararg params: Any,
        ) = ParametricStringUi(
            stringRes = QuantityResource(value, quantity),
            parameters = params.toList(),
            formattedText = false
        )

        @JvmStatic
        fun formatParams(context: Context, param: Any?) = when (val p = param) {
            is StringResource -> context.getString(p.value)
            is ParametricStringUi -> p.toString(context)
            is QuantityResource -> context.resources.getQuantityString(p.value, p.quantity)
            else -> p
        }
    }

    fun toString(context: Context): CharSequence {
        return when {
            this.formattedText -> {
                val firstParam = parameters.firstOrNull()
                // A missing or null first parameter becomes an empty string.
                val firstParamString = formatParams(context, firstParam)?.toString() ?: ""
                // In both branches, raw strings ignore parameters.
                when (val stringRes = this.stringRes) {
                    is StringResource -> context.resources.getFormattedText(
                        stringRes.value,
                        firstParamString
                    )

                    is RawString -> stringRes.string
                    is QuantityResource ->
                        context.resources.getQuantityText(stringRes.value, stringRes.quantity)
                            .format(firstParamString)
                }
            }

            else -> {
                // Each parameter, for example a StringResource, becomes its localized text before
                // being spread as varargs.
                val parameters = parameters.map { formatParams(context, it) }
                when (val stringRes = this.stringRes) {
                    is StringResource -> context.getString(stringRes.value, *parameters.toTypedArray())
                    is RawString -> stringRes.string
                    is QuantityResource ->
                        context.resources.getQuantityString(
                            stringRes.value,
                            stringRes.quantity,
                            *parameters.toTypedArray()
                        )
                }
            }
        }
    }

}
