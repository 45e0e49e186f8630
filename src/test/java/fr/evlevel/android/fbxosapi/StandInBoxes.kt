package fr.evlevel.android.fbxosapi

import android.content.Context
import android.os.Looper

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration.ModelInfo.BoxName
import fr.evlevel.android.fbxosapi.core.call.FbxCall
import fr.evlevel.android.fbxosapi.core.call.FbxCallback
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper
import fr.evlevel.download.R

import downloadapp.data.error.mapper.FileFbxErrorMapper

import java.lang.ref.WeakReference
import java.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import org.robolectric.Shadows.shadowOf

import stubs.box.Options
import stubs.box.StandInBox

import testsupport.TestApp

/**
 * The stand-in box the library's tests talk to: one for each test, on 127.0.0.1 at the port of this JVM's boxes, with
 * the fixed box hosts of the library (fbxosapi.box) pointed at it before the library makes its default configuration.
 */
object StandInBoxes {
    /** An app token the box holds as granted at start, as the app's debug flow presets. */
    const val PRESET_TOKEN = "TOKEN"

    /**
     * The box names itself "localhost" in api_version, while the library asks it at 127.0.0.1: the configurations
     * the app makes from that answer show where their address comes from.
     */
    val options = Options().apply {
        host = "localhost"
        presetTokens.add(PRESET_TOKEN)
    }

    /** The box of the running test, on the port of this JVM's boxes (TestApp.PORT), which fbxosapi.box points at. */
    lateinit var box: StandInBox
        private set

    /** The test is over: its box stops, freeing the port for the next one. */
    fun stop() = box.stop()

    /**
     * Sets up the library as the app's Application.onCreate does: name, context, target API versions (every box
     * model at API 8) and the error mapper.
     */
    fun initService(context: Context) {
        System.setProperty("fbxosapi.box", "127.0.0.1:${TestApp.PORT}")
        box = StandInBox.start(TestApp.PORT, null, options)
        check(FbxConfiguration.defaultConfiguration.securePort == box.port()) { "FbxConfiguration was made before fbxosapi.box was set" }
        EvlevelOsService.appName = context.getString(R.string.app_name)
        EvlevelOsService.context = WeakReference(context.applicationContext)
        EvlevelOsService.targetApiVersion = TargetApiVersion(BoxName.values().associateWith { 8 })
        EvlevelOsService.errorMapper = FileFbxErrorMapper()
    }

    /**
     * The stand-in box as the app stores it once found: the configuration made from its api_version answer, with
     * the given app token, saved.
     */
    fun knownBox(context: Context, appToken: String? = null): FbxConfiguration {
        val version = runBlocking { EvlevelOsService.getEvlevelApiConfiguration(FbxConfiguration.defaultConfiguration) }
        return save(context, FbxConfiguration(version).apply { this.appToken = appToken })
    }

    /**
     * Saves a configuration and loads it back, as the app's configuration store does: the library's components of
     * that box are dropped, so its next call is made from the saved configuration.
     */
    fun save(context: Context, configuration: FbxConfiguration): FbxConfiguration {
        val preferences = context.getSharedPreferences("boxPreferences-" + configuration.evlevelUid, 0)
        configuration.saveToPreferences(preferences)
        EvlevelOsService.removeComponents(configuration.evlevelUid)
        return FbxConfiguration(preferences)
    }
}

/**
 * Runs the main looper (where the library delivers its callbacks), moving its clock on by [step] each round,
 * until [value] gives a result; fails after [timeoutMillis] of real time.
 */
fun <T : Any> untilDone(timeoutMillis: Long = 10_000, step: Duration = Duration.ofMillis(100), value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(5)
    }
}

/** Runs the main looper for [duration] of its clock, a step at a time, letting the network answer in between. */
fun runMainLooper(duration: Duration, step: Duration = Duration.ofMillis(100)) {
    repeat((duration.toMillis() / step.toMillis()).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(5)
    }
}

/** The outcome of a call, as an [FbxCallback] gets it. */
class Outcome<T> : FbxCallback<T> {
    @Volatile var result: Result<T>? = null

    override fun onSuccess(result: T) {
        this.result = Result.success(result)
    }

    override fun onFailure(e: Exception) {
        result = Result.failure(e)
    }

    fun await(timeoutMillis: Long = 10_000): Result<T> = untilDone(timeoutMillis) { result }
}

/** Runs the call as the app's repositories do (exec() in a coroutine), while the main looper runs. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> FbxCall<T>.await(): Result<T> {
    val call: Deferred<T> = CoroutineScope(Dispatchers.IO).async { exec() }
    return untilDone {
        if (!call.isCompleted) null
        else call.getCompletionExceptionOrNull()?.let { Result.failure<T>(it) } ?: Result.success(call.getCompleted())
    }
}
