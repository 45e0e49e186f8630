package testsupport

import android.os.Looper

import java.time.Duration

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's suspending code (a repository, a use case) on the IO dispatcher while the main looper runs, as a test
 * on the main thread needs: the box client hands its answers over on the main thread.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> offMain(timeout: Duration = Duration.ofSeconds(20), block: suspend () -> T): T {
    val call = GlobalScope.async(Dispatchers.IO) { block() }
    val end = System.nanoTime() + timeout.toNanos()
    while (!call.isCompleted) {
        check(System.nanoTime() < end) { "Not done after ${timeout.seconds} s" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
    return runBlocking { call.await() }
}
