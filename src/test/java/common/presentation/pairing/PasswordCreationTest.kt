package common.presentation.pairing

import android.view.inputmethod.EditorInfo
import android.widget.EditText

import fr.evlevel.download.R

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

import java.time.Duration

/**
 * C2: a paired box with no admin password yet; the app offers to create one, has the box rate it as it is typed, and
 * the password it takes becomes the box's and gets the app its rights.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordCreationTest {
    @get:Rule
    val app = TestApp { grantedPermissions = mutableListOf("settings") }

    @Test
    fun `a box with no admin password gets the one created in the app, once the box rates it good`() {
        val phone = app.startPaired()
        phone.waitFor("Create a password")
        assertEquals(R.id.passwordPrompt, phone.destination())
        phone.type("passwordField", "password")
        phone.waitFor("Too easy to guess")
        // The rating stays on screen a moment, as on a phone (its snackbar lasts 1.5 s).
        phone.pass(Duration.ofMillis(500))
        assertTrue(phone.shows("Too easy to guess"))
        assertFalse(phone.find("passwordValidate")!!.isEnabled)

        phone.type("passwordField", "Brand-new-Pa55word!")
        phone.waitUntil("the new password rated good") { phone.find("passwordValidate")!!.isEnabled }
        phone.tap("passwordValidate")
        phone.waitFor("bottomNavigation")
        val box = JSONObject(app.data.resolve(".box/box.json").toFile().readText())
        assertEquals("Brand-new-Pa55word!", box.getString("admin_password"))
    }

    @Test
    fun `a password sent from the keyboard as it is typed is rated before it is taken`() {
        val phone = app.startPaired()
        val field = phone.waitFor("passwordField") as EditText
        phone.type("passwordField", "Brand-new-Pa55word!")
        phone.waitUntil("the new password rated good") { phone.find("passwordValidate")!!.isEnabled }
        phone.type("passwordField", "password")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.waitFor("Too easy to guess")
        assertEquals(R.id.passwordPrompt, phone.destination())

        phone.type("passwordField", "Brand-new-Pa55word!")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        phone.waitFor("bottomNavigation")
    }
}
