package fr.evlevel.download

/**
 * Each retained component built from this shares the one singleton component.
 */
class `DaggerFbxApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
  singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`,
) {
  @JvmField
  val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`

  init {
    this.singletonCImpl = singletonCImpl
  }
}
