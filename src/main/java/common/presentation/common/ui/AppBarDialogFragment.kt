/*
 * Base dialog fragment that takes its style from the theme's appBarDialogTheme attribute, or from
 * a fixed app style when that attribute is unset. Each time it starts, it reports its class
 * through an optional callback. Before quitting, it asks for confirmation in a destructive-styled
 * dialog.
 */
package common.presentation.common.ui

import android.os.Bundle
import common.presentation.common.model.QuitConfirmationDialogUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import kotlin.reflect.KClass

abstract class AppBarDialogFragment : BaseAppBarDialogFragment() {
    open val setCurrentScreen: ((KClass<*>) -> Unit)?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val styleThemeId =
            requireContext().theme.obtainStyledAttributes(
                R.styleable.UiComponent,
            )
                .run {
                    // A resource id of 0 means the attribute is unset, so it becomes null and the
                    // elvis picks the fallback style; recycle() still runs before the value is
                    // returned.
                    val themeId = getResourceId(R.styleable.UiComponent_appBarDialogTheme, 0).takeIf {
                        it > 0
                    }
                    recycle()
                    themeId
                } ?: R.style.AppTheme_FragmentDialog
        setStyle(STYLE_NORMAL, styleThemeId)
    }

    final override fun onStart() {
        super.onStart()
        // Subclasses that keep the default null callback report nothing.
        setCurrentScreen?.invoke(this::class)
    }

    final override fun showQuitConfirmation() {
        val ui = QuitConfirmationDialogUi
        CompatMaterialAlertDialogBuilder(
            requireContext(),
            R.style.Dialog_Destructive,
        )
            .setTitle(ui.title?.toString(requireContext()))
            .setMessage(ui.message?.toString(requireContext()))
            .apply {
                ui.negativeButton?.let {
                    // Cancelling only closes the confirmation and leaves this fragment open.
                    setNegativeButton(it) { _, _ ->
                    }
                }
                ui.positiveButton?.let {
                    // Confirming dismisses this dialog fragment itself.
                    setPositiveButton(it) { _, _ ->
                        dismiss()
                    }
                }
            }.show()
    }
}
