package common.presentation.pairing

import com.google.android.material.bottomnavigation.BottomNavigationView

import fr.evlevel.download.R

import host.Phone

import org.json.JSONObject

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import testsupport.TestApp

/**
 * C1: a paired box that did not give the app all the rights it needs; the app starts on the password prompt, where
 * the admin password gets the rights on the box and opens the app at home, and a wrong one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {
    @get:Rule
    val app = TestApp {
        adminPassword = "s3cret-Box"
        grantedPermissions = mutableListOf("settings")
    }

    private fun sendPassword(password: String): Phone {
        app.pairBox()
        val phone = app.start()
        phone.waitFor("passwordField")
        assertEquals(R.id.passwordPrompt, phone.destination())
        phone.type("passwordField", password)
        phone.waitUntil("the button enabled") { phone.find("passwordValidate")!!.isEnabled }
        phone.tap("passwordValidate")
        return phone
    }

    @Test
    fun `the admin password grants the rights the app needs`() {
        val phone = sendPassword("s3cret-Box")
        val tabs = phone.waitFor("bottomNavigation") as BottomNavigationView
        assertEquals(R.id.files, tabs.selectedItemId)

        val apps = JSONObject(app.data.resolve(".box/box.json").toFile().readText()).getJSONArray("apps")
        val token = (0 until apps.length()).map { apps.getJSONObject(it) }.single { it.getString("app_token") == TestApp.TOKEN }
        val permissions = token.getJSONArray("permissions").let { list -> (0 until list.length()).map { list.getString(it) } }
        assertEquals(setOf("settings", "explorer", "downloader", "pvr", "player"), permissions.toSet())
    }

    @Test
    fun `a wrong password is refused and the prompt stays`() {
        val phone = sendPassword("wrong")
        phone.waitFor("Wrong password")
        assertEquals(R.id.passwordPrompt, phone.destination())
    }
}
