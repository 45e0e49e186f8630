package fr.evlevel.download

/**
 * Every ActivityCImpl built from this shares the same singleton and retained component instances
 * passed in here.
 */
class `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCBuilder`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) {
  @JvmField
  val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`

  @JvmField
  val activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`

  init {
    this.singletonCImpl = singletonCImpl
    this.activityRetainedCImpl = activityRetainedCImpl
  }
}
