package common.presentation.pairing

import fr.evlevel.download.R

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/**
 * C3: the admin password is forgotten; from the password prompt the app finds the box again, the person at the box
 * allows the reset, and the new password typed in the app becomes the box's.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    @get:Rule
    val app = TestApp {
        adminPassword = "forgotten-1"
        grantedPermissions = mutableListOf("settings")
    }

    @Test
    fun `a reset allowed on the box sets the new admin password`() {
        val phone = app.startPaired()
        phone.tap(phone.waitFor("passwordForgot"))
        phone.waitFor("passwordResetButton")
        phone.tap("passwordResetButton")
        phone.waitUntil("the reset request on the box") { app.box.pending().isNotEmpty() }
        assertEquals(R.id.passwordAuthorize, phone.destination())
        app.box.grant(null)

        phone.waitUntil("the new password prompt") { phone.destination() == R.id.passwordPrompt }
        phone.type("passwordField", "Brand-new-Pa55word!")
        phone.waitUntil("the button enabled") { phone.find("passwordValidate")!!.isEnabled }
        phone.tap("passwordValidate")
        phone.waitFor("passwordResetConfirmationDoneButton")
        assertTrue(phone.shows(app.context.getString(R.string.password_reset_title)))

        val box = JSONObject(app.data.resolve(".box/box.json").toFile().readText())
        assertEquals("Brand-new-Pa55word!", box.getString("admin_password"))
    }
}
