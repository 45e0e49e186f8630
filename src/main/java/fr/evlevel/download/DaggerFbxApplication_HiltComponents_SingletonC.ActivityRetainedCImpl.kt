/*
 * Holds the activity-retained component. It keeps the singleton parent, makes activity builders
 * over both itself and that parent, and supplies one retained lifecycle per instance. The
 * lifecycle provider is set in init, so getActivityRetainedLifecycle can be called right after
 * construction. The first call creates the lifecycle, and later calls return that same object.
 */
package fr.evlevel.download

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import javax.inject.Provider

class `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : `FbxApplication_HiltComponents$ActivityRetainedC`() {
  @JvmField
  val activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

  @JvmField
  val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`

  lateinit var provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>

  init {
    this.singletonCImpl = singletonCImpl
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())
  }

  public override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
      provideActivityRetainedLifecycleProvider.get()

  public override fun activityComponentBuilder(): `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCBuilder` =
      `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl, activityRetainedCImpl)

  // Creates a new retained lifecycle; wrapped in DoubleCheck so it is built once per component
  class SwitchingProvider<T> : Provider<T> {
    // The cast is unchecked, so it only holds when T is ActivityRetainedLifecycle or another
    // supertype of RetainedLifecycleImpl. Any other T fails with ClassCastException at the point
    // where the value is used.
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = RetainedLifecycleImpl() as T
  }
}
