// The app's host: Robolectric stands for the phone. Not app code, and not a test (Surefire skips it by its
// name): tools/host/run.sh runs it through JUnitCore, with the person at the terminal driving the app.
package host

import android.app.Application
import android.content.Intent
import android.webkit.MimeTypeMap

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import fr.evlevel.android.fbxosapi.FbxSharedConfiguration

import stubs.box.Options
import stubs.box.StandInBox

import testsupport.TestApp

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
 * this delay; negative: never), host.adminPassword (the in-process box's admin password), host.view (a URI
 * the app is asked to view), host.send (a text shared to the app), host.photos (a folder whose photos and videos
 * fill the phone's media store), host.viewer (the MIME type that another app of the phone views), host.sibling
 * (true: a sibling app of the same maker holds the box), host.out (the folder of screenshots), host.log (true: the
 * app's log on the standard error).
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
                options.presetTokens.add(TestApp.TOKEN)
                options.autoGrantMillis = ((System.getProperty("host.autoGrantSeconds") ?: "2").toDouble() * 1000).toLong()
                options.adminPassword = System.getProperty("host.adminPassword")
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
        TestApp.trustBox(RuntimeEnvironment.getApplication())
        if (System.getProperty("host.paired") == "true") TestApp.pairBox(RuntimeEnvironment.getApplication())
        Terminal(RuntimeEnvironment.getApplication()).run()
    }
}

/** The host's part: commands come from the terminal, and the phone does them. */
private class Terminal(private val app: Application) {
    private val commands = LinkedBlockingQueue<String>()
    private val out = System.out
    private val phone = Phone(app, out)
    private val storage = PhoneStorage.install()
    private val shots = File(System.getProperty("host.out").orEmpty().ifBlank { "." })
    private var shotCount = 0

    fun run() {
        phone.joinWifi()
        System.getProperty("host.photos").orEmpty().ifBlank { null }?.let { folder ->
            File(folder).walk().filter { it.isFile }.sorted().forEach { file -> photo(file, file.parentFile.name, false) }
        }
        System.getProperty("host.viewer").orEmpty().ifBlank { null }?.let { phone.installViewer(it) }
        if (System.getProperty("host.sibling") == "true") SiblingApp(app).install("Sibling's box")
        try {
            phone.start(startIntent())
        } catch (e: PhoneError) {
            out.println(e.message)
            return
        }
        startReader()
        phone.pass(Duration.ofSeconds(1))
        show()
        out.println(HELP)
        prompt()
        while (phone.activity != null) {
            val line = commands.poll(50, TimeUnit.MILLISECONDS)
            phone.sync()
            if (line == null) continue
            val words = line.trim().split(Regex("\\s+"), limit = 2)
            val argument = words.getOrElse(1) { "" }.trim()
            try {
                when (words[0].lowercase()) {
                    "" -> Unit
                    "show", "s" -> show()
                    "tap", "t" -> phone.tap(unquote(argument))
                    "type" -> type(argument)
                    "hold", "h" -> phone.hold(unquote(argument))
                    "pick" -> phone.pick(*words(argument).map { storage.document(File(it).absoluteFile) }.toTypedArray())
                    "photo" -> words(argument).let { photo(File(it[0]).absoluteFile, it.getOrNull(1), true) }
                    "boxes" -> boxes()
                    "back", "b" -> phone.back()
                    "wait", "w" -> argument.ifBlank { "1" }.toDoubleOrNull()
                        ?.let { phone.pass(Duration.ofMillis((it * 1000).toLong())) } ?: out.println("Usage: wait [SECONDS]")
                    "screenshot", "shot" -> screenshot(argument)
                    "quit", "q", "exit" -> return
                    "help", "?" -> out.println(HELP)
                    else -> out.println("Unknown command: ${words[0]} (help lists them)")
                }
            } catch (e: PhoneError) {
                out.println(e.message)
            } catch (e: Throwable) {
                out.println("The app failed:")
                e.printStackTrace(out)
            }
            phone.sync()
            prompt()
        }
        out.println("The app has no activity left.")
    }

    private fun prompt() {
        out.print("> ")
        out.flush()
    }

    /** The launcher's intent, or the VIEW / SEND intent given to the host. */
    private fun startIntent(): Intent {
        val view = System.getProperty("host.view").orEmpty()
        val send = System.getProperty("host.send").orEmpty()
        return when {
            view.isNotBlank() -> Phone.viewIntent(view)
            send.isNotBlank() -> Phone.sendIntent(send)
            else -> Phone.launcherIntent(app)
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

    private fun show() {
        out.print(phone.screen())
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
        phone.type(target, unquote(text))
    }

    /** The words of the argument; a quoted one may hold spaces. */
    private fun words(argument: String): List<String> =
        Regex("\"([^\"]*)\"|\\S+").findAll(argument).map { it.groups[1]?.value ?: it.value }.toList()

    /**
     * The file as a photo (or video, by its type) of the phone's folder of that name (by default its own folder's);
     * taken while the app runs, the phone tells of the new media.
     */
    private fun photo(file: File, folder: String?, taken: Boolean) {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()).orEmpty()
        if (!type.startsWith("image/") && !type.startsWith("video/")) return out.println("${file.path} is no photo or video")
        val media = storage.add(folder ?: file.absoluteFile.parentFile.name, file, type.startsWith("video/"))
        out.println("[the phone's ${media.bucket} folder holds ${file.name}]")
        if (taken) phone.contentChanged(media.uri)
    }

    /** Asks the app for its boxes as a sibling app of the same maker does, and prints its answers. */
    private fun boxes() {
        val answers = SiblingApp(app).askBoxes()
        if (answers.isEmpty()) out.println("No answer")
        for (answer in answers) {
            out.println("Answer of ${answer.getStringExtra(SiblingApp.SENDER)}:")
            for (box in answer.getParcelableArrayListExtra(SiblingApp.RESULT, FbxSharedConfiguration::class.java).orEmpty()) {
                out.println("  \"${box.name}\" uid ${box.uid} at ${box.apiDomain}:${box.port} (${box.boxModel}), token hash ${box.tokenHash}")
            }
        }
    }

    private fun unquote(text: String): String =
        if (text.length >= 2 && text.startsWith("\"") && text.endsWith("\"")) text.substring(1, text.length - 1) else text

    /** Saves the screen as a PNG file in the screenshot folder. */
    private fun screenshot(name: String) {
        val file = File(name.ifBlank { "screen-${++shotCount}.png" }.let { if (it.endsWith(".png")) it else "$it.png" })
        phone.screenshot(if (file.isAbsolute) file else File(shots, file.path))
    }
}

private val HELP = """
    Commands:
      show                  what the screen shows: views with their #id, class, "text", (hint), [description];
                            * marks what can be tapped; then the app's notifications and their actions
      tap TARGET            taps the view whose id or text is TARGET (or whose text holds it), else the
                            notification or notification action so named
      type FIELD TEXT       types TEXT into the field named by its id or hint (quote FIELD if it has spaces)
      hold TARGET           long-presses the view (tap, type and hold scroll the lists on screen to reach it)
      pick FILE [FILE...]   picks files of this machine in the document picker the app opened
      photo FILE [FOLDER]   takes the photo or video FILE into the phone's FOLDER (default: the file's folder's name)
      boxes                 asks the app for its boxes as a sibling app of the same maker does
      back                  the back key
      wait [SECONDS]        lets time pass (default 1 s): the network answers, the screen moves on
      screenshot [FILE]     saves the screen as a PNG
      quit
""".trimIndent()
