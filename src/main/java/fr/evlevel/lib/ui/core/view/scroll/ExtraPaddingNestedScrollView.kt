/*
 * Adds adjustable extra padding to a NestedScrollView on top of its own padding, which is left as
 * set. Each setter requests a new layout, the padding getters return the sum, and the getOriginal
 * accessors return the base value alone.
 */
package fr.evlevel.lib.ui.core.view.scroll

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ExtraPaddingNestedScrollView(context: Context, set: AttributeSet?) :
    NestedScrollView(context, set, 0) {

    var extraPaddingTop: Int = 0
        set(value) {
            field = value
            // Relayout so the changed padding sum takes effect on the next pass.
            requestLayout()
        }

    var extraPaddingRight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var extraPaddingLeft: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var extraPaddingBottom: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Example: base top padding 16 with extraPaddingTop 24 returns 40 here, while
     * getOriginalPaddingTop still returns 16.
     */
    override fun getPaddingTop(): Int = super.getPaddingTop() + extraPaddingTop
    override fun getPaddingRight(): Int = super.getPaddingRight() + extraPaddingRight
    override fun getPaddingLeft(): Int = super.getPaddingLeft() + extraPaddingLeft
    override fun getPaddingBottom(): Int = super.getPaddingBottom() + extraPaddingBottom

    fun getOriginalPaddingTop(): Int = super.getPaddingTop()
    fun getOriginalPaddingRight(): Int = super.getPaddingRight()
    fun getOriginalPaddingLeft(): Int = super.getPaddingLeft()
    fun getOriginalPaddingBottom(): Int = super.getPaddingBottom()
}
