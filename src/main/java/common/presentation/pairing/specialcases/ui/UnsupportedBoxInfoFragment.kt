/*
 * Shows the unsupported-box info screen: it sets the layout, passes the view to a view holder, and
 * reacts to view-model events by opening URLs and setting the toolbar.
 */
package common.presentation.pairing.specialcases.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.viewModels

import common.presentation.pairing.specialcases.viewmodel.UnsupportedBoxInfoViewModel

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.startActivitySafe

@AndroidEntryPoint
class UnsupportedBoxInfoFragment : Hilt_UnsupportedBoxInfoFragment() {
    private val viewModel by viewModels<UnsupportedBoxInfoViewModel>()
    override val fragmentLayout: Int get() = R.layout.pairing_unsupported_box_info_fragment
    override val setCurrentScreen get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        with(viewModel) {
            // The holder is not stored, because its init registers the click listener and observer
            // it needs.
            UnsupportedBoxInfoViewHolder(containerView, viewLifecycleOwner, this)
            // Each emitted URL is opened with an ACTION_VIEW intent through startActivitySafe.
            urlToNavigate.observe(viewLifecycleOwner) { startActivitySafe(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            // The toolbar title follows the box's title resource, while the holder observes the
            // same data for the body text.
            unsupportedBox.observe(viewLifecycleOwner) { resetToolbar(it.title, true) }
        }
    }
}
