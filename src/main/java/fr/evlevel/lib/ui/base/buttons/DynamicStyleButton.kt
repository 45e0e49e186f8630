/*
 * Wraps a MaterialButton in a FrameLayout so that the button's style attribute can be swapped at
 * runtime by building a new child. setButtonStyle queues the swap on the main looper under a
 * shared token. setButtonStyleInternal replaces the child only when the style differs, carries
 * over the text, icon, icon gravity, click listener and enabled state, and then notifies
 * onButtonStyleChanged. Text, icon and enabled state all live on the inner button, so button is
 * built in the constructor before any of them is read.
 */
package fr.evlevel.lib.ui.base.buttons

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat

import com.google.android.material.button.MaterialButton

import fr.evlevel.download.R

open class DynamicStyleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    @AttrRes defStyleAttr: Int = R.attr.materialButtonStyle
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Kept so that a rebuilt button can be given the same wrapped listener.
     */
    private var onClick: OnClickListener? = null

    lateinit var button: MaterialButton

    private val _handler = Handler(Looper.getMainLooper())

    /**
     * Null until the first build, then compared against so that asking for the current style again
     * skips the rebuild.
     */
    protected var currentButtonStyleAttr: Int? = null

    open val text: CharSequence? get() = button.text

    override fun isEnabled(): Boolean = button.isEnabled

    /**
     * Called only when a rebuild actually happens, with the style, attribute set and defStyleRes
     * given to setButtonStyleInternal.
     */
    var onButtonStyleChanged: (
        (styleAttr: Int, attrs: AttributeSet?, defStyleRes: Int) -> Unit
    )? = null

    fun setButtonStyle(@AttrRes styleAttribute: Int) {
        with(_handler) {
            // Drops any swap still pending under this token, so when several calls come quickly
            // only the last style is applied.
            removeCallbacksAndMessages("DynamicStyleButton")
            // Posting a Runnable with a token needs API 28, so older versions send a Message that
            // carries the same token in obj.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                postDelayed({
                    setButtonStyleInternal(styleAttribute, 0, null)
                }, "DynamicStyleButton", 0)
            } else {
                sendMessageDelayed(
                    Message.obtain(
                        _handler
                    ) {
                        setButtonStyleInternal(styleAttribute, 0, null)
                    }.also { msg ->
                        msg.obj = "DynamicStyleButton"
                    },
                    0
                )
            }
        }
    }

    private fun setButtonStyleInternal(
        @AttrRes styleAttr: Int,
        defStyleRes: Int,
        attrs: AttributeSet?
    ) {
        if (currentButtonStyleAttr == null ||
            styleAttr != currentButtonStyleAttr
        ) {
            currentButtonStyleAttr = styleAttr

            if (this::button.isInitialized) {
                removeView(button)
            }
            // The also block runs before this assignment, so inside it this.button is still the
            // old child whose state is copied.
            button = MaterialButton(
                context,
                attrs,
                styleAttr
            ).also { button ->
                if (this::button.isInitialized) {
                    button.text = this.button.text
                    button.icon = this.button.icon
                    button.iconGravity = this.button.iconGravity
                    button.setOnClickListener(onClick)
                    button.isEnabled = this.button.isEnabled
                }
                // Each rebuild gets a newly generated id.
                button.id = ViewCompat.generateViewId()
                addView(
                    button,
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    ).also { lp ->
                        lp.topMargin = 0
                        lp.bottomMargin = 0
                        lp.leftMargin = 0
                        lp.rightMargin = 0
                        lp.gravity = Gravity.CENTER
                    }
                )
            }

            onButtonStyleChanged?.invoke(styleAttr, attrs, defStyleRes)
        }
    }

    init {
        // Only this first build sees the constructor's attributes, because later swaps pass null
        // attrs. Subclass initialisers run after this call, so their onButtonStyleChanged is not
        // set yet.
        setButtonStyleInternal(defStyleAttr, defStyleAttr, attrs)
        setPadding(0, 0, 0, 0)
        background = null
    }

    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    open fun setIconResource(@DrawableRes res: Int?) {
        button.setIcon(
            res?.let {
                context.getDrawable(it)
            }
        )
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Wraps the listener so that it receives this container rather than the inner
        // MaterialButton.
        onClick = OnClickListener { l?.onClick(this@DynamicStyleButton) }
        button.setOnClickListener(onClick)
    }

    open fun setText(value: CharSequence?) {
        button.text = value
    }

    open fun setText(@StringRes res: Int) {
        button.setText(res)
    }
}
