/*
 * Starts the app: after Hilt fills its injected fields, it configures the box client service's
 * global settings, the DNS client, the bug tracker and WorkManager, then watches activity
 * lifecycles so ActivityRepository can return the foreground activity. TARGET_API_VERSION is read
 * both here, mapped for EvlevelOsService, and by the singleton component for box updates and box
 * type ordering.
 */
package fr.evlevel.download

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import androidx.work.WorkManager

import common.data.box.mapper.TargetApiVersionMapper
import common.data.system.repository.ActivityRepository
import common.domain.box.model.ApiVersion
import common.domain.box.model.BoxModel
import common.domain.debugging.repository.BugtrackerRepository

import dagger.hilt.android.HiltAndroidApp

import downloadapp.presentation.photosync.service.worker.PhotoSyncWorkerFactory

import fr.evlevel.android.fbxosapi.service.FbxBoxListProvider
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.lang.ref.WeakReference

import javax.inject.Inject

import org.minidns.DnsClient
import org.minidns.dnsserverlookup.android21.AndroidUsingLinkProperties

@HiltAndroidApp
open class FbxApplication : Hilt_FbxApplication(), ActivityRepository {
    companion object {
        /**
         * Six box models, all mapped to ApiVersion(8, 3); the component lists these first among
         * box types, and models missing here still appear after them.
         */
        val TARGET_API_VERSION: Map<BoxModel.Type, ApiVersion> = mapOf(
            BoxModel.Type.DELTA to ApiVersion(8, 3),
            BoxModel.Type.V8 to ApiVersion(8, 3),
            BoxModel.Type.V8_ILIAD to ApiVersion(8, 3),
            BoxModel.Type.MINI to ApiVersion(8, 3),
            BoxModel.Type.ONE to ApiVersion(8, 3),
            BoxModel.Type.REVOLUTION to ApiVersion(8, 3),
        )
    }

    /**
     * Set on resume and cleared on pause by the callbacks below; null before the first resume and
     * whenever no activity is in the foreground.
     */
    private var currentActivity: Activity? = null

    override fun getCurrentActivity(): Activity? {
        return currentActivity
    }

    @Inject
    lateinit var logger: FbxLogger

    @Inject
    lateinit var errorMapper: FbxErrorMapper

    @Inject
    lateinit var boxListProvider: FbxBoxListProvider

    @Inject
    lateinit var bugTracker: BugtrackerRepository

    @Inject
    lateinit var photoSyncWorkerFactory: PhotoSyncWorkerFactory

    override fun onCreate() {
        // Must run first: Hilt's base class injects the lateinit fields there, and the lines below
        // read them.
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        EvlevelOsService.appName = getString(R.string.app_name)
        EvlevelOsService.context = WeakReference(applicationContext.applicationContext)
        EvlevelOsService.targetApiVersion = TargetApiVersionMapper()(TARGET_API_VERSION)
        EvlevelOsService.logger = logger
        EvlevelOsService.errorMapper = errorMapper
        EvlevelOsService.boxListProvider = boxListProvider
        // Registers a lookup mechanism that reads DNS servers from Android's link properties for
        // the DnsClient.
        DnsClient.addDnsServerLookupMechanism(AndroidUsingLinkProperties(applicationContext))
        bugTracker.initBugtracker(this)
        // WorkManager.initialize throws IllegalStateException if called twice in one process; once
        // done, every worker is created through photoSyncWorkerFactory, with verbose logging.
        WorkManager.initialize(applicationContext, Configuration.Builder().also { builder ->
            builder.setWorkerFactory(photoSyncWorkerFactory)
            builder.setMinimumLoggingLevel(Log.VERBOSE)
        }.build())
        initCurrentActivityWatch()
    }

    // Keeps track of the activity currently in the foreground
    private fun initCurrentActivityWatch() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {
                // Only clears when the paused activity is the one recorded, so a pause arriving
                // after another activity has resumed leaves the newer one in place.
                if (activity == currentActivity) {
                    currentActivity = null
                }
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
