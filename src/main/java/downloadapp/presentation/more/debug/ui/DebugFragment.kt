/*
 * Shows the debug screen: the layout is bound to a view holder, and the toolbar title follows the
 * view model's debug data, giving either a general title or one that names the box.
 */
package downloadapp.presentation.more.debug.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.more.debug.model.DebugType
import downloadapp.presentation.more.debug.viewmodel.DebugViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarFragment

@AndroidEntryPoint
class DebugFragment : Hilt_DebugFragment() {

    private val viewModel: DebugViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.debug_fragment

    override fun init(savedInstanceState: Bundle?) {
        DebugViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Observing with the view's lifecycle owner drops this observer when the view is
        // destroyed, so views that are recreated do not stack duplicate observers.
        viewModel.debug.observe(viewLifecycleOwner) {
            // With no else branch, this only compiles while these branches cover every DebugType,
            // so a new type needs its own title here.
            val title = when (val type = it.type) {
                is DebugType.General -> getString(R.string.debug_general)
                is DebugType.Box -> resources.getString(
                    R.string.debug_box,
                    type.boxName
                )
            }
            resetToolbar(title)
        }
    }
}
