// Stand-in for the Flutter embedding activities.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.a_2

open class d_2 : Activity() {
    lateinit var engine: a_2

    open fun L(): String = "/"

    open fun n(flutterEngine: a_2) {}

    fun p() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engine = a_2(L()).also { n(it) }
    }
}

open class j_2 : d_2()
