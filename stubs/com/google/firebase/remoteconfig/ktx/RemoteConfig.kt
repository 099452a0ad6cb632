// Stand-in for firebase-config-ktx (com.google.firebase.remoteconfig.ktx), which no registry here serves: only the members this app calls.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote config (a local stand-in: there is no remote-config backend here). */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
