// Stand-in for the Flutter engine and its messenger.
package io.flutter.embedding.engine

import kk.j_2
import kk.k_2

class a_2(val route: String) {
    val handlers = HashMap<String, (j_2, k_2.d_2) -> Unit>()

    fun k() = this

    fun l() = this
}
