/*
 * Robolectric tests of the wallet app-to-app activity. They check the engine's start route, the
 * activity result returned for a channel call, refusal of unexpected callers, and deep-link
 * redirects. `start` sets the calling package before `setup()`, so it is already in place when
 * creation runs.
 */
package com.evtaza.voll_wallet_integration

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.dordetix.voll_users_app.MainActivity
import kk.j_2
import kk.k_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private fun start(caller: String = "com.google.android.gms") = buildActivity(
        VollWalletIntegrationApptoAppActivity::class.java, Intent().putExtra(Intent.EXTRA_TEXT, "t1"),
    ).also { shadowOf(it.get()).setCallingPackage(caller) }.setup()

    /**
     * Expected route for a launch from `start`; `extraText=t1` echoes the `EXTRA_TEXT` extra put
     * into the intent.
     */
    private val auth = "/auth?baseRedirectUri=vollwallet://dordetix.com&redirectPath=/wallet-integration-auth?extraText=t1"

    /**
     * Sends a new intent to an already running activity, then idles the main looper so posted work
     * finishes before the engine route is read.
     */
    private fun redirect(link: String?) = start().newIntent(Intent(null, link?.let(Uri::parse))).also { shadowOf(Looper.getMainLooper()).idle() }.get().engine.route

    @Test
    fun appStart() = assertEquals("/", buildActivity(MainActivity::class.java).setup().get().engine.route)

    @Test
    fun activationCallAndAnswer() {
        val activity = start().get()
        assertEquals(auth, activity.engine.route)
        assertFalse(activity.isFinishing)
        val call = j_2("auth", mapOf("status" to "OK", "activationCode" to "42"))
        // Calls the handler registered under this channel name directly, with an empty result
        // object.
        activity.engine.handlers.getValue("voll_wallet_integration/appToApp")(call, object : k_2.d_2 {})
        val shadow = shadowOf(activity)
        // -1 is `Activity.RESULT_OK`.
        assertEquals(-1, shadow.resultCode)
        assertEquals("OK", shadow.resultIntent.getStringExtra("BANKING_APP_ACTIVATION_RESPONSE"))
        assertEquals("42", shadow.resultIntent.getStringExtra("BANKING_APP_ACTIVATION_CODE"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherCallersRefused() {
        val activity = start("other").get()
        // 0 is `RESULT_CANCELED`.
        assertEquals(0, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signInRedirect() {
        assertEquals("/done?c=7", redirect("vollwallet://dordetix.com/done?c=7"))
        assertEquals(auth, redirect("https://example.com/done"))
        assertEquals(auth, redirect(null))
    }
}
