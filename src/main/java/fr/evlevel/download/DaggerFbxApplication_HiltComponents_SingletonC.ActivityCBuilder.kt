/*
 * Collects an activity and then builds the activity-level component on top of the singleton and
 * activity-retained components given at construction. activity() must be called before build(),
 * and it returns the builder itself so that the two calls chain.
 */
package fr.evlevel.download

import android.app.Activity

import dagger.hilt.android.internal.builders.ActivityComponentBuilder

class `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCBuilder`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : ActivityComponentBuilder {
  @JvmField
  val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`

  @JvmField
  val activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`

  @JvmField
  var activity: Activity? = null

  init {
    this.singletonCImpl = singletonCImpl
    this.activityRetainedCImpl = activityRetainedCImpl
  }

  override fun activity(activity: Activity): `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCBuilder` {
    this.activity = activity
    return this
  }

  override fun build(): `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl` {
    // If activity() was never called, this throws IllegalStateException with a message naming
    // android.app.Activity. After that, each build() call returns a new component over the same
    // two parents.
    checkNotNull(activity) { "${Activity::class.java.canonicalName} must be set" }
    return `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
  }
}
