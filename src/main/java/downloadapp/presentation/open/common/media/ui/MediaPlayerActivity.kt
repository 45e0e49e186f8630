/*
 * Base activity for media players, where subclasses supply the layout and whether to run full
 * screen. onCreate finishes at once when the launch intent carries no extras; otherwise it sets
 * the layout and, if fullScreen is set, hides the system bars. onWindowFocusChanged hides them
 * again on each focus gain, and both setTitle overloads write to the support action bar.
 */
package downloadapp.presentation.open.common.media.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

abstract class MediaPlayerActivity : AppCompatActivity() {

    abstract val fullScreen: Boolean

    @get:LayoutRes
    abstract val layout: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // A null or empty extras bundle ends the activity before setContentView, and the return
        // keeps the rest of onCreate from running.
        if (extras == null || extras.isEmpty) {
            finish()
            return
        }

        setContentView(layout)

        if (fullScreen) {
            ViewCompat.getWindowInsetsController(window.decorView)?.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                // Swiping from the edge shows the bars temporarily, and they hide again on their
                // own.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on every focus gain, so bars shown while the window lacked focus are hidden
        // again; the override is final, so subclasses keep this.
        if (hasFocus && fullScreen) {
            ViewCompat.getWindowInsetsController(window.decorView)?.apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * Titles go only to the support action bar, so with no action bar both overloads do nothing.
     */
    final override fun setTitle(titleId: Int) { supportActionBar?.setTitle(titleId) }

    final override fun setTitle(title: CharSequence?) { supportActionBar?.setTitle(title) }
}
