package com.t4a.guitartuner.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's one analytics client (a Koin singleton) with the bundle its events are built in.
 */
class AnalyticsManager(val firebaseAnalytics: FirebaseAnalytics, val bundle: Bundle)
