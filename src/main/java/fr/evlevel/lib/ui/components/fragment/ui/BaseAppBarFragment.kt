/*
 * Wraps a subclass layout in a shared app-bar layout, or inflates it alone. It sets up the toolbar
 * and menu, sends up clicks and system back through one callback that may ask for confirmation,
 * and adds window flags only while the fragment is resumed. The order is fixed: onCreateView sets
 * containerView, onViewCreated attaches inset handling, then onViewStateRestored finds
 * R.id.mainToolbar, adds the up menu, registers the back callback on the view lifecycle and
 * finally calls init, so subclass init already sees a configured toolbar.
 */
package fr.evlevel.lib.ui.components.fragment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.menu.UpClickedMenuProvider

abstract class BaseAppBarFragment : Fragment(), LifecycleObserver, LayoutContainer, InsetHandler {

    /**
     * Root of the subclass's own layout, assigned in onCreateView, so reading it earlier throws.
     * With the default app bar it is the child inside appBarFragmentContent, not the fragment's
     * root view.
     */
    override lateinit var containerView: View
    /**
     * Stays null until initializeToolbar runs, and the reset and menu methods do nothing while it
     * is null.
     */
    protected var mainToolbar: Toolbar? = null

    override val insetBottomContent: Boolean = false

    /**
     * When null, the inset handler pads containerView instead of a specific child.
     */
    protected open val bottomInsetViewId: Int? = null

    /**
     * Window flags added in onResume and cleared in onPause, so they hold only while this fragment
     * is resumed.
     */
    protected open val customFlags: Int? = null

    protected abstract val fragmentLayout: Int

    protected open val useDefaultAppBar = true

    protected open fun canQuit() = true

    protected open fun init(savedInstanceState: Bundle?) {}

    protected abstract fun showQuitConfirmation(launchQuit: () -> Unit)

    protected open fun quit() {
        requireActivity().onBackPressed()
    }

    /**
     * Once leaving is allowed or confirmed, the callback disables itself before quit(), so the
     * activity's back handling goes past it instead of re-entering this callback.
     */
    private val onBackPressed = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (canQuit()) {
                isEnabled = false
                quit()
            } else {
                // Quitting only happens if the subclass invokes this continuation. Otherwise back
                // stays consumed and the callback stays enabled.
                showQuitConfirmation {
                    isEnabled = false
                    quit()
                }
            }
        }
    }

    protected fun initializeToolbar(
        toolbarId: Int,
        title: String? = null,
        showArrow: Boolean = true
    ) {
        // Searches the fragment's root view, so this works for both the default and custom layouts
        // as long as they contain the id.
        mainToolbar = requireView().findViewById(toolbarId)
        mainToolbar?.apply {
            setTitle(title ?: "")
            setNavigationOnClickListener { onUpClicked() }
            if (showArrow) setNavigationIcon(R.drawable.ic_defaul_arrow_back)
            else navigationIcon = null
        }
    }

    /**
     * Unlike the other overloads, this one always shows the back arrow.
     */
    protected fun resetToolbar(toolbarTitle: String) {
        mainToolbar?.setTitle(toolbarTitle)
        mainToolbar?.apply {
            setNavigationOnClickListener { onUpClicked() }
            setNavigationIcon(R.drawable.ic_defaul_arrow_back)
        }
    }

    protected fun resetToolbar(topBarTitle: Int, topBarArrow: Boolean) {
        val toolbarTitle = getString(topBarTitle)
        mainToolbar?.setTitle(toolbarTitle)
        mainToolbar?.apply {
            setNavigationOnClickListener { onUpClicked() }
            if (topBarArrow) setNavigationIcon(R.drawable.ic_defaul_arrow_back)
            else navigationIcon = null
        }
    }

    protected fun configureMenuProvider(menuProvider: MenuProvider) {
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // does not pile up across view recreations.
        mainToolbar?.addMenuProvider(menuProvider, viewLifecycleOwner)
    }

    /**
     * Routes up clicks through the same callback as system back, so the canQuit and confirmation
     * rules apply to both.
     */
    protected open fun onUpClicked() {
        onBackPressed.handleOnBackPressed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return if (useDefaultAppBar) {
            // The content is inflated with attachToRoot false and then added by hand, so it takes
            // layout params from appBarFragmentContent.
            val rootView = inflater.inflate(R.layout.app_bar_fragment, container, false)
            val contentViewGroup = rootView.findViewById<ViewGroup>(R.id.appBarFragmentContent)
            containerView = inflater.inflate(
                fragmentLayout,
                contentViewGroup,
                false
            )
            contentViewGroup.addView(containerView)
            rootView
        } else {
            val rootView = inflater.inflate(fragmentLayout, container, false)
            containerView = rootView
            return rootView
        }
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        val window: Window = requireActivity().window
        customFlags?.also { window.clearFlags(it) }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        val window: Window = requireActivity().window
        customFlags?.also { window.addFlags(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The container is the outer root view. Without bottomInsetViewId, the inset target is the
        // subclass layout.
        NavigationInsetViewHolder(
            containerView = requireView(),
            insetView = bottomInsetViewId?.let { requireView().findViewById<View>(it) } ?: containerView,
            insetBottomContent = insetBottomContent
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        initializeToolbar(R.id.mainToolbar)
        configureMenuProvider(UpClickedMenuProvider { onUpClicked() })
        // The callback is registered on the view lifecycle, so it is removed with the view and
        // added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed)
        init(savedInstanceState)
    }

    private val themeStatusBarColor by lazy {
        requireContext().resolveColor(android.R.attr.statusBarColor)
    }

    private val themeNavigationBarColor by lazy {
        requireContext().resolveColor(android.R.attr.navigationBarColor)
    }
}
