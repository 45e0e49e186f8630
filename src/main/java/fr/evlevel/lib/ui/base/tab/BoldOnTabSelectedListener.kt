/*
 * Sets the selected tab's text to bold and an unselected tab's text to normal, each after a 300 ms
 * delay posted on the handler, and passes selections to onSelected at once. The first typeface
 * read from a tab is cached in defaultTypeFace and used as the base for every later change.
 * Reselecting a tab runs the selection path again.
 */
package fr.evlevel.lib.ui.base.tab

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

class BoldOnTabSelectedListener(
    private val onSelected: (TabLayout.Tab) -> Unit = {}
) : TabLayout.OnTabSelectedListener {

    private var defaultTypeFace: Typeface? = null
    // The handler is bound to the looper of the thread that builds the listener; construction
    // fails with an error on a thread that has no looper.
    private val handler = Handler(Looper.myLooper() ?: error("Main looper not found"))

    // Finds text only in tabs whose custom view holds an android.R.id.text1 view; other tabs get
    // null and are left unchanged.
    fun textView(tab: TabLayout.Tab): TextView? {
        return tab.customView?.findViewById(android.R.id.text1)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        onTabSelected(tab)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position
        handler.postDelayed({
            // Skips the change if the tab's position moved during the delay.
            if (index == tab.position) {
                textView(tab)?.setTypeface(
                    (defaultTypeFace ?: run {
                        textView(tab)?.typeface
                            ?.also { defaultTypeFace = it }
                    }),
                    Typeface.BOLD
                )
            }
        }, 300)

        onSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val index = tab.position
        handler.postDelayed({
            if (index == tab.position) {
                textView(tab)?.setTypeface(
                    (defaultTypeFace ?: run {
                        textView(tab)?.typeface
                            ?.also { defaultTypeFace = it }
                    }),
                    Typeface.NORMAL
                )
            }
        }, 300)
    }
}
