/*
 * Turns a byte count into a localized size label by scaling it by powers of 1000 to the largest
 * unit it reaches, formatting it with DecimalFormat and passing it as the only argument of that
 * unit's string resource. With rounded set, mega, giga and tera drop their decimals when their
 * level (2, 3 and 4 in that order) is at most maxRoundedUnit. Kilo and plain bytes never show
 * decimals.
 */
package common.presentation.common.mapper

import androidx.annotation.StringRes
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import java.text.DecimalFormat

class SizeToUiMapper(val rounded: Boolean = false, val maxRoundedUnit: Int = 3) : (Long) -> ParametricStringUi {

    override fun invoke(size: Long): ParametricStringUi {
        val format = with(size.toDouble()) {
            when {
                this >= 1_000_000_000_000 -> ValueFormat(
                    stringRes = R.string.file_size_tera_octets,
                    pattern = if (rounded && maxRoundedUnit >= 4) "#" else "#.##",
                    value = this / 1_000_000_000_000
                )
                this >= 1_000_000_000 -> ValueFormat(
                    stringRes = R.string.file_size_giga_octets,
                    pattern = if (rounded && maxRoundedUnit >= 3) "#" else "#.##",
                    value = this / 1_000_000_000
                )
                // For 2_340_000 this branch gives 2.34, shown as 2.3, or as 2 when rounded with
                // the default maxRoundedUnit of 3.
                this >= 1_000_000 -> ValueFormat(
                    stringRes = R.string.file_size_mega_octets,
                    pattern = if (rounded && maxRoundedUnit >= 2) "#" else "#.#",
                    value = this / 1_000_000
                )
                this >= 1_000 -> ValueFormat(R.string.file_size_kilo_octets, "#", this / 1_000)
                else -> ValueFormat(R.string.file_size_octets, "#", this)
            }
        }
        return ParametricStringUi(
            ParametricStringUi.StringResource(format.stringRes),
            listOf(DecimalFormat(format.pattern).format(format.value)),
            false
        )
    }

    data class ValueFormat(@StringRes val stringRes: Int, val pattern: String, val value: Double)
}
