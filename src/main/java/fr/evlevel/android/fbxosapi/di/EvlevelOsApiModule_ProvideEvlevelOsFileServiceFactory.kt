/*
 * Supplies EvlevelOsFileService instances. It pulls a Picasso, an FbxConfiguration and an
 * FbxLogger from the injected providers and passes them to the constructor.
 */
package fr.evlevel.android.fbxosapi.di

import com.squareup.picasso.Picasso

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsFileService
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import javax.inject.Provider

class EvlevelOsApiModule_ProvideEvlevelOsFileServiceFactory(
    @JvmField val module: EvlevelOsApiModule,
    @JvmField val picassoProvider: Provider<Picasso>,
    @JvmField val configurationProvider: Provider<FbxConfiguration>,
    @JvmField val loggerProvider: Provider<FbxLogger>
) : Provider<EvlevelOsFileService> {

    /**
     * Every call builds a new EvlevelOsFileService, reading each of the three providers once.
     */
    override fun get(): EvlevelOsFileService {
        val picasso: Picasso = picassoProvider.get()
        val configuration: FbxConfiguration = configurationProvider.get()
        val logger: FbxLogger = loggerProvider.get()
        // The argument order (picasso, configuration, logger) must match the EvlevelOsFileService
        // constructor.
        return EvlevelOsFileService(picasso, configuration, logger)
    }
}
