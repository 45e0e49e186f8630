/*
 * Base fragment that reports its class on start through an optional callback. It confirms quitting
 * before it runs the caller's continuation. It insets bottom content only when no ancestor
 * fragment already does.
 */
package common.presentation.common.ui

import androidx.fragment.app.Fragment
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarFragment
import fr.evlevel.lib.ui.components.fragment.ui.InsetHandler
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import kotlin.reflect.KClass

abstract class AppBarFragment : BaseAppBarFragment() {

    open val setCurrentScreen: ((KClass<*>) -> Unit)?
        get() = null

    final override val insetBottomContent: Boolean
        get() = parentFragment?.let { !it.insetsContentRecursive } ?: true

    override fun onStart() {
        super.onStart()

        setCurrentScreen?.invoke(this::class)
    }

    override fun showQuitConfirmation(next: () -> Unit) {
        CompatMaterialAlertDialogBuilder(
            requireContext(),
            R.style.Dialog_Destructive,
        )
            .setTitle(R.string.quit_confirmation_desc)
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .setPositiveButton(R.string.quit) { _, _ ->
                next()
            }.show()
    }

    private companion object {

        /**
         * Walks up the parent chain and is true as soon as any fragment in it is an InsetHandler
         * whose insetBottomContent is true.
         */
        val Fragment.insetsContentRecursive: Boolean
            get() = (this as? InsetHandler)?.insetBottomContent == true || parentFragment?.insetsContentRecursive == true
    }
}
