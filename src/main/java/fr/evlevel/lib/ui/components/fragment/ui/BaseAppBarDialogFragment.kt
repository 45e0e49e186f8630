/*
 * Base for dialog fragments whose content sits under a toolbar: either the shared app bar layout
 * wrapping the subclass layout, or a toolbar the subclass points to by id. onCreateView inflates
 * the layout and sets containerView. onViewStateRestored binds mainToolbar for the default app bar
 * and then calls init, and the initializeToolbar overloads set the title, menu and navigation
 * icon. Back presses and the navigation icon go through onQuitRequested, which quits when canQuit
 * allows and otherwise shows the subclass confirmation, and dismiss posts a null navigation result
 * before closing.
 */
package fr.evlevel.lib.ui.components.fragment.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.lib.ui.core.extension.resources.resolveColor

/**
 * Applies to all dialog fragment with an app bar style header.
 */
abstract class BaseAppBarDialogFragment : DialogFragment(), LayoutContainer {

    /**
     * Set in onCreateView to the subclass layout itself, or to that layout nested inside the app
     * bar content when useDefaultAppBar is true.
     */
    override lateinit var containerView: View

    /**
     * When false, the subclass layout is the root view and the toolbar must be bound through the
     * toolbar-id initializeToolbar.
     */
    protected open val useDefaultAppBar = true

    @get:LayoutRes
    protected abstract val fragmentLayout: Int

    @get:IdRes
    protected open val bottomInsetViewId: Int? = null

    /**
     * Unbound until onViewStateRestored or an initializeToolbar overload sets it, and the toolbar
     * methods below all read it.
     */
    protected lateinit var mainToolbar: Toolbar

    /**
     * Init the save info of the instance.
     */
    protected open fun init(savedInstanceState: Bundle?) {
    }

    /**
     * Show the dialog to ask confirmation on leaving the screen.
     */
    protected abstract fun showQuitConfirmation()

    /**
     * Returning false makes back and the navigation icon call showQuitConfirmation instead of
     * quitting.
     */
    protected open fun canQuit(): Boolean = true

    protected open fun quit() {
        dismiss()
    }

    protected open fun onQuitRequested() {
        if (canQuit()) {
            quit()
        } else {
            showQuitConfirmation()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the fragment's theme and routes back presses through onQuitRequested, so
        // canQuit is honoured.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@BaseAppBarDialogFragment.onQuitRequested()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Manage edge to edge
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        val v = if (useDefaultAppBar) {
            inflater.inflate(R.layout.app_bar_fragment, container, false).also {
                // The content container is passed as parent only for layout params and the view is
                // attached by addView, so containerView is the inner layout, not the returned
                // wrapper.
                containerView = inflater.inflate(fragmentLayout, it.findViewById(R.id.appBarFragmentContent), false)
                it.findViewById<ViewGroup>(R.id.appBarFragmentContent).addView(containerView)
            }
        } else {
            inflater.inflate(fragmentLayout, container, false).also {
                containerView = it
            }
        }
        // Bottom insets go to the view with bottomInsetViewId when it is found in the layout,
        // otherwise to containerView.
        NavigationInsetViewHolder(v, bottomInsetViewId?.let { v.findViewById<View?>(it) } ?: containerView, true)
        return v
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // mainToolbar is bound here only for the default app bar. Otherwise it must be bound
        // through an initializeToolbar taking a toolbar id, before any toolbar method, or the
        // lateinit access throws.
        if (useDefaultAppBar) {
            mainToolbar = requireView().findViewById(R.id.mainToolbar)
        }
        // Runs after the view state is restored and the default toolbar is bound, so init can use
        // both.
        init(savedInstanceState)
    }

    /**
     * Sets the title, the subtitle and a navigation icon tinted with the theme's
     * colorControlNormal, and returns the toolbar for chaining.
     */
    protected fun setTitleAndUp(title: String?, @DrawableRes iconId: Int, subtitle: String?): Toolbar {
        with(mainToolbar) {
            setTitle(title)
            setSubtitle(subtitle)
            navigationIcon = ContextCompat.getDrawable(context, iconId)
            navigationIcon?.setTint(context.resolveColor(R.attr.colorControlNormal))
            // The navigation icon goes through the quit check, while the close menu action below
            // dismisses directly without it.
            setNavigationOnClickListener {
                onQuitRequested()
            }
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.action_close) {
                    dismiss()
                    true
                } else {
                    false
                }
            }
            return this
        }
    }

    /**
     * Uses the already bound mainToolbar; the overloads taking a title resource or a toolbar id
     * rebind it from the view first.
     */
    protected open fun initializeToolbar(
        title: String? = null,
        @MenuRes menu: Int? = null,
        @DrawableRes iconId: Int = R.drawable.ic_close
    ): Toolbar {
        with(mainToolbar) {
            // Cleared first so repeated calls replace the menu rather than add to it; a null menu
            // leaves it empty.
            this.menu?.clear()
            menu?.let {
                inflateMenu(it)
                getMenu()
            }
            setTitleAndUp(title, iconId, null)
            return this
        }
    }

    override fun dismiss() {
        // Posts a null result under the dismiss key before closing, on every path that calls
        // dismiss, including quit and the close action.
        setNavigationResult(
            "key-common-dialog-dismiss",
            null
        )
        super.dismiss()
    }

    /**
     * Prepares the toolbar menu rather than the given one.
     */
    @CallSuper
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hands the toolbar's menu to super in place of the given menu; reading mainToolbar throws
        // if it was never bound.
        mainToolbar.let { super.onPrepareOptionsMenu(it.menu) }
    }

    protected fun configureMenuProvider(provider: MenuProvider) {
        // Tied to the view lifecycle, so the provider is removed when the view is destroyed and
        // can only be added once the view exists.
        mainToolbar.addMenuProvider(provider, viewLifecycleOwner)
    }

    protected fun initializeToolbar(@StringRes title: Int) {
        // Keeps the currently bound mainToolbar, with no menu and the default close icon.
        initializeToolbar(getString(title), null)
    }

    protected fun initializeToolbar(@StringRes title: Int, @DrawableRes iconId: Int = R.drawable.ic_close) {
        mainToolbar = requireView().findViewById(R.id.mainToolbar)
        initializeToolbar(getString(title), null, iconId)
    }

    protected fun initializeToolbar(
        @IdRes toolbarId: Int,
        title: String? = null,
        @MenuRes menu: Int? = null,
        @DrawableRes iconId: Int = R.drawable.ic_close
    ) {
        // Binds any toolbar in the view; this is how mainToolbar gets set when useDefaultAppBar is
        // false.
        mainToolbar = requireView().findViewById(toolbarId)
        initializeToolbar(title, menu, iconId)
    }

    protected fun resetToolbar(title: String) {
        // Resets only the title, subtitle and icon; the listeners and menu from earlier setup
        // stay.
        mainToolbar.apply {
            setTitle(title)
            subtitle = null
            navigationIcon = ContextCompat.getDrawable(mainToolbar.context, R.drawable.ic_close)
        }
    }

}
