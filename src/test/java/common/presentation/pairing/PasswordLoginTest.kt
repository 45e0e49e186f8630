/*
 * Checks the password prompt the app starts on when its token on the box lacks rights. The rule
 * gives the box an admin password and only the settings permission. One test types a wrong
 * password and then the right one, and reads the granted permissions back from box.json. Another
 * feeds keyboard insets to the prompt's scroll view and checks its bottom padding. A third stops
 * the box while the prompt is open and starts a new one on the same port and data.
 */
package common.presentation.pairing

import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.evlevel.download.R

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import stubs.box.StandInBox

import testsupport.TestApp

/**
 * C1: a paired box that did not give the app all the rights it needs; the app starts on the password prompt, where a
 * wrong password is refused, and the admin password gets the rights on the box and opens the app at home, also once the
 * box has restarted (its sessions gone) while the prompt waits.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {
    @get:Rule
    val app = TestApp {
        adminPassword = "s3cret-Box"
        // Only settings is granted, so the app opens on the prompt rather than at home. The first
        // test expects four more permissions once the admin password is taken.
        grantedPermissions = mutableListOf("settings")
    }

    @Test
    fun `a wrong password is refused, the admin password grants the rights the app needs`() {
        val phone = app.startPaired()
        phone.waitFor("passwordField")
        assertEquals(R.id.passwordPrompt, phone.destination())
        phone.type("passwordField", "wrong")
        // The tap waits for the button to be enabled, because it may not be enabled right after
        // typing, even for a wrong password.
        phone.waitUntil("the button enabled") { phone.find("passwordValidate")!!.isEnabled }
        phone.tap("passwordValidate")
        phone.waitFor("Wrong password")
        assertEquals(R.id.passwordPrompt, phone.destination())

        phone.type("passwordField", "s3cret-Box")
        // Both conditions must hold: the old error is gone and the button is enabled again. This
        // way the second tap is not made while the screen still shows the result of the wrong
        // password.
        phone.waitUntil("the new password checked") { phone.find("Wrong password") == null && phone.find("passwordValidate")!!.isEnabled }
        phone.tap("passwordValidate")
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)

        val apps = JSONObject(app.data.resolve(".box/box.json").toFile().readText()).getJSONArray("apps")
        // The app's entry is found by the TestApp.TOKEN it holds, and single fails if that entry
        // is missing or repeated.
        val token = (0 until apps.length()).map { apps.getJSONObject(it) }.single { it.getString("app_token") == TestApp.TOKEN }
        val permissions = token.getJSONArray("permissions").let { list -> (0 until list.length()).map { list.getString(it) } }
        // Compared as sets, so the order in which the box stores permissions does not matter.
        assertEquals(setOf("settings", "explorer", "downloader", "pvr", "player"), permissions.toSet())
    }

    @Test
    fun `the prompt's bottom padding comes back once the keyboard closes`() {
        val phone = app.startPaired()
        // Walks up from the field through its parents to the first NestedScrollView, the view
        // whose padding follows the keyboard insets.
        val prompt = generateSequence(phone.waitFor("passwordField")) { it.parent as? View }.first { it is NestedScrollView }
        val padding = prompt.paddingBottom
        // Sets only the IME insets; a height of 0 also marks the keyboard as hidden.
        fun keyboard(height: Int) = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, height))
            .setVisible(WindowInsetsCompat.Type.ime(), height > 0).build()
        ViewCompat.dispatchApplyWindowInsets(prompt, keyboard(600))
        // A 600 px keyboard adds exactly 600 to the padding read before any insets were applied.
        assertEquals(padding + 600, prompt.paddingBottom)
        ViewCompat.dispatchApplyWindowInsets(prompt, keyboard(0))
        assertEquals(padding, prompt.paddingBottom)
    }

    @Test
    fun `the admin password is taken after the box has restarted`() {
        val phone = app.startPaired()
        phone.waitFor("passwordField")
        app.box.stop()
        // Same port, data folder and options, so the app finds the new box at the same address
        // with the same stored state.
        val restarted = StandInBox.start(TestApp.PORT, app.data, app.options)
        try {
            phone.type("passwordField", "s3cret-Box")
            phone.waitUntil("the button enabled") { phone.find("passwordValidate")!!.isEnabled }
            phone.tap("passwordValidate")
            phone.waitFor("bottomNavigation")
        } finally {
            // The second box is stopped in finally, so it is stopped even when a wait times out.
            restarted.stop()
        }
    }
}
