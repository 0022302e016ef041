/*
 * Keeps the account in Prefs in step with the in-app products Google Play reports as bought, and
 * stores their localized prices. Queries and purchases go through whenConnected. Owned purchases
 * come from queryPurchases and, via onPurchasesUpdated, from the purchases listener; both end in
 * onPurchases. getInstance must run first: it creates the instance those results reach and sets
 * the activity buySku uses.
 */
package com.t4a.guitartuner.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.t4a.guitartuner.MainActivity
import com.t4a.guitartuner.utils.AccountStatus
import com.t4a.guitartuner.utils.PRICE_LOCALIZED_NO_ADS
import com.t4a.guitartuner.utils.PRICE_LOCALIZED_PREMIUM
import com.t4a.guitartuner.utils.PRICE_LOCALIZED_UPGRADE
import com.t4a.guitartuner.utils.Prefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The app's purchases through the Koin BillingClient: the account follows the owned products,
 * and their localized prices are kept in Prefs.
 */
class BillingRepository private constructor(private val prefs: Prefs) : KoinComponent {
    private val billingClient: BillingClient by inject()
    private var activity: Activity? = null

    /**
     * Sets the account from the owned purchases, then asks for the prices.
     */
    fun queryPurchases() = whenConnected {
        // The billing result is not checked; only the purchase list goes to onPurchases.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchases -> onPurchases(purchases) }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(PRICES.keys.toList()).setType(BillingClient.SkuType.INAPP).build()
        // A null list stores nothing; each returned price is stored under the Prefs key that
        // PRICES gives for its product id.
        billingClient.querySkuDetailsAsync(params) { _, skuDetailsList ->
            skuDetailsList?.forEach { prefs[PRICES.getValue(it.sku)] = it.price }
        }
    }

    /**
     * The outcome of the purchase reaches onPurchasesUpdated through the client's listener; the
     * launch result here is only logged.
     */
    fun buySku(sku: String) = whenConnected {
        val params = BillingFlowParams.newBuilder().setSku(sku).setType(BillingClient.SkuType.INAPP).build()
        val result = billingClient.launchBillingFlow(activity!!, params)
        Timber.d("Billing : purchase of $sku started with response ${result.responseCode}")
    }

    fun endConnection() = billingClient.endConnection()

    /**
     * Runs block at once when the client is ready, else after an OK setup; any other setup result
     * drops it, and a disconnect is only logged, so the next call reconnects.
     */
    private fun whenConnected(block: () -> Unit) {
        if (billingClient.isReady) return block()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) block()
            }

            override fun onBillingServiceDisconnected() {
                Timber.d("Billing : disconnected")
            }
        })
    }

    /**
     * A pro product owned gives PREMIUM, the no-ads one NO_ADS; either makes the account ad free.
     */
    private fun onPurchases(purchases: List<Purchase>) {
        // Pending purchases are left out; one purchase can hold several product ids, hence
        // flatMap.
        val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.flatMap { it.skus }
        // The first matching case wins, e.g. owning both the no-ads and upgrade products gives
        // PREMIUM.
        val accountType = when {
            owned.any { it in PRO_SKUS } -> AccountStatus.PREMIUM
            // Never downgrades: owning only no-ads leaves a PREMIUM account alone, and with
            // nothing owned the method returns without touching Prefs.
            NO_ADS_SKU in owned && prefs.accountType != AccountStatus.PREMIUM -> AccountStatus.NO_ADS
            else -> return
        }
        prefs.accountType = accountType
        prefs.isAdFree = true
        (activity as? MainActivity)?.refreshAccountStatus()
    }

    companion object {
        private const val NO_ADS_SKU = "tuner_banjo_no_ads_1"
        private val PRO_SKUS = listOf("tuner_banjo_premium_1", "tuner_banjo_upgrade_1")
        private val PRICES = mapOf(
            NO_ADS_SKU to PRICE_LOCALIZED_NO_ADS,
            "tuner_banjo_premium_1" to PRICE_LOCALIZED_PREMIUM,
            "tuner_banjo_upgrade_1" to PRICE_LOCALIZED_UPGRADE
        )
        private var instance: BillingRepository? = null

        /**
         * One repository per app; the activity is the one purchases start from.
         */
        fun getInstance(activity: Activity, prefs: Prefs) =
            (instance ?: BillingRepository(prefs).also { instance = it }).also { it.activity = activity }

        /**
         * Ignored unless the response is OK with a list, and dropped while no instance exists yet.
         */
        fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                instance?.onPurchases(purchases)
            }
        }
    }
}
