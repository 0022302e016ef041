package com.t4a.guitartuner

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.t4a.guitartuner.billing.BillingRepository

/**
 * Builds the app's one BillingClient (a Koin singleton); purchases made through it go to
 * BillingRepository.
 */
class AppBillingClient(private val application: Application) {
    fun build(): BillingClient = BillingClient.newBuilder(application)
        .setListener { billingResult, purchases -> BillingRepository.onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases()
        .build()
}
