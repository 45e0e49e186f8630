/*
 * Extension helpers that fill "%%" placeholders in styled text and turn color resources or theme
 * color attributes into color ints or single-color ColorStateLists. getFormattedText loads the
 * resource text and passes it to format.
 */
package fr.evlevel.lib.ui.core.extension.resources

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Resources.getFormattedText(id: Int, vararg args: String): SpannableStringBuilder =
    getText(id).format(*args)

/**
 * Replaces each "%%" in order with the argument at the same position, keeping existing spans.
 */
fun CharSequence.format(vararg args: String): SpannableStringBuilder {
    // All markers are found first and replaced afterwards, with a running shift for the length
    // change. For example, "a %% b %%" with "x" and "yz" finds markers at 2 and 7: 2..4 becomes
    // "x" (shift -1), so the second marker is replaced at 6. There must be at least as many args
    // as markers; extra args are ignored.
    val spannableStringBuilder = SpannableStringBuilder(this)
    val indices = mutableListOf<Int>()
    var index = spannableStringBuilder.indexOf("%%")
    while (index in 0..spannableStringBuilder.lastIndex) {
        indices.add(index)
        index = spannableStringBuilder.indexOf("%%", index + 2)
    }
    var totalAdditionalCapacity = 0
    for ((argIndex, formatIndex) in indices.withIndex()) {
        spannableStringBuilder.replace(
            formatIndex + totalAdditionalCapacity,
            formatIndex + totalAdditionalCapacity + 2,
            args[argIndex]
        )
        totalAdditionalCapacity += args[argIndex].length - 2
    }
    return spannableStringBuilder
}

fun Context.resolveColor(@AttrRes id: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, references are followed and resourceId is read, so the attribute has
    // to lead to a color resource.
    theme.resolveAttribute(id, typedValue, true)
    return ContextCompat.getColor(this, typedValue.resourceId)
}

fun Context.resolveColorStateList(@AttrRes id: Int): ColorStateList = ColorStateList.valueOf(
    resolveColor(id)
)

fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList = ColorStateList.valueOf(
    ContextCompat.getColor(this, id)
)
