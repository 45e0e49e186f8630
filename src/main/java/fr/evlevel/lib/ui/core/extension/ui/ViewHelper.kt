/*
 * View helpers for finding the host activity, showing and hiding the soft keyboard, hiding empty
 * text or image views, scrolling a NestedScrollView to a child and setting EditText text only on
 * change. Keyboard calls are posted to the view's queue, so they run later on the UI thread rather
 * than at call time.
 */
package fr.evlevel.lib.ui.core.extension.ui

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

/**
 * Walks the ContextWrapper chain through baseContext until it finds an AppCompatActivity. It
 * throws if the chain ends first, as it does for an application context.
 */
val View.requireActivity: AppCompatActivity
    get() {
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is AppCompatActivity) return currentContext
            else currentContext = currentContext.baseContext
        }
        throw Exception("This view is not attached to an activity")
    }

fun View.hideKeyboard() {
    post {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Showing is delayed by 100 ms, while hiding is only posted.
 */
fun EditText.showKeyboard() {
    postDelayed({
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(this, 0)
    }, 100L)
}

fun TextView.textOrGone(@StringRes res: Int?) {
    // Null or 0 (no resource) hides the view; any other id shows it and sets the text.
    if (res == null || res == 0) {
        isGone = true
    } else {
        apply {
            isVisible = true
            setText(res)
        }
    }
}

fun TextView.textOrGone(string: CharSequence?) {
    if (string.isNullOrEmpty()) {
        isGone = true
    } else {
        apply {
            isVisible = true
            text = string
        }
    }
}

fun ImageView.imageOrGone(@DrawableRes res: Int?) {
    if (res == null || res == 0) {
        isGone = true
    } else {
        apply {
            isVisible = true
            setImageResource(res)
        }
    }
}

/**
 * The first child must be a ViewGroup that contains targetView, because the target's rect is
 * mapped into that child's coordinates.
 */
fun NestedScrollView.scrollToView(targetView: View) {
    val offset = Rect()
    targetView.getDrawingRect(offset)
    (getChildAt(0) as ViewGroup).offsetDescendantRectToMyCoords(targetView, offset)
    val from = computeVerticalScrollOffset().toDouble() * height / computeVerticalScrollExtent()
    val visibleWindow = from.toInt()..(height + from - paddingBottom).toInt()
    // fullWindow holds the top positions at which the whole target fits. With height 1000,
    // paddingBottom 100, scroll 0 and a target at 800..1000, it is 0..700, so 800 leads to a
    // scroll to 900 - 450 = 450, which centers the target.
    val fullWindow = visibleWindow.first..visibleWindow.last - offset.height()
    if (offset.top !in fullWindow) {
        val relativeOffset = offset.bottom - offset.height() / 2
        val visibleHeight = height - paddingBottom
        // Center the target view in the visible area
        val desiredScroll = relativeOffset - (paddingTop + visibleHeight) / 2
        smoothScrollTo(0, desiredScroll)
    }
}

/**
 * Returns true when setText was called, which also resets the cursor and fires watchers. A null
 * value always counts as different, while "" over an empty field does not.
 */
fun EditText.setTextIfDifferent(text: String?): Boolean {
    val editable = this.text.toString()
    val equals = editable == text && (!text.isNullOrEmpty() || this.text.isNullOrEmpty())
    if (!equals) setText(text)
    return !equals
}
