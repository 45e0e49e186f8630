/*
 * Checks the hand-written Hilt component against the running app. The application's injected
 * fields must be the very instances its start-up passes on to the box library's service and to
 * WorkManager. The main activity's default view model factory must create each concrete, top-level
 * view model class found among the compiled app classes, apart from those that bring their own
 * Factory and a few named exceptions. View model classes are found by walking the compiled classes
 * folder, reached from FbxApplication.class.
 */
package fr.evlevel.download

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager

import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import java.io.File
import java.lang.reflect.Modifier

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/** The hand-written component joins the app: the application gets its fields, and the screens their view models. */
@RunWith(RobolectricTestRunner::class)
class HiltComponentTest {
    @get:Rule
    val app = TestApp()

    @Test
    fun `the application's injected fields are set before its onCreate hands them on`() {
        val application = app.context as FbxApplication
        // assertSame rather than equals: the service must hold the objects the component injected,
        // which is only so if injection ran before onCreate handed them on.
        assertSame(application.logger, EvlevelOsService.logger)
        assertSame(application.errorMapper, EvlevelOsService.errorMapper)
        assertSame(application.boxListProvider, EvlevelOsService.boxListProvider)
        assertSame(application.photoSyncWorkerFactory, WorkManager.getInstance(application).configuration.workerFactory)
    }

    @Test
    fun `the main activity's view model factory builds every view model that has no factory of its own`() {
        // A paired box makes the app start at home, so the activity is fully set up before view
        // models are built.
        app.pairBox()
        val activity = app.start().activity as ComponentActivity
        // Four parentFile steps climb from fr/evlevel/download/FbxApplication.class to the root of
        // the compiled classes folder.
        val classes = File(javaClass.classLoader.getResource("fr/evlevel/download/FbxApplication.class")!!.toURI()).parentFile.parentFile.parentFile.parentFile
        val viewModels = classes.walk()
            .map { it.relativeTo(classes).path }
            .filter { it.endsWith("ViewModel.class") && '$' !in it && listOf("common/", "downloadapp/", "fr/evlevel/").any(it::startsWith) }
            .map { Class.forName(it.removeSuffix(".class").replace(File.separatorChar, '.'), false, javaClass.classLoader) }
            .filter { ViewModel::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
            .filter { type -> type.declaredClasses.none { it.simpleName == "Factory" } && type.simpleName !in outOfThisApp }
            .toList()
        val provider = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
        // Each view model is requested under its class name as key; the whole cause chain is
        // searched, since the missing-argument error may come wrapped.
        val faults = viewModels.mapNotNull { type ->
            val fault = runCatching { provider[type.name, type.asSubclass(ViewModel::class.java)] }.exceptionOrNull()
            // Built with all it depends on, up to the arguments its screen is given by the navigation.
            val missingArgument = generateSequence(fault) { it.cause }.any { it.message.orEmpty().startsWith("Missing argument") }
            fault?.takeUnless { missingArgument }?.let { "${type.name}: $it" }
        }
        assertEquals("", faults.joinToString("\n"))
        // The lower bound keeps a class walk that found nothing from passing the fault check with
        // an empty list.
        assertTrue("${viewModels.size} view models found", viewModels.size > 100)
    }

    /** The security screens, which no destination of this app leads to: their repository is the no-op one, which throws. */
    private val outOfThisApp = setOf("BioAuthenticationViewModel", "SecuritySettingsViewModel", "AuthenticationHelpViewModel")
}
