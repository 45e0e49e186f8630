/*
 * Collects the saved state handle and view-model lifecycle Hilt supplies for each view model, then
 * builds a view-model component under the given singleton and activity-retained parents. Both
 * setters return the builder for chaining and must be called before build().
 */
package fr.evlevel.download

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

class `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder`(
    @JvmField val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
    @JvmField
    var savedStateHandle: SavedStateHandle? = null

    @JvmField
    var viewModelLifecycle: ViewModelLifecycle? = null

    override fun build(): ViewModelComponent {
        // checkNotNull throws IllegalStateException with the message when a setter was skipped;
        // the lifecycle is checked, but only the handle reaches the new component.
        val savedStateHandle = checkNotNull(savedStateHandle) { "${SavedStateHandle::class.java.canonicalName} must be set" }
        checkNotNull(viewModelLifecycle) { "${ViewModelLifecycle::class.java.canonicalName} must be set" }
        return `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCImpl`(
            singletonCImpl,
            activityRetainedCImpl,
            savedStateHandle)
    }

    override fun savedStateHandle(handle: SavedStateHandle): `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder` {
        savedStateHandle = handle
        return this
    }

    /**
     * Hilt's factory sets the lifecycle of the view model being made; no binding here uses it.
     */
    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder` {
        viewModelLifecycle = lifecycle
        return this
    }
}
