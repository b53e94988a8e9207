/*
 * Runs an embedded Flutter screen that a wallet caller opens to activate banking access, then
 * hands the outcome back to that caller. onCreate keeps the incoming shared text, and L picks the
 * starting route: either a URI that onNewIntent saved in preferences, or an auth route carrying
 * that text. Dart reports back over the appToApp channel registered in n.
 */
package com.evtaza.voll_wallet_integration

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import io.flutter.embedding.android.d_2
import io.flutter.embedding.engine.a_2
import kk.j_2
import kk.k_2
import xj.b_2

class VollWalletIntegrationApptoAppActivity : d_2() {
    private var extraText: String? = null

    private fun handleAuthCall(call: j_2, result: k_2.d_2) {
        // Only the auth method is acted on, and result is never answered.
        when (call.a) {
            "auth" -> {
                finishWithResult(call)
            }
        }
    }

    private fun finishWithResult(call: j_2) {

        // If either argument is missing, the !! throws instead of finishing with a partial result.
        val auth_status: String = call.a<String>("status")!!
        val activation_code: String = call.a<String>("activationCode")!!
        b_2.a("VollWalletIntegration", "OpenGoogleIntent with status: " + auth_status)

        val returnIntent = Intent();

        returnIntent.putExtra("BANKING_APP_ACTIVATION_RESPONSE", auth_status)
        returnIntent.putExtra("BANKING_APP_ACTIVATION_CODE", activation_code)
        p().setResult(RESULT_OK, returnIntent);
        p().finish()
    }

    // Route to open: the URI stored by onNewIntent, else the auth route
    override public fun L(): String {
        val data = this.getSharedPreferences("wallet_integration_preferences", Context.MODE_PRIVATE)
        val storedUri = data.getString("uri","")!!

        val editor: SharedPreferences.Editor = data.edit()
        // The saved URI is cleared once read, so it drives one launch only.
        editor.remove("uri")
        editor.apply()

        if(storedUri.isNotEmpty()){
            return storedUri.replace("vollwallet://dordetix.com", "");
        }
        // With no EXTRA_TEXT, the template writes null into the query.
        return "/auth?baseRedirectUri=vollwallet://dordetix.com&redirectPath=/wallet-integration-auth?extraText=$extraText"
    }

    override fun n(flutterEngine: a_2) {
        super.n(flutterEngine)

        val channel = k_2(flutterEngine.k().l(), "voll_wallet_integration/appToApp")
        channel.e { call, result ->
            this.handleAuthCall(call, result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        extraText = intent.getStringExtra(Intent.EXTRA_TEXT)

        // Prevent Calling from untrusted source
        if("com.google.android.gms" != callingPackage) {
            p().setResult(RESULT_CANCELED);
            p().finish();
        }
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        val uri = intent.data

        val data = this.getSharedPreferences("wallet_integration_preferences", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = data.edit()
        // Other URIs leave the stored value unchanged.
        if ("$uri".startsWith("vollwallet://dordetix.com/")) editor.putString("uri", "$uri")
        editor.apply()

        // Recreating makes L run again and open the saved route.
        recreate()
        super.onNewIntent(intent)
    }
}
