// The phone the app runs on, in Robolectric: the driver that the host (AppHost, from the terminal) and the tests
// share. Not app code.
package host

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

import java.io.File
import java.io.PrintStream
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.time.Duration

/** What a person asked of the phone and could not do (nothing shown matches, a disabled view...), or a wait that timed out. */
class PhoneError(message: String) : AssertionError(message)

/** An activity the phone launched, with the intent it was launched with and, if for a result, its caller. */
private class Launched(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?) {
    val activity: Activity get() = controller.get()
}

/**
 * The phone's part, as a person uses it: the app's activities (launched from an intent, then those the app starts,
 * in turn), its windows, time, touch and keys. Runs on the main thread of Robolectric (PAUSED looper), with the
 * application Robolectric created (FbxApplication, from the manifest).
 *
 * The app's clock follows the wall clock: [pass] and the waits let real time go by (the network answers) while the
 * main looper runs what falls due. With [out] (the host), what happens is told there and a failure of the app is
 * told and outlived; without it (tests), a failure of the app is thrown, and a [PhoneError] tells the screen too.
 */
class Phone(val app: Application = RuntimeEnvironment.getApplication(), private val out: PrintStream? = null) {
    private val stack = ArrayList<Launched>()
    private var lastSync = System.nanoTime()
    private var toastCount = 0
    private val shownToasts = ArrayList<String>()
    private val askedOutside = ArrayList<Intent>()
    private val pickers = ArrayList<Pair<Intent, Activity>>()
    private val services = HashMap<String, ServiceController<out Service>>()
    private val downloads = ConcurrentHashMap<Long, Int>()

    /** The texts of the toasts shown so far, oldest first. */
    val toasts: List<String> get() = shownToasts

    /** The intents the app sent to other apps (none of its own activities takes them), oldest first. */
    val outside: List<Intent> get() = askedOutside

    /** The app's notifications on the phone, oldest first. */
    val notifications: List<Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The app's activities on screen and under it, bottom first. */
    val activities: List<Activity> get() = stack.map { it.activity }

    /** The activity on top, if the app has any left. */
    val activity: Activity? get() = stack.lastOrNull()?.activity

    // ---- start ----

    /**
     * The person grants every permission the app asks for in its manifest, then starts the app with the intent (its
     * launcher's by default), and lets a moment pass.
     */
    fun start(intent: Intent = launcherIntent(app)): Phone {
        // The app runs in its main process, which its application info names after it, as the system's does
        // (WorkManager runs its works in-process only there).
        app.applicationInfo.processName = app.packageName
        grantPermissions()
        // Animations off, as a phone's developer options turn them off: Robolectric moves the app's clock on by a
        // frame at each frame an animation asks for, so a running one made the app's timers end early.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ReflectionHelpers.callStaticMethod<Unit>(ValueAnimator::class.java, "setDurationScale", ClassParameter.from(Float::class.javaPrimitiveType, 0f))
        // 16 GB free on the phone's data partition.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_000_000, 4_000_000, 4_000_000)
        bindableServices()
        if (!launch(intent, null, false)) throw PhoneError("No activity of the app takes $intent")
        return this
    }

    /** The person grants every permission the app asks for in its manifest, as on first start. */
    fun grantPermissions() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        val permissions = info.requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*permissions)
    }

    /** The phone is on the box's Wi-Fi: its active network, connected, validated and unmetered. */
    fun joinWifi() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            for (capability in listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) addCapability(capability)
        }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Another app is on the phone, whose activity views files of the MIME type ("video/mp4", "video/*", "*/*"). */
    fun installViewer(mimeType: String, packageName: String = "com.example.viewer") {
        val packages = shadowOf(app.packageManager)
        val component = ComponentName(packageName, "$packageName.ViewActivity")
        packages.installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
        packages.addActivityIfNotPresent(component)
        packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType(mimeType)
        })
    }

    /**
     * The content at the uri changed (a photo taken): its observers are told, and the system's job scheduler runs
     * once, in their job service, the jobs that wait for a change there (their content trigger).
     */
    fun contentChanged(uri: Uri) {
        app.contentResolver.notifyChange(uri, null)
        val scheduler = app.getSystemService(JobScheduler::class.java)
        for (job in scheduler.allPendingJobs) {
            val triggered = job.triggerContentUris.orEmpty().any {
                uri == it.uri || it.flags and JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS != 0 && uri.toString().startsWith("${it.uri}/")
            }
            if (!triggered) continue
            scheduler.cancel(job.id)
            val service = serviceController(job.service.className).get() as JobService
            service.onBind(Intent())
            service.onStartJob(JobParameters(null, null, job.id, job.extras, job.transientExtras, null, 0, false, false, false,
                arrayOf(uri), arrayOf(uri.authority!!), null))
            say("[job ${job.id} of ${job.service.shortClassName} started by $uri]")
        }
    }

    /** The phone turns off: the app's activities and services are destroyed, top first. */
    fun stop() {
        for (launched in stack.reversed()) launched.controller.pause().stop().destroy()
        stack.clear()
        for (controller in services.values) controller.destroy()
        services.clear()
    }

    // ---- services ----

    /** The app's own service of that class, created by the system at its first start or binding. */
    fun <T : Service> service(serviceClass: Class<T>): T =
        serviceClass.cast(serviceController(serviceClass.name).get())

    private fun serviceController(name: String): ServiceController<out Service> = services.getOrPut(name) {
        val serviceClass = Class.forName(name).asSubclass(Service::class.java)
        Robolectric.buildService(serviceClass, Intent(app, serviceClass)).create().also {
            say("[${serviceClass.simpleName} created]")
        }
    }

    /**
     * The app binds its services with BIND_AUTO_CREATE: each of its own services of the manifest answers a binding
     * with the binder it gives (Robolectric binds none by itself).
     */
    private fun bindableServices() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES)
        for (service in info.services.orEmpty()) {
            if (service.name.startsWith("androidx.")) continue
            val component = ComponentName(app, service.name)
            // Its own services by their class; the media player's also by the media session interface.
            val intent = if (service.exported) Intent(MEDIA_SESSION).setComponent(component) else Intent().setComponent(component)
            val binder = serviceController(service.name).get().onBind(intent) ?: continue
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
        }
    }

    /** Runs the start commands the app sent to its own services. */
    private fun followServices() {
        for (intent in drain { shadowOf(app).nextStartedService }) {
            val name = intent.component?.className ?: continue
            if (name.startsWith("androidx.") || app.packageManager.resolveService(intent, 0) == null) continue
            serviceController(name).withIntent(intent).startCommand(0, services.size)
        }
    }

    // ---- downloads ----

    /**
     * The system's download manager: fetches each request the app enqueued into its destination, on a thread of
     * its own; once done, marks it successful or failed and tells the app (ACTION_DOWNLOAD_COMPLETE).
     */
    private fun followDownloads() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        var found = 0
        var id = 0L
        while (found < manager.requestCount && id < 100_000) {
            val request = manager.getRequest(id++) ?: continue
            found++
            val shadow = shadowOf(request)
            when (downloads.putIfAbsent(shadow.id, DownloadManager.STATUS_RUNNING)) {
                null -> Thread({
                    say("[downloading ${shadow.uri}]")
                    downloads[shadow.id] = try {
                        URL(shadow.uri.toString()).openStream().use { input ->
                            File(shadow.destination.path!!).outputStream().use { input.copyTo(it) }
                        }
                        DownloadManager.STATUS_SUCCESSFUL
                    } catch (e: Exception) {
                        say("[download of ${shadow.uri} failed: $e]")
                        DownloadManager.STATUS_FAILED
                    }
                }, "download ${shadow.id}").start()
                DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED -> if (shadow.status != downloads[shadow.id]) {
                    val size = File(shadow.destination.path!!).length()
                    shadow.status = downloads.getValue(shadow.id)
                    shadow.totalSize = size
                    shadow.bytesSoFar = size
                    say("[download of ${shadow.title} ended]")
                    app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadow.id))
                }
                else -> shadow.status = DownloadManager.STATUS_RUNNING
            }
        }
    }

    // ---- activities ----

    /**
     * Launches the app's activity that takes the intent, over the current one; false if none of the app's
     * activities takes it (then another app would).
     */
    private fun launch(intent: Intent, caller: Activity?, forResult: Boolean): Boolean {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) return false
        val activityClass = Class.forName(info.name).asSubclass(Activity::class.java)
        val explicit = Intent(intent).setComponent(ComponentName(app.packageName, info.name))
        val previous = stack.lastOrNull()
        previous?.controller?.pause()
        val controller = Robolectric.buildActivity(activityClass, explicit).setup()
        previous?.controller?.stop()
        // A new task in place of the app's (a notification's deep link): the activities under it go.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            for (old in stack.reversed()) old.controller.destroy().also { say("[${old.activity.javaClass.simpleName} finished]") }
            stack.clear()
        }
        stack.add(Launched(controller, intent, if (forResult) caller else null))
        say("[${activityClass.simpleName} started]")
        return true
    }

    /** Launches what the app started, and takes down the activities that finished. */
    private fun followActivities() {
        val started = drain { shadowOf(app).nextStartedActivity }
        val top = stack.lastOrNull()?.activity
        val forResults = if (top == null) mutableListOf() else drain { shadowOf(top).nextStartedActivityForResult }
        for (intent in started) {
            val forResult = forResults.firstOrNull { it.intent === intent }?.also { forResults.remove(it) }
            if (!launch(intent, top, forResult != null)) {
                askedOutside.add(intent)
                if (top != null && intent.action in listOf(Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT)) pickers.add(intent to top)
                say(received(intent) ?: "[the app asks another app: ${describe(intent)}]")
            }
        }
        // An activity that finished under the one it started (as a trampoline does) goes at once.
        for (below in stack.dropLast(1).filter { it.activity.isFinishing }) {
            below.controller.destroy()
            stack.remove(below)
            say("[${below.activity.javaClass.simpleName} finished]")
        }
        while (stack.isNotEmpty() && stack.last().activity.isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            val doneShadow = shadowOf(done.activity)
            done.controller.pause().stop().destroy()
            say("[${done.activity.javaClass.simpleName} finished]")
            val previous = stack.lastOrNull() ?: break
            if (done.caller != null && done.caller === previous.activity) {
                shadowOf(previous.activity).receiveResult(done.intent, doneShadow.resultCode, doneShadow.resultIntent)
            }
            previous.controller.restart().resume()
        }
    }

    /** All the records of a Robolectric list that hands out the newest first, oldest first. */
    private fun <T : Any> drain(next: () -> T?): MutableList<T> =
        generateSequence(next).toMutableList().apply { reverse() }

    /** What another app of the phone ([installViewer]) received of the intent (a chooser's: the one it holds); null if none takes it. */
    private fun received(intent: Intent): String? {
        val asked = intent.takeIf { it.action != Intent.ACTION_CHOOSER }
            ?: intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: return null
        val other = app.packageManager.resolveActivity(asked, 0)?.activityInfo?.packageName ?: return null
        val size = asked.data?.let { data -> app.contentResolver.openInputStream(data)?.use { it.readBytes().size } }
        return "[$other received: ${describe(asked)}${size?.let { ", $it bytes" }.orEmpty()}]"
    }

    /**
     * The person picks the documents (their uris, e.g. [PhoneStorage.document]) in the document picker the app asked
     * for last (OPEN_DOCUMENT, GET_CONTENT): one comes back as the result's data, several as its clip data.
     */
    fun pick(vararg uris: Uri) {
        val (request, caller) = pickers.removeLastOrNull() ?: throw error("The app asks for no document")
        val result = Intent()
        if (uris.size == 1) result.data = uris[0]
        else result.clipData = ClipData.newRawUri(null, uris[0]).apply { for (uri in uris.drop(1)) addItem(ClipData.Item(uri)) }
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result)
        say("Picked ${uris.joinToString()}")
    }

    private fun describe(intent: Intent): String = listOfNotNull(
        intent.action,
        intent.dataString,
        intent.type,
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { "text: $it" },
        intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { "(${describe(it)})" },
    ).joinToString(" ")

    /**
     * The id of the destination the top activity's navigation shows: that of its innermost navigation host on
     * screen; null without one.
     */
    fun destination(): Int? {
        fun innermost(fragments: List<Fragment>): NavHostFragment? {
            for (fragment in fragments.reversed()) {
                if (!fragment.isVisible) continue
                innermost(fragment.childFragmentManager.fragments)?.let { return it }
                if (fragment is NavHostFragment) return fragment
            }
            return null
        }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return null
        return innermost(fragments)?.navController?.currentDestination?.id
    }

    // ---- time ----

    /**
     * The app's clock catches up with the wall clock, running on the main looper what fell due meanwhile; then the
     * activities the app started are launched, and the windows drawn.
     */
    fun sync() {
        val now = System.nanoTime()
        val elapsed = Duration.ofNanos(now - lastSync)
        lastSync = now
        try {
            shadowOf(Looper.getMainLooper()).idleFor(elapsed)
            followActivities()
            followServices()
            followDownloads()
            render()
        } catch (e: Throwable) {
            if (out == null) throw e
            out.println("The app failed:")
            e.printStackTrace(out)
        }
        val shown = ShadowToast.shownToastCount()
        if (shown > toastCount) {
            val all = shadowOf(app).shownToasts
            for (toast in all.subList(minOf(toastCount, all.size), all.size)) {
                val text = ReflectionHelpers.getField<Any?>(shadowOf(toast), "text").toString()
                shownToasts.add(text)
                say("[toast: $text]")
            }
            toastCount = shown
        }
    }

    /**
     * Draws the windows on screen, as a phone does for each frame; Robolectric draws nothing by itself, and
     * views that move on as they are drawn (MotionLayout's transitions) would stand still.
     */
    private fun render() {
        for (root in windows()) {
            if (root.width == 0 || root.height == 0) continue
            val frame = Picture()
            root.draw(frame.beginRecording(root.width, root.height))
            frame.endRecording()
        }
    }

    /** Real time passes: the network answers and the main looper runs, the app's clock following. */
    fun pass(duration: Duration) {
        val end = System.nanoTime() + duration.toNanos()
        while (System.nanoTime() < end && stack.isNotEmpty()) {
            Thread.sleep(20)
            sync()
        }
    }

    /** Lets time pass until the target (as [find] takes it) is shown; returns its view. */
    fun waitFor(target: String, timeout: Duration = WAIT): View {
        var found: View? = null
        waitUntil("\"$target\" shown", timeout) { find(target)?.also { found = it } != null }
        return found!!
    }

    /** Lets time pass until the condition holds; a [PhoneError] after the timeout. */
    fun waitUntil(what: String, timeout: Duration = WAIT, condition: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        sync()
        while (!condition()) {
            if (System.nanoTime() > end || stack.isEmpty()) throw error("No $what after ${timeout.toMillis() / 1000.0} s")
            Thread.sleep(20)
            sync()
        }
    }

    // ---- screen ----

    /** The windows on screen, bottom first: the top activity's and those above it (dialogs, popups). */
    fun windows(): List<View> {
        val top = stack.lastOrNull()?.activity ?: return emptyList()
        val activityWindows = stack.mapNotNull { it.activity.window?.peekDecorView() }
        return WindowManagerGlobal.getInstance().windowViews.filter { root ->
            root.isAttachedToWindow && root.visibility == View.VISIBLE &&
                if (root in activityWindows) root === top.window.peekDecorView() else activityOf(root).let { it == null || it === top }
        }.sortedBy { it !== top.window.peekDecorView() } // the activity's window lies under its dialogs, even those shown first
    }

    private fun activityOf(view: View): Activity? {
        var context = view.context
        while (context is android.content.ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /**
     * What the screen shows, a line a view (with an id, a text or a description), indented by depth: the top
     * activity's name, then each window's views.
     */
    fun screen(): String = buildString {
        val top = stack.lastOrNull()?.activity ?: return@buildString
        append("== ").append(top.javaClass.simpleName).append('\n')
        for (root in windows()) {
            if (root !== top.window.decorView) {
                append("-- window: ").append((root.layoutParams as? WindowManager.LayoutParams)?.title ?: root.javaClass.simpleName).append('\n')
            }
            printTree(root, 1)
        }
        for (notification in notifications) {
            append("-- notification ").append(texts(notification).joinToString(" ") { "\"$it\"" })
            append(if (notification.contentIntent != null) " *\n" else "\n")
            for (action in notification.actions.orEmpty()) append("  action \"").append(action.title).append("\" *\n")
        }
    }

    private fun texts(notification: Notification): List<String> =
        listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).mapNotNull { notification.extras.getCharSequence(it)?.toString() }

    private fun StringBuilder.printTree(view: View, depth: Int) {
        if (!view.isShown) return
        val line = describe(view)
        val childDepth = if (line != null) depth + 1 else depth
        if (line != null) append("  ".repeat(depth)).append(line).append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTree(view.getChildAt(i), childDepth)
        }
    }

    /** One line for a view with an id, a text or a description; null for the others. */
    fun describe(view: View): String? {
        val id = idName(view)
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val hint = hint(view)?.takeIf { it.isNotBlank() && text == null }
        val description = view.contentDescription?.toString()?.takeIf { it.isNotBlank() }
        if (id == null && text == null && hint == null && description == null) return null
        return buildString {
            if (id != null) append("#").append(id).append(' ')
            append(view.javaClass.simpleName)
            if (text != null) append(" \"").append(text.replace("\n", "\\n")).append('"')
            if (hint != null) append(" (").append(hint).append(')')
            if (description != null && description != text) append(" [").append(description).append(']')
            if (view is Checkable) append(if (view.isChecked) " (on)" else " (off)")
            if (!view.isEnabled) append(" (disabled)")
            if (view.isClickable) append(" *")
        }
    }

    /** The view's id as named in the resources, e.g. "firstLaunchStart"; null for none. */
    fun idName(view: View): String? {
        // Ids made at run time (View.generateViewId) are no resources.
        if (view.id == View.NO_ID || view.id ushr 24 == 0) return null
        return try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /**
     * The shown view named by the target: its id, else its text, hint or description (whole, then in part),
     * looked for in the top window first.
     */
    fun find(target: String): View? {
        val roots = windows().reversed()
        val tests = listOf<(View) -> Boolean>(
            { idName(it) == target },
            { texts(it).any { text -> text.equals(target, ignoreCase = true) } },
            { texts(it).any { text -> text.contains(target, ignoreCase = true) } },
        )
        for (test in tests) {
            for (root in roots) {
                val found = search(root, test)
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * The view named by the target (as [find] takes it), scrolled to if need be: the lists on screen are scrolled
     * down, then up, till it shows; null if none shows it.
     */
    private fun reach(target: String): View? {
        find(target)?.let { return it }
        for (list in all { it is RecyclerView }.reversed()) {
            for (direction in listOf(1, -1)) {
                while (list.canScrollVertically(direction)) {
                    list.scrollBy(0, direction * list.height * 3 / 4)
                    find(target)?.let { say("Scrolled to ${describe(it)}"); return it }
                }
            }
        }
        return null
    }

    /** Whether a view named by the target (as [find] takes it) is shown. */
    fun shows(target: String): Boolean = find(target) != null

    /** The texts, hints and descriptions of the views shown, window by window, bottom first. */
    fun texts(): List<String> = windows().flatMap { root -> all(root).flatMap { texts(it) } }

    /** The views shown in the windows (or under the given view) that pass the test, in tree order. */
    fun all(root: View? = null, test: (View) -> Boolean = { true }): List<View> {
        val found = ArrayList<View>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (test(view)) found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        if (root != null) collect(root) else windows().forEach { collect(it) }
        return found
    }

    private fun texts(view: View): List<String> = listOfNotNull(
        (view as? TextView)?.text?.toString(),
        hint(view),
        view.contentDescription?.toString(),
    ).filter { it.isNotBlank() }

    /**
     * The hint a text view shows while empty; a field's as the phone tells it (accessibility), its own or its
     * layout's (a TextInputEditText's getHint gives only its layout's).
     */
    private fun hint(view: View): String? = when (view) {
        is EditText -> view.createAccessibilityNodeInfo().hintText
        is TextView -> view.hint
        else -> null
    }?.toString()

    private fun search(view: View, test: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (test(view)) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val found = search(view.getChildAt(i), test)
                if (found != null) return found
            }
        }
        return null
    }

    // ---- input ----

    /**
     * Taps the view named by the target (as [reach] finds it); else, in the notifications, the action or the
     * notification (its title or text) so named, whose intent is sent.
     */
    fun tap(target: String) {
        reach(target)?.let { return tap(it) }
        val choices = notifications.flatMap { notification ->
            listOfNotNull(notification.contentIntent?.let { texts(notification) to it }) +
                notification.actions.orEmpty().map { listOf(it.title.toString()) to it.actionIntent }
        }
        val tests = listOf<(String) -> Boolean>({ it.equals(target, ignoreCase = true) }, { it.contains(target, ignoreCase = true) })
        val (texts, intent) = tests.firstNotNullOfOrNull { test -> choices.firstOrNull { (texts, _) -> texts.any(test) } }
            ?: throw error("Nothing shown matches \"$target\"")
        intent.send()
        say("Tapped the notification ${texts.joinToString(" ") { "\"$it\"" }}")
    }

    /**
     * Taps the view: the click goes to the view that listens for it, the view itself, else one inside it (a
     * button wrapped in a layout), else its nearest parent that listens or is a row of a list view (a popup menu's,
     * clicked through its list), else its nearest clickable parent.
     */
    fun tap(view: View) {
        val parents = generateSequence(view) { it.parent as? View }
        val clickable = view.takeIf { it.hasOnClickListeners() }
            ?: (view as? ViewGroup)?.let { search(it) { child -> child.hasOnClickListeners() } }
            ?: parents.firstOrNull { it.hasOnClickListeners() || it.parent is AbsListView }
            ?: parents.firstOrNull { it.isClickable }
            ?: view
        val name = describe(clickable) ?: clickable.javaClass.simpleName
        // A phone's touch does nothing on a disabled view.
        if (!clickable.isEnabled) throw error("$name is disabled")
        // A finger holds the view pressed while its click runs (a switch's listener may check it).
        clickable.isPressed = true
        val list = clickable.parent as? AbsListView
        if (list != null && !clickable.hasOnClickListeners()) {
            val position = list.getPositionForView(clickable)
            list.performItemClick(clickable, position, list.getItemIdAtPosition(position))
        } else {
            clickable.performClick()
        }
        clickable.isPressed = false
        say("Tapped $name")
    }

    /** Long-presses the view named by the target (as [reach] finds it). */
    fun hold(target: String) {
        hold(reach(target) ?: throw error("Nothing shown matches \"$target\""))
    }

    /** Long-presses the view: the view itself, else its nearest parent, that takes a long press. */
    fun hold(view: View) {
        val held = generateSequence(view) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: view
        val name = describe(held) ?: held.javaClass.simpleName
        if (!held.isEnabled) throw error("$name is disabled")
        held.performLongClick()
        say("Held $name")
    }

    /**
     * Types the text into the field named by the target (its id or hint, as [reach] finds it), in place of its
     * text.
     */
    fun type(field: String, text: String) {
        val view = reach(field) ?: throw error("Nothing shown matches \"$field\"")
        val edit = view as? EditText ?: (view as? ViewGroup)?.let { search(it) { child -> child is EditText } } as? EditText
            ?: throw error("${describe(view)} is not a text field")
        edit.requestFocus()
        edit.setText(text)
        edit.setSelection(edit.text.length)
        say("Typed into ${describe(edit)}")
    }

    /** The back key, on the top window: a dialog's, or the activity's. */
    fun back() {
        val root = windows().lastOrNull() ?: return
        val now = SystemClock.uptimeMillis()
        root.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        root.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        say("Back")
    }

    // ---- screenshot ----

    /** Draws the windows on screen, bottom first, into a PNG file. */
    fun screenshot(file: File) {
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (root in windows()) {
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val gravity = params?.gravity ?: Gravity.NO_GRAVITY
            val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> (metrics.widthPixels - root.width) / 2
                Gravity.RIGHT -> metrics.widthPixels - root.width
                else -> params?.x ?: 0
            }
            val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> (metrics.heightPixels - root.height) / 2
                Gravity.BOTTOM -> metrics.heightPixels - root.height
                else -> params?.y ?: 0
            }
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        say("Saved ${file.absolutePath}")
    }

    // ---- telling ----

    private fun say(line: String) {
        out?.println(line)
    }

    /** The error of a thing not done; in tests it shows the screen too. */
    private fun error(message: String): PhoneError =
        PhoneError(if (out != null) message else "$message\n${screen()}")

    companion object {
        /** How long the waits wait by default. */
        val WAIT: Duration = Duration.ofSeconds(30)

        /** The intent of the app's icon in the launcher. */
        private const val MEDIA_SESSION = "androidx.media3.session.MediaSessionService"

        fun launcherIntent(app: Application): Intent =
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

        /** The intent another app (a browser) sends to view the URI, e.g. a magnet link. */
        fun viewIntent(uri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .addCategory(Intent.CATEGORY_DEFAULT).addCategory(Intent.CATEGORY_BROWSABLE)

        /** The intent another app sends to share the text, e.g. a link. */
        fun sendIntent(text: String): Intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .addCategory(Intent.CATEGORY_DEFAULT).putExtra(Intent.EXTRA_TEXT, text)
    }
}
