// Stand-in for Firebase Authentication (sign-in), which Maven Central does not serve: one
// instance, signed in as nobody.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
