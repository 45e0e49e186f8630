/*
 * Holds the Service for which a service component is being created, then builds that component on
 * top of the application-level component. service must be called before build. If it has not been,
 * build throws IllegalStateException naming the Service class.
 */
package fr.evlevel.download

import android.app.Service

import dagger.hilt.android.internal.builders.ServiceComponentBuilder

import fr.evlevel.download.di.feature.module.LocalFilesModule
import fr.evlevel.download.di.feature.module.SettingsModule

class `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCBuilder`(
      val singletonCImpl: `DaggerFbxApplication_HiltComponents_SingletonC$SingletonCImpl`
  ) : ServiceComponentBuilder {
    @JvmField
    var service: Service? = null

    override fun service(service: Service): `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCBuilder` {
      this.service = service
      return this
    }

    override fun build(): `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCImpl` {
      checkNotNull(service) { "${Service::class.java.canonicalName} must be set" }
      // LocalFilesModule is passed as a single object, while a new SettingsModule is created on
      // every build.
      return `DaggerFbxApplication_HiltComponents_SingletonC$ServiceCImpl`(singletonCImpl, LocalFilesModule, SettingsModule())
    }
  }
