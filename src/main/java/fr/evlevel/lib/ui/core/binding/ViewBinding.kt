package fr.evlevel.lib.ui.core.binding

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import fr.evlevel.download.R
import kotlin.properties.ReadOnlyProperty

/**
 * The binding of [view], created once per view with [bind] and kept in the view's
 * R.id.view_binding tag, so every later lookup on the same view returns the same binding. A view
 * inflated again (a new fragment view, a new list row) gets its own binding.
 */
inline fun <reified T : ViewBinding> requireViewBinding(view: View, bind: (View) -> T): T =
    view.getTag(R.id.view_binding) as? T ?: bind(view).also { view.setTag(R.id.view_binding, it) }

/**
 * Same as above, binding through the generated static T.bind(View).
 */
inline fun <reified T : ViewBinding> requireViewBinding(view: View): T =
    requireViewBinding(view) { T::class.java.getMethod("bind", View::class.java).invoke(null, it) as T }

/**
 * The binding of this view, then [block] run on it.
 */
inline fun <reified T : ViewBinding> View.viewBinding(block: T.() -> Unit = {}): T =
    requireViewBinding<T>(this).apply(block)

inline fun <reified T : ViewBinding> View.binding(): T = requireViewBinding(this)

inline fun <reified T : ViewBinding> View.bindings(): T = requireViewBinding(this)

inline fun <reified T : ViewBinding> View.getBinding(): T = requireViewBinding(this)

inline fun <reified T : ViewBinding> LayoutContainer.binding(): T = requireViewBinding(containerView)

/**
 * A property backed by the binding of [LayoutContainer.containerView]. It is looked up on each
 * read, so it can be declared before the container view exists (fragments) and follows the
 * current view.
 */
inline fun <reified T : ViewBinding> LayoutContainer.viewBinding(): ReadOnlyProperty<LayoutContainer, T> =
    ReadOnlyProperty { thisRef, _ -> requireViewBinding<T>(thisRef.containerView) }

inline fun <reified T : ViewBinding> LayoutContainer.viewBinding(
    noinline bind: (View) -> T,
): ReadOnlyProperty<LayoutContainer, T> =
    ReadOnlyProperty { thisRef, _ -> requireViewBinding(thisRef.containerView, bind) }

fun LayoutContainer.requireContext(): Context = containerView.context
