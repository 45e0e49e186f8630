/*
 * Shows the password-reset authorization screen for a box and reacts to where its view model says
 * to go next. During init it sets the toolbar, attaches a content view holder and a loading view
 * holder to the view model, and then observes the view model's route. A PROMPT route opens the
 * password prompt with the box id from the navigation args and a Reset action holding the route's
 * token. A QUIT route pops this screen off the back stack.
 */
package common.presentation.pairing.password.authorization.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.pairing.password.authorization.model.Route
import common.presentation.pairing.password.authorization.viewmodel.PasswordResetAuthorizationViewModel
import common.presentation.pairing.password.prompt.model.PasswordAction

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class PasswordResetAuthorizationFragment : Hilt_PasswordResetAuthorizationFragment() {

    override val fragmentLayout = R.layout.pairing_box_authorization_fragment

    private val viewModel: PasswordResetAuthorizationViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments; a missing or null boxId makes fromBundle throw on
     * first access.
     */
    private val args by navArgs<PasswordResetAuthorizationFragmentArgs>()

    override val setCurrentScreen
        get() = viewModel::setCurrentScreen

    /**
     * Inside with(viewModel), route is the view model's stream, and tying it to viewLifecycleOwner
     * stops route handling once the view is destroyed.
     */
    override fun init(savedInstanceState: Bundle?) = with(viewModel) {
        initToolbar()
        initViews()
        initContentLoading()

        route.observe(viewLifecycleOwner) { goTo(it) }
    }

    private fun initToolbar() {
        resetToolbar(R.string.pairing_add_evlevel_title, true)
    }

    private fun initViews() {
        PasswordResetAuthorizationViewHolder(containerView, viewLifecycleOwner, viewModel)
    }

    private fun initContentLoading() {
        ContentLoadingViewHolder(requireView(), null, viewLifecycleOwner, viewModel.requestStatus)
    }

    private fun goTo(route: Route) {
        val navController = findNavController()
        // PROMPT is matched by type because it carries a token, while QUIT is matched as a single
        // value.
        when (route) {
            is Route.PROMPT -> navController.navigateSafe(
                PasswordResetAuthorizationFragmentDirections.ActionPasswordAuthorizeToPasswordPrompt(
                    args.boxId,
                    PasswordAction.Reset(route.token),
                )
            )
            Route.QUIT -> navController.popBackStack()
        }
    }

}
