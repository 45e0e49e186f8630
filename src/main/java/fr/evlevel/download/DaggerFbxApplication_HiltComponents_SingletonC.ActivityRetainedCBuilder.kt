/*
 * Builds the activity-retained component over the singleton component once a saved-state holder
 * has been supplied. savedStateHandleHolder() must be called before build(), and it returns the
 * builder so that the calls chain.
 */
package fr.evlevel.download

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : ActivityRetainedComponentBuilder {
  @JvmField
  val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`

  @JvmField
  var savedStateHandleHolder: SavedStateHandleHolder? = null

  init {
    this.singletonCImpl = singletonCImpl
  }

  override fun savedStateHandleHolder(holder: SavedStateHandleHolder): `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder` {
    savedStateHandleHolder = holder
    return this
  }

  override fun build(): `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` {
    // Throws IllegalStateException with a message naming SavedStateHandleHolder when no holder was
    // set. Otherwise, each call returns a new component over the same singleton parent.
    checkNotNull(savedStateHandleHolder) { "${SavedStateHandleHolder::class.java.canonicalName} must be set" }
    return `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
  }
}
