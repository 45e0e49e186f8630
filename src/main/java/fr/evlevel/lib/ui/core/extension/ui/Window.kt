/*
 * Lets a view follow the soft keyboard through its bottom padding. An insets listener sets the
 * final padding, and an insets animation callback moves it frame by frame while the keyboard
 * animates. For an ExtraPaddingNestedScrollView, extraPaddingBottom is changed instead of the real
 * padding. onPrepare records the starting padding, onStart the distance to travel, and onProgress
 * interpolates between the two. The optional ImeCallback hears of visibility and animation
 * progress.
 */
package fr.evlevel.lib.ui.core.extension.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import fr.evlevel.lib.ui.core.view.scroll.ExtraPaddingNestedScrollView

/**
 * Adds bottom padding to this view (or extra bottom padding for an [ExtraPaddingNestedScrollView])
 * matching the soft keyboard insets, and animates it along with the keyboard.
 */
fun View.setSoftInputAdjustResizeCompat(
    imeCallback: ImeCallback? = null,
    keepPaddingWhenHidden: Boolean = false
) {
    val rootView = this
    // Captured once at registration; every later inset pass computes from this base, not from the
    // current padding.
    val originalPaddingBottom = rootView.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
        val visibility = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        when (view) {
            is ExtraPaddingNestedScrollView -> {
                view.extraPaddingBottom = when {
                    visibility -> {
                        // For example, an IME inset of 800 and an original padding of 40 give an
                        // extra padding of 760, while a hidden keyboard gives 0.
                        windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom - view.getOriginalPaddingBottom()
                    }
                    else -> 0
                }
            }
            else -> {
                view.setPadding(
                    view.paddingLeft, view.paddingTop, view.paddingRight,
                    when {
                        visibility -> {
                            originalPaddingBottom + windowInsets.getInsets(
                                WindowInsetsCompat.Type.ime()
                            ).bottom
                        }
                        // When hidden and keepPaddingWhenHidden is true, the current padding is
                        // kept as it is.
                        keepPaddingWhenHidden -> view.paddingBottom
                        else -> originalPaddingBottom
                    }
                )
            }
        }
        // Runs on every insets pass, not only on a change, so the same visibility can be reported
        // repeatedly.
        imeCallback?.onVisibilityChange(visibility)
        windowInsets
    }

    // DISPATCH_MODE_STOP stops the insets animation from being dispatched to this view's children.
    ViewCompat.setWindowInsetsAnimationCallback(rootView, object : WindowInsetsAnimationCompat.Callback(
        DISPATCH_MODE_STOP
    ) {
        override fun onProgress(
            insets: WindowInsetsCompat,
            runningAnimations: List<WindowInsetsAnimationCompat>
        ): WindowInsetsCompat {
            // Only an animation that includes the IME type moves the padding; other inset
            // animations leave it unchanged.
            val imeAnimation =
                runningAnimations.find { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }
            // For example, a start of 0, a delta of 760 and a fraction of 0.5 give a padding of
            // 380.
            if (imeAnimation != null) {
                (startBottomPadding + bottomPaddingDelta * imeAnimation.interpolatedFraction).toInt()
                    .let { target ->
                        rootView.apply {
                            when (this) {
                                is ExtraPaddingNestedScrollView -> extraPaddingBottom = target
                                else -> setPadding(
                                    paddingLeft, paddingTop, paddingRight,
                                    target
                                )
                            }
                        }
                    }
                imeCallback?.onAnimate(imeAnimation.interpolatedFraction)
            }
            return insets
        }

        // Both fields are set by onPrepare and onStart, which run before onProgress for each
        // animation.
        private var bottomPaddingDelta: Float = 0f
        private var startBottomPadding: Float = 0f

        // Runs before the listener applies the end state, so the current padding is still the
        // starting point.
        override fun onPrepare(animation: WindowInsetsAnimationCompat) {
            startBottomPadding = when (rootView) {
                is ExtraPaddingNestedScrollView -> rootView.extraPaddingBottom.toFloat()
                else -> rootView.paddingBottom.toFloat()
            }
        }

        override fun onStart(
            animation: WindowInsetsAnimationCompat,
            bounds: WindowInsetsAnimationCompat.BoundsCompat
        ): WindowInsetsAnimationCompat.BoundsCompat {
            // For the scroll view, a start of 0, an upper bound of 800 and an original padding of
            // 40 give a delta of 760, which matches the end value set by the insets listener.
            bottomPaddingDelta = when (rootView) {
                is ExtraPaddingNestedScrollView -> bounds.upperBound.bottom - startBottomPadding - rootView.getOriginalPaddingBottom()
                else -> bounds.upperBound.bottom - startBottomPadding
            }
            return bounds
        }
    })
}
