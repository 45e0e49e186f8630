package fr.evlevel.lib.ui.core.extension.navigation

import android.content.Intent
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import common.presentation.common.ui.AppBarFragment
import kotlin.reflect.KClass

@Suppress("DEPRECATION")
inline fun Fragment.addBackPressedCallback(crossinline block: OnBackPressedCallback.() -> Unit) {
    // Registered enabled and scoped to the view lifecycle, so it is dropped when the view is
    // destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) { block() }
}

/**
 * Reads the argument on every access and caches nothing, so isInitialized is always true.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.argument(key: String) = object : Lazy<T> {
    override val value: T get() = requireArguments()[key] as T
    override fun isInitialized(): Boolean = true
}

fun Fragment.dialogNavigationResult(destinationId: Int, key: String): MutableLiveData<Any?> {
    val data = MutableLiveData<Any?>()
    val navController = findNavController()
    // Consumes the result left in the destination's saved state once it is shown again (the
    // controller's own destination: an earlier listener may have navigated on from the one given)
    val listener = NavController.OnDestinationChangedListener { controller, _, _ ->
        if (controller.currentDestination?.id == destinationId) {
            controller
                .getBackStackEntry(destinationId).savedStateHandle.let { savedStateHandle ->
                    if (savedStateHandle.contains(key)) {
                        data.value = savedStateHandle.get(key)
                        // Removed after delivery so the same result is emitted only once.
                        savedStateHandle.remove<Any?>(key)
                    }
                }
        }
    }
    navController.addOnDestinationChangedListener(listener)
    // The listener is removed with the view, or with the fragment itself when it has no view (a
    // dialog made in onCreateDialog).
    (if (view != null) viewLifecycleOwner else this).lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                findNavController().removeOnDestinationChangedListener(listener)
            }
        }
    })
    return data
}

/**
 * The same result of [fragment]'s navigation, for callers outside the fragment, typed as the caller
 * reads it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> dialogNavigationResult(destinationId: Int, fragment: Fragment, key: String): LiveData<T> =
    fragment.dialogNavigationResult(destinationId, key) as LiveData<T>

fun Fragment.navigationResult(key: String): MutableLiveData<Any?>? {
    // Observes the current entry, which is where setNavigationResult from the next screen writes.
    return findNavController().currentBackStackEntry
        ?.savedStateHandle
        ?.getLiveData<Any?>(key)
}

/**
 * [navigationResult] typed by the caller.
 */
@JvmName("typedNavigationResult")
fun <T> Fragment.navigationResult(key: String): MutableLiveData<T>? {
    return findNavController().currentBackStackEntry
        ?.savedStateHandle
        ?.getLiveData<T>(key)
}

tailrec fun <T : Fragment> Fragment.requireAncestorFragment(ofType: KClass<T>): Fragment {
    val nextParent: Fragment = requireParentFragment()
    // Matches the exact class only, so subclasses are passed over; requireParentFragment throws
    // once no parent is left.
    return when (nextParent::class) {
        ofType -> nextParent
        else -> nextParent.requireAncestorFragment(ofType)
    }
}

// Stores the value on the previous non-graph entry of the back stack
fun <T> Fragment.setNavigationResult(key: String, value: T) {
    // The previous screen: the entry below the current one, nested graph entries skipped.
    findNavController().previousBackStackEntry
        ?.let { entry ->
            entry.savedStateHandle?.set(key, value)
        }
}

fun AppBarFragment.startActivitySafe(intent: Intent) = try {
    startActivity(intent)
} catch (exc: Exception) {
    Log.e(this::class.java.simpleName, exc.toString())
}
