package fr.evlevel.download

/**
 * Holds only the singleton component that built service components read from.
 */
class `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCBuilder`(
      val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`
  )
