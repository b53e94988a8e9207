// Stand-in for the Flutter method channel and its calls.
package kk

import io.flutter.embedding.engine.a_2

class j_2(val a: String, val arguments: Map<String, Any?>) {
    fun <T> a(key: String): T? = arguments[key] as T?
}

class k_2(val messenger: a_2, val name: String) {
    interface d_2

    fun e(handler: (j_2, d_2) -> Unit) { messenger.handlers[name] = handler }
}
