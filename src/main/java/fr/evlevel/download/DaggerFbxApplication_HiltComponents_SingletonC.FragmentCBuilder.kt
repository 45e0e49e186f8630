/*
 * Builds a fragment-level component under a given activity component once a fragment has been set.
 * fragment() must come before build() and returns the builder so that the calls chain. Without
 * that call, build() throws.
 */
package fr.evlevel.download

import androidx.fragment.app.Fragment

import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder

import fr.evlevel.download.di.feature.module.DirectionsModule
import fr.evlevel.download.di.feature.module.FragmentBiometricAuthenticationModule

class `DaggerFbxApplication_HiltComponents_SingletonC$FragmentCBuilder`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
  activityCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl`,
) : FragmentComponentBuilder {
  /**
   * Passed as the first argument to each fragment component, so all components built here share
   * this activity's component.
   */
  @JvmField
  val activityCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl`

  @JvmField
  var fragment: Fragment? = null

  init {
    this.activityCImpl = activityCImpl
  }

  override fun fragment(fragment: Fragment): `DaggerFbxApplication_HiltComponents_SingletonC$FragmentCBuilder` {
    this.fragment = fragment
    return this
  }

  /**
   * Each fragment component gets its own instances of the two fragment modules.
   */
  override fun build(): FragmentComponent {
    // Throws IllegalStateException with a message naming androidx.fragment.app.Fragment if
    // fragment() was never called. Otherwise, each call returns a new fragment component.
    checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
    return `DaggerFbxApplication_HiltComponents_SingletonC$FragmentCImpl`(
      activityCImpl,
      DirectionsModule(),
      FragmentBiometricAuthenticationModule())
  }
}
