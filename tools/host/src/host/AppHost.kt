// The app's host: Robolectric stands for the phone. Not app code, and not a test (Surefire skips it by its
// name): tools/host/run.sh runs it through JUnitCore, with the person at the terminal driving the app.
package host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import stubs.box.Options
import stubs.box.StandInBox

/**
 * Runs the app as a phone would: Robolectric creates the application (FbxApplication, from the manifest) and
 * launches its launcher activity, or the activity that takes a given VIEW or SEND intent; the activities the app
 * starts are launched in turn, and its own services are bound for real. The stand-in box runs in this process
 * (or an external box is given), and the library's fixed box hosts (fbxosapi.box) point at it. The app's clock
 * follows the wall clock: the main looper is idled all along, as time passes. TLS is the JVM's on both sides: the
 * box starts before Robolectric would install Conscrypt, which the JVM's TLS of the box can't run under.
 *
 * Settings (system properties, set by run.sh): host.box (host:port of an external box), host.data (the
 * in-process box's storage folder), host.autoGrantSeconds (the in-process box grants pairing requests after
 * this delay; negative: never), host.view (a URI the app is asked to view), host.send (a text shared to the
 * app), host.out (the folder of screenshots), host.log (true: the app's log on the standard error).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w393dp-h851dp-port-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppHost {

    companion object {
        private var box: StandInBox? = null

        /** Starts the box before Robolectric creates the application, which reads fbxosapi.box. */
        @BeforeClass
        @JvmStatic
        fun startBox() {
            val external = System.getProperty("host.box").orEmpty()
            val address = external.ifBlank {
                val options = Options()
                options.autoGrantMillis = ((System.getProperty("host.autoGrantSeconds") ?: "2").toDouble() * 1000).toLong()
                val data = System.getProperty("host.data").orEmpty().ifBlank { null }?.let { Paths.get(it) }
                val started = StandInBox.start(0, data, options)
                box = started
                "127.0.0.1:${started.port()}"
            }
            System.setProperty("fbxosapi.box", address)
            println(if (external.isBlank()) "Stand-in box on $address" else "Box at $address")
        }

        @AfterClass
        @JvmStatic
        fun stopBox() {
            box?.stop()
        }
    }

    @Test
    fun drive() {
        if (System.getProperty("host.log") == "true") ShadowLog.stream = System.err
        Phone(RuntimeEnvironment.getApplication()).run()
    }
}

/** An activity the host launched, with the intent it was launched with and, if for a result, its caller. */
private class Launched(val controller: ActivityController<out Activity>, val intent: Intent, val caller: Activity?) {
    val activity: Activity get() = controller.get()
}

/** The phone's part: activities, windows, time, input; commands come from the terminal. */
private class Phone(private val app: Application) {
    private val stack = ArrayList<Launched>()
    private val commands = LinkedBlockingQueue<String>()
    private val out = System.out
    private val shots = File(System.getProperty("host.out").orEmpty().ifBlank { "." })
    private var lastSync = System.nanoTime()
    private var toasts = 0
    private var shotCount = 0

    fun run() {
        grantPermissions()
        val intent = startIntent()
        if (!launch(intent, null, false)) {
            out.println("No activity of the app takes $intent")
            return
        }
        startReader()
        pass(Duration.ofSeconds(1))
        show()
        out.println(HELP)
        prompt()
        while (stack.isNotEmpty()) {
            val line = commands.poll(50, TimeUnit.MILLISECONDS)
            sync()
            if (line == null) continue
            val words = line.trim().split(Regex("\\s+"), limit = 2)
            val argument = words.getOrElse(1) { "" }.trim()
            try {
                when (words[0].lowercase()) {
                    "" -> Unit
                    "show", "s" -> show()
                    "tap", "t" -> tap(unquote(argument))
                    "type" -> type(argument)
                    "back", "b" -> back()
                    "wait", "w" -> argument.ifBlank { "1" }.toDoubleOrNull()
                        ?.let { pass(Duration.ofMillis((it * 1000).toLong())) } ?: out.println("Usage: wait [SECONDS]")
                    "screenshot", "shot" -> screenshot(argument)
                    "quit", "q", "exit" -> return
                    "help", "?" -> out.println(HELP)
                    else -> out.println("Unknown command: ${words[0]} (help lists them)")
                }
            } catch (e: Throwable) {
                out.println("The app failed:")
                e.printStackTrace(out)
            }
            sync()
            prompt()
        }
        out.println("The app has no activity left.")
    }

    private fun prompt() {
        out.print("> ")
        out.flush()
    }

    // ---- start ----

    /** The person grants every permission the app asks for in its manifest, as on first start. */
    private fun grantPermissions() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        val permissions = info.requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*permissions)
    }

    /** The launcher's intent, or the VIEW / SEND intent given to the host. */
    private fun startIntent(): Intent {
        val view = System.getProperty("host.view").orEmpty()
        val send = System.getProperty("host.send").orEmpty()
        return when {
            view.isNotBlank() -> Intent(Intent.ACTION_VIEW, Uri.parse(view))
                .addCategory(Intent.CATEGORY_DEFAULT).addCategory(Intent.CATEGORY_BROWSABLE)
            send.isNotBlank() -> Intent(Intent.ACTION_SEND).setType("text/plain")
                .addCategory(Intent.CATEGORY_DEFAULT).putExtra(Intent.EXTRA_TEXT, send)
            else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        }
    }

    private fun startReader() {
        val reader = Thread({
            val input = BufferedReader(InputStreamReader(System.`in`))
            while (true) {
                val line = input.readLine() ?: break
                commands.put(line)
            }
            commands.put("quit")
        }, "host terminal")
        reader.isDaemon = true
        reader.start()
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
        stack.add(Launched(controller, intent, if (forResult) caller else null))
        out.println("[${activityClass.simpleName} started]")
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
                out.println("[the app asks another app: ${describe(intent)}]")
            }
        }
        // An activity that finished under the one it started (as a trampoline does) goes at once.
        for (below in stack.dropLast(1).filter { it.activity.isFinishing }) {
            below.controller.destroy()
            stack.remove(below)
            out.println("[${below.activity.javaClass.simpleName} finished]")
        }
        while (stack.isNotEmpty() && stack.last().activity.isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            val doneShadow = shadowOf(done.activity)
            done.controller.pause().stop().destroy()
            out.println("[${done.activity.javaClass.simpleName} finished]")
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

    private fun describe(intent: Intent): String = listOfNotNull(
        intent.action,
        intent.dataString,
        intent.type,
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { "text: $it" },
        intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { "(${describe(it)})" },
    ).joinToString(" ")

    // ---- time ----

    /** The app's clock catches up with the wall clock, running on the main looper what fell due meanwhile. */
    private fun sync() {
        val now = System.nanoTime()
        val elapsed = Duration.ofNanos(now - lastSync)
        lastSync = now
        try {
            shadowOf(Looper.getMainLooper()).idleFor(elapsed)
            followActivities()
            render()
        } catch (e: Throwable) {
            out.println("The app failed:")
            e.printStackTrace(out)
        }
        val shown = ShadowToast.shownToastCount()
        if (shown > toasts) {
            toasts = shown
            out.println("[toast: ${ShadowToast.getTextOfLatestToast()}]")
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
    private fun pass(duration: Duration) {
        val end = System.nanoTime() + duration.toNanos()
        while (System.nanoTime() < end && stack.isNotEmpty()) {
            Thread.sleep(20)
            sync()
        }
    }

    // ---- screen ----

    /** The windows on screen, bottom first: the top activity's and those above it (dialogs, popups). */
    private fun windows(): List<View> {
        val top = stack.lastOrNull()?.activity ?: return emptyList()
        val activityWindows = stack.mapNotNull { it.activity.window?.peekDecorView() }
        return WindowManagerGlobal.getInstance().windowViews.filter { root ->
            root.isAttachedToWindow && root.visibility == View.VISIBLE &&
                if (root in activityWindows) root === top.window.peekDecorView() else activityOf(root).let { it == null || it === top }
        }
    }

    private fun activityOf(view: View): Activity? {
        var context = view.context
        while (context is android.content.ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    private fun show() {
        val top = stack.lastOrNull()?.activity ?: return
        out.println("== ${top.javaClass.simpleName}")
        for (root in windows()) {
            if (root !== top.window.decorView) {
                out.println("-- window: ${(root.layoutParams as? WindowManager.LayoutParams)?.title ?: root.javaClass.simpleName}")
            }
            printTree(root, 1)
        }
    }

    private fun printTree(view: View, depth: Int) {
        if (!view.isShown) return
        val line = describe(view)
        val childDepth = if (line != null) depth + 1 else depth
        if (line != null) out.println("  ".repeat(depth) + line)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTree(view.getChildAt(i), childDepth)
        }
    }

    /** One line for a view with an id, a text or a description; null for the others. */
    private fun describe(view: View): String? {
        val id = idName(view)
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val hint = (view as? TextView)?.hint?.toString()?.takeIf { it.isNotBlank() && text == null }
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

    private fun idName(view: View): String? {
        // Ids made at run time (View.generateViewId) are no resources.
        if (view.id == View.NO_ID || view.id ushr 24 == 0) return null
        return try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    // ---- input ----

    /**
     * The shown view named by the target: its id, else its text, hint or description (whole, then in part),
     * looked for in the top window first.
     */
    private fun find(target: String): View? {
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

    private fun texts(view: View): List<String> = listOfNotNull(
        (view as? TextView)?.text?.toString(),
        (view as? TextView)?.hint?.toString(),
        view.contentDescription?.toString(),
    ).filter { it.isNotBlank() }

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

    /**
     * Taps the view: the click goes to the view that listens for it, the view itself, else one inside it (a
     * button wrapped in a layout), else its nearest parent that listens (a list row), else its nearest
     * clickable parent.
     */
    private fun tap(target: String) {
        val view = find(target) ?: return out.println("Nothing shown matches \"$target\"")
        val parents = generateSequence(view) { it.parent as? View }
        val clickable = view.takeIf { it.hasOnClickListeners() }
            ?: (view as? ViewGroup)?.let { search(it) { child -> child.hasOnClickListeners() } }
            ?: parents.firstOrNull { it.hasOnClickListeners() }
            ?: parents.firstOrNull { it.isClickable }
            ?: view
        val name = describe(clickable) ?: clickable.javaClass.simpleName
        // A phone's touch does nothing on a disabled view.
        if (!clickable.isEnabled) return out.println("$name is disabled")
        clickable.performClick()
        out.println("Tapped $name")
    }

    /** Types into the field named by the first word (quoted if it holds spaces) the rest of the line. */
    private fun type(argument: String) {
        val (target, text) = if (argument.startsWith("\"")) {
            val end = argument.indexOf('"', 1)
            if (end < 0) return out.println("Usage: type FIELD TEXT")
            argument.substring(1, end) to argument.substring(end + 1).trim()
        } else {
            val words = argument.split(Regex("\\s+"), limit = 2)
            words[0] to words.getOrElse(1) { "" }
        }
        if (target.isBlank()) return out.println("Usage: type FIELD TEXT")
        val view = find(target) ?: return out.println("Nothing shown matches \"$target\"")
        val field = view as? EditText ?: (view as? ViewGroup)?.let { search(it) { child -> child is EditText } } as? EditText
            ?: return out.println("${describe(view)} is not a text field")
        field.requestFocus()
        field.setText(unquote(text))
        field.setSelection(field.text.length)
        out.println("Typed into ${describe(field)}")
    }

    /** The back key, on the top window: a dialog's, or the activity's. */
    private fun back() {
        val root = windows().lastOrNull() ?: return
        val now = SystemClock.uptimeMillis()
        root.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        root.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        out.println("Back")
    }

    private fun unquote(text: String): String =
        if (text.length >= 2 && text.startsWith("\"") && text.endsWith("\"")) text.substring(1, text.length - 1) else text

    // ---- screenshot ----

    /** Draws the windows on screen, bottom first, into a PNG file. */
    private fun screenshot(name: String) {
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
        shots.mkdirs()
        val file = File(shots, name.ifBlank { "screen-${++shotCount}.png" }.let { if (it.endsWith(".png")) it else "$it.png" })
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("Saved ${file.absolutePath}")
    }
}

private val HELP = """
    Commands:
      show                  what the screen shows: views with their #id, class, "text", (hint), [description];
                            * marks what can be tapped
      tap TARGET            taps the view whose id or text is TARGET (or whose text holds it)
      type FIELD TEXT       types TEXT into the field named by its id or hint (quote FIELD if it has spaces)
      back                  the back key
      wait [SECONDS]        lets time pass (default 1 s): the network answers, the screen moves on
      screenshot [FILE]     saves the screen as a PNG
      quit
""".trimIndent()
