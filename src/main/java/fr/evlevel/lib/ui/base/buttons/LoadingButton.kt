/*
 * Extends the restyleable button with a ProgressBar over its start edge and widens the inner
 * button while loading. measureChildWithMargins records the button's natural width once,
 * getButtonSize adds room for the spinner, and resetButtonSize animates the inner button's layout
 * width toward that target. setLoading fades the spinner and starts the resize. setText clears the
 * recorded width so that the next measure captures the width of the new text. applyStyle re-tints
 * the spinner whenever the parent rebuilds the button.
 */
package fr.evlevel.lib.ui.base.buttons

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import fr.evlevel.download.R

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : DynamicStyleButton(context, attrs, R.attr.materialButtonStyle) {
    private val progress = ProgressBar(
        context
    ).also { progressBar ->
        progressBar.id = ViewCompat.generateViewId()
    }

    private val progressSize: Int

    /**
     * Null means the button's natural width has not been measured since creation or since the last
     * setText.
     */
    private var buttonSize: Int? = null

    override val text: CharSequence? get() = button.text

    private var _isLoading: Boolean = false

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)

        // While loading, each build of the accessibility info re-applies the widened width without
        // animation.
        if (_isLoading) {
            resetButtonSize(false)
        }
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        super.measureChildWithMargins(
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
        if (child == button) {
            // Only the first measure after a reset is kept, since later measures reflect the
            // widened layout width.
            if (buttonSize == null) {
                buttonSize = child.measuredWidth
            }
        }
    }

    private fun onLoadingStateChange(animate: Boolean) {
        progress.animate().alpha(
            if (_isLoading) 1F
            else 0F
        ).setDuration(
            if (animate) 250
            else 0
        ).start()

        resetButtonSize(animate)
    }

    private fun applyStyle(
        @AttrRes styleAttr: Int,
        attrs: AttributeSet?,
        defStyleRes: Int
    ) {
        with(
            this.context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.LoadingButton,
                styleAttr,
                defStyleRes
            )
        ) {
            // Falls back to the rebuilt button's text colours when index 3 is unset, so the
            // spinner follows the new style.
            val color = getColorStateList(3) ?: this@LoadingButton.button.textColors

            this@LoadingButton.progress.indeterminateTintList = color

            recycle()
        }
    }

    private fun resetButtonSize(animate: Boolean) {
        if (buttonSize != null) {
            // Animates from the current measured width to the target. A duration of 0 jumps
            // straight to the target.
            ValueAnimator.ofInt(
                button.measuredWidth,
                getButtonSize()
            ).also { animator ->
                animator.addUpdateListener { valueAnimator ->
                    (valueAnimator.animatedValue as Int).let { value ->
                        button.layoutParams.width = value
                        button.requestLayout()
                    }
                }
                animator.duration = if (animate) 250 else 0
                animator.start()
            }
        }
    }

    fun setLoading(value: Boolean) {
        if (_isLoading != value) {
            _isLoading = value
            // Changes after construction always animate over 250 ms, and setting the same value
            // does nothing.
            onLoadingStateChange(true)
        }
    }

    override fun setText(value: CharSequence?) {
        buttonSize = null
        // Back to the width the button is built with, so the next measure records the new text's.
        button.layoutParams.width = LayoutParams.MATCH_PARENT
        button.requestLayout()
        button.text = value
        if (_isLoading) {
            post { resetButtonSize(false) }
        }
    }

    override fun setText(@StringRes res: Int) {
        setText(context.getText(res))
    }

    init {
        val array = this.context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButton,
            R.attr.materialButtonStyle,
            0
        )
        progressSize = array.getDimension(
            7,
            resources.getDimension(R.dimen.loading_button_default_progress_size)
        ).toInt()
        with(array) {
            val margin = getDimensionPixelSize(6, 0)

            // Places the spinner past the button's left padding plus the extra margin read from
            // index 6.
            val progressLayout = FrameLayout.LayoutParams(
                this@LoadingButton.progressSize,
                this@LoadingButton.progressSize,
                Gravity.CENTER_VERTICAL
            ).also { layoutParams ->
                layoutParams.marginStart = this@LoadingButton.button.paddingLeft + margin
            }

            val color = getColorStateList(3) ?: this@LoadingButton.button.textColors
            this@LoadingButton.progress.indeterminateTintList = color

            // Added after the button, so the FrameLayout draws the spinner above it.
            this@LoadingButton.addView(
                this@LoadingButton.progress,
                progressLayout
            )

            setPadding(0, 0, 0, 0)
            background = null

            this@LoadingButton._isLoading = getBoolean(5, false)
            // The initial state from index 5 is applied without animation. No width is recorded
            // yet, so the resize is skipped.
            onLoadingStateChange(false)

            recycle()
        }

        // Registered after the first build, so only later setButtonStyle swaps re-tint the
        // spinner.
        onButtonStyleChanged = this::applyStyle
    }

    /**
     * Reads this container's own layout width, not the button's. With MATCH_PARENT the result is
     * the natural width, and with 0 it is the container's current width. Otherwise, while loading,
     * spinner room is added. Example: size 200, progressSize 48 and paddings of 16 and 16 give 200
     * + 96 + 32 = 328 when centred, or 200 + 48 + 16 = 264 when not.
     */
    private fun getButtonSize(): Int = if (buttonSize != null) {
        buttonSize!!.let { size ->
            if (layoutParams.width == LayoutParams.MATCH_PARENT) size
            else if (layoutParams.width == 0) width
            else if (_isLoading) {
                if (button.gravity and Gravity.HORIZONTAL_GRAVITY_MASK == Gravity.CENTER_HORIZONTAL) {
                    size + progressSize * 2 + button.paddingLeft + button.paddingRight
                } else size + progressSize + button.paddingLeft
            } else size
        }
    } else 0
}
