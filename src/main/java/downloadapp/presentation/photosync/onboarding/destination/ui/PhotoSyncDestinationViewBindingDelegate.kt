/*
 * Supplies the generated binding for the photo sync destination layout as a read-only property
 * delegate on any LayoutContainer. On the first read it calls the binding class's static bind
 * method through reflection with the container view and stores the result in the view tag under
 * R.id.view_binding. Later reads return that tag. A null containerView raises
 * IllegalArgumentException.
 */
package downloadapp.presentation.photosync.onboarding.destination.ui

import android.view.View
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PhotoSyncDestinationFragmentBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

object PhotoSyncDestinationViewBindingDelegate : ReadOnlyProperty<LayoutContainer, PhotoSyncDestinationFragmentBinding> {

    override fun getValue(thisRef: LayoutContainer, property: KProperty<*>): PhotoSyncDestinationFragmentBinding {
        val view: View = thisRef.containerView
            ?: throw IllegalArgumentException("Trying to get " + PhotoSyncDestinationFragmentBinding::class.java + " bindings for a null view")
        // The binding is cached on the view's tag so the view is bound only once
        return view.getTag(R.id.view_binding) as? PhotoSyncDestinationFragmentBinding
            ?: (PhotoSyncDestinationFragmentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as PhotoSyncDestinationFragmentBinding)
                .also { view.setTag(R.id.view_binding, it) }
    }
}
