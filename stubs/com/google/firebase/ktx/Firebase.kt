// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx.Firebase), part of Firebase
// Analytics, an analytics host that can't be reached here: the receiver of Firebase.analytics.
package com.google.firebase.ktx

object Firebase
