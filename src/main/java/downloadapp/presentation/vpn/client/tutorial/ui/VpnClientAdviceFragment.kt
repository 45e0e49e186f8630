/*
 * Shows the VPN client tutorial as a paged advice screen and reports each page shown to analytics
 * through the view model. The page list is built lazily from every Advice entry in declaration
 * order. A page position therefore indexes the same advices array used in onPageChanged.
 */
package downloadapp.presentation.vpn.client.tutorial.ui

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.vpn.client.tutorial.mapper.VpnClientAdviceUiMapper
import downloadapp.presentation.vpn.client.tutorial.model.VpnClientAdvice
import downloadapp.presentation.vpn.client.tutorial.viewmodel.VpnClientAdviceViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi

/**
 * Advice fragment for VPN Client infos
 */
@AndroidEntryPoint
class VpnClientAdviceFragment : Hilt_VpnClientAdviceFragment() {

    private val adviceViewModel: VpnClientAdviceViewModel by viewModels()

    /**
     * Both page building and onPageChanged use this array, so position n maps to the nth page; for
     * example, position 2 is Configure.
     */
    val advices: Array<VpnClientAdvice.Advice> = VpnClientAdvice.Advice.entries.toTypedArray()

    /**
     * Lazy because requireContext throws until the fragment is attached; the value is built once,
     * on first read.
     */
    override val adviceUi: AdviceUi by lazy {
        with(requireContext()) {
            val adviceUiMapper = VpnClientAdviceUiMapper(this)
            AdviceUi(
                toolbarTitle = getString(R.string.vpn_client_title),
                pages = advices.map {
                    adviceUiMapper(it)
                },
                button = AdviceUi.Button(
                    nextButton = R.string.onboarding_advice_button_next,
                    endButton = R.string.onboarding_advice_button_done,
                    nextStyleAttr = R.attr.materialButtonStyle,
                    endStyleAttr = R.attr.materialButtonStyle
                ),
                currentIndex = 0
            )
        }
    }

    override fun onPageChanged(position: Int) {
        adviceViewModel.setCurrentScreen(advice = advices[position], kClass = VpnClientAdviceFragment::class)
    }
}
