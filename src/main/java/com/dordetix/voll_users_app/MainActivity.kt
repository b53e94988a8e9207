/*
 * Declares the app's main activity, adding nothing to j_2.
 */
package com.dordetix.voll_users_app

import io.flutter.embedding.android.j_2

class MainActivity : j_2()
