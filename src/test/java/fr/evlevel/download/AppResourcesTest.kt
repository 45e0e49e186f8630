/*
 * Checks, under Robolectric with the app started by the TestApp rule, that the app's resources and
 * manifest entries load and fit together. Each of the app's own layouts is inflated and passed to
 * the static bind of its binding class. Each navigation graph is inflated and walked. The action
 * ids named in the Directions sources are looked up in the inflated graphs, and each manifest
 * component is loaded and checked against its base class. Each test gathers its faults as text
 * instead of stopping at the first one, then asserts that the joined text is empty, so one run
 * reports every broken resource.
 */
package fr.evlevel.download

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavAction
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.collection.SparseArrayCompat

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser

import testsupport.TestApp

/** The app's resources and manifest hold together: what the code and the system look up is there and loads. */
@RunWith(RobolectricTestRunner::class)
class AppResourcesTest {
    @get:Rule
    val app = TestApp()

    /**
     * Packages searched in this order for a layout's binding class; a layout with no binding class
     * in any of them is only inflated.
     */
    private val bindingPackages = listOf(
        "fr.evlevel.presentation.databinding", "fr.evlevel.lib.ui.components.databinding", "fr.evlevel.lib.ui.base.databinding")

    @Test
    fun `every layout inflates under the main activity's theme and binds through its binding class`() {
        // Inflating through the started activity gives layouts its theme, so theme attributes
        // resolve as they do in the app.
        val activity = app.start().activity!!
        // The app's own layouts; R.layout also holds those of the libraries.
        val own = listOf("src/main/res/layout", "../src/main/res/layout").map(::File).first { it.isDirectory }.list()!!.map { it.removeSuffix(".xml") }
        // Only R.layout fields named after a file in the app's own layout folder are checked; a
        // success gives null, which mapNotNull drops, and a failure gives one fault line.
        val faults = R.layout::class.java.fields.filter { it.name in own }.mapNotNull { field ->
            val id = field.getInt(null)
            // runCatching lets the loop go past a broken layout; reflection wraps what bind throws
            // in an InvocationTargetException, so the message reports its cause when there is one.
            runCatching {
                val parent = FrameLayout(activity)
                // A layout whose root tag is merge can only be inflated with attachToRoot true, so
                // the parser is moved to the first start tag to read the root's name before
                // inflating.
                val merge = activity.resources.getLayout(id).use { parser ->
                    while (parser.next() != XmlPullParser.START_TAG) Unit
                    parser.name == "merge"
                }
                // For a merge layout this returns the parent FrameLayout holding the merged
                // children, which is the view such a layout's bind takes.
                val root = activity.layoutInflater.inflate(id, parent, merge)
                // Follows the view binding naming, e.g. fragment_box_list gives
                // FragmentBoxListBinding.
                val binding = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
                // The first package that holds a class of that name wins; bind is static, hence
                // the null receiver, and it throws when a view it expects by id is missing.
                bindingPackages.firstNotNullOfOrNull { runCatching { Class.forName("$it.$binding") }.getOrNull() }
                    ?.getMethod("bind", View::class.java)?.invoke(null, root)
            }.exceptionOrNull()?.let { "${field.name}: ${(it.cause ?: it)}" }
        }
        // Comparing with the empty string makes a failure print every fault, one per line.
        assertEquals("", faults.joinToString("\n"))
    }

    @Test
    fun `every navigation graph inflates, its destinations load and its actions lead somewhere`() {
        val activity = app.start().activity as FragmentActivity
        // The host's controller supplies a navigation inflater tied to the app's navigators, so
        // each graph is inflated as the app would inflate it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val faults = ArrayList<String>()
        // Recursive walk: a graph is checked and then descended into, other destinations have
        // their class checked by kind, and every node's own actions are checked.
        fun check(graphName: String, node: NavDestination) {
            val name = "$graphName/${node.displayName}"
            // A destination class that cannot be loaded makes Class.forName throw out of check, so
            // the runCatching in the loop below records it and the rest of that graph goes
            // unchecked.
            when (node) {
                is NavGraph -> {
                    // The start id must name a child of this very graph; a missing id, or a node
                    // whose parent is another graph, is a fault.
                    if (node.findNode(node.startDestinationId)?.parent !== node) faults += "$name: no start destination"
                    node.forEach { check(graphName, it) }
                }
                is DialogFragmentNavigator.Destination -> if (!DialogFragment::class.java.isAssignableFrom(Class.forName(node.className))) faults += "$name: not a dialog"
                is FragmentNavigator.Destination -> if (!Fragment::class.java.isAssignableFrom(Class.forName(node.className))) faults += "$name: not a fragment"
                is ActivityNavigator.Destination -> if (activity.packageManager.resolveActivity(node.intent!!, 0) == null) faults += "$name: no activity"
            }
            // The actions are read from NavDestination's private field; if the library renames it,
            // getDeclaredField throws and every graph is reported.
            @Suppress("UNCHECKED_CAST")
            val actions = NavDestination::class.java.getDeclaredField("actions").apply { isAccessible = true }.get(node) as SparseArrayCompat<NavAction>
            for (i in 0 until actions.size()) {
                // An action whose destination id is 0 has no target, as with an action that only
                // pops the back stack, so it is not looked up.
                val target = actions.valueAt(i).destinationId
                // As the navigation controller looks the target up: in the graph of the node and the graphs around it.
                if (target != 0 && ((node as? NavGraph) ?: node.parent)?.findNode(target) == null) {
                    // keyAt(i) is the action's own id, turned back into its resource name for the
                    // message.
                    faults += "$name: action ${activity.resources.getResourceEntryName(actions.keyAt(i))} leads to no destination"
                }
            }
        }
        // Every graph in R.navigation is inflated, those of the libraries included; a failure is
        // recorded for that graph and the loop goes on.
        for (field in R.navigation::class.java.fields) {
            runCatching { check(field.name, host.navController.navInflater.inflate(field.getInt(null))) }
                .onFailure { faults += "${field.name}: $it" }
        }
        assertEquals("", faults.joinToString("\n"))
    }

    @Test
    fun `every action a Directions class names is found from the destinations of its fragment`() {
        val activity = app.start().activity as FragmentActivity
        val inflater = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navInflater
        // Flattens a graph into itself and all its nested nodes, depth first.
        fun all(node: NavDestination): List<NavDestination> = listOf(node) + ((node as? NavGraph)?.flatMap(::all) ?: emptyList())
        // The nodes of every graph in one list, so an action can be found whichever graph holds
        // it.
        val nodes = R.navigation::class.java.fields.flatMap { all(inflater.inflate(it.getInt(null))) }
        val sources = listOf("src/main/java", "../src/main/java").map(::File).first { it.isDirectory }
        val faults = sources.walk().filter { it.name.endsWith(".kt") && "Directions" in it.name }.flatMap { file ->
            val text = file.readText()
            // XFragmentDirections and its XFragmentDirections${'$'}Action... classes: the actions of the destinations showing XFragment.
            val owner = text.substringAfter("package ").substringBefore('\n').trim() + "." + file.name.substringBefore('$').removeSuffix(".kt").removeSuffix("Directions")
            // Fragment and dialog destinations can both show the owner, and one class may appear
            // in several graphs, each of which must then hold the action.
            val shown = nodes.filter { owner == (it as? FragmentNavigator.Destination)?.className || owner == (it as? DialogFragmentNavigator.Destination)?.className }
            // Takes the name after R.id. in each actionId default, with or without a package
            // before R, and resolves it to an id at run time.
            Regex("""actionId: Int =\s*(?:[\w.]+\.)?R\.id\.(\w+)""").findAll(text).map { it.groupValues[1] }.flatMap { action ->
                val id = activity.resources.getIdentifier(action, "id", activity.packageName)
                // Graph-wide Directions, and fragments shown inside another one: the action is somewhere at least.
                shown.ifEmpty { listOf(null) }.filter { node -> if (node == null) nodes.none { it.getAction(id) != null } else node.getAction(id) == null }
                    .map { "$owner: $action from ${it?.displayName ?: "any destination"}" }
            }
        }.toList()
        assertEquals("", faults.joinToString("\n"))
    }

    @Test
    fun `every component of the manifest is a class of its kind`() {
        // Without these flags the package info's component arrays are not filled in.
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS
        val info = app.context.packageManager.getPackageInfo(app.context.packageName, flags)
        val components = info.activities.map { it.name to Activity::class.java } + info.services.map { it.name to Service::class.java } +
            info.receivers.map { it.name to BroadcastReceiver::class.java } + info.providers.map { it.name to ContentProvider::class.java }
        // A name that fails to load counts as a fault: getOrDefault(true) turns the
        // ClassNotFoundException into a mismatch.
        val faults = components.filter { (name, kind) -> runCatching { !kind.isAssignableFrom(Class.forName(name)) }.getOrDefault(true) }
        // Comparing with an empty list makes a failure show each faulty name with the kind it was
        // expected to be.
        assertEquals(listOf<Pair<String, Class<*>>>(), faults)
    }
}
