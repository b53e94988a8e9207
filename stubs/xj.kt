// Stand-in for the Flutter log.
package xj

import android.util.Log

object b_2 {
    fun a(tag: String, message: String) = Log.i(tag, message)
}
