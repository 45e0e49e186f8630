package fr.evlevel.download

/**
 * Fragment components built from this reach the enclosing activity's scope through activityCImpl.
 */
class `DaggerFbxApplication_HiltComponents_SingletonC$FragmentCBuilder`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
  activityCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl`,
) {
  @JvmField
  val activityCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$ActivityCImpl`

  init {
    this.activityCImpl = activityCImpl
  }
}
