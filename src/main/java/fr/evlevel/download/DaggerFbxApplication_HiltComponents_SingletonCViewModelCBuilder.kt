package fr.evlevel.download

import androidx.lifecycle.SavedStateHandle

import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.internal.Preconditions

class `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder`(
    @JvmField val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
    @JvmField
    var savedStateHandle: SavedStateHandle? = null

    override fun build(): ViewModelComponent {
        // Throws if savedStateHandle() was never called, so the handle must be set before build().
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
        return `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCImpl`(
            singletonCImpl,
            activityRetainedCImpl,
            savedStateHandle)
    }

    /**
     * Returns this for chaining; a later call replaces the earlier handle.
     */
    override fun savedStateHandle(handle: SavedStateHandle): `DaggerFbxApplication_HiltComponents_SingletonC$ViewModelCBuilder` {
        savedStateHandle = handle
        return this
    }
}
