/*
 * Builds a Picasso instance that downloads through the injected OkHttpClient and runs its requests
 * on a single background thread. Failed loads are reported to the FbxLogger through
 * ImageLoadFailureLogger.
 */
package fr.evlevel.android.fbxosapi.di

import android.content.Context

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.util.concurrent.Executors

import javax.inject.Provider

import okhttp3.OkHttpClient

class PicassoModule_ProvidePicassoFactory(
    @JvmField val module: PicassoModule,
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val clientProvider: Provider<OkHttpClient>,
    @JvmField val loggerProvider: Provider<FbxLogger>
) : Provider<Picasso> {

    override fun get(): Picasso {
        val context: Context = contextProvider.get()
        val client: OkHttpClient = clientProvider.get()
        val logger: FbxLogger = loggerProvider.get()
        return Picasso.Builder(context)
            .downloader(OkHttp3Downloader(client))
            .executor(Executors.newSingleThreadExecutor())
            .listener(ImageLoadFailureLogger(logger))
            .build()
    }
}
