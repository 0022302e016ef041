/*
 * Checks the Pro dialog opened from the settings drawer, and the billing path that turns an owned
 * purchase into a premium account. main launches MainActivity and opens the drawer once, on first
 * use. openProDialog writes the account type to Prefs before clicking, so the dialog is built for
 * that account. BillingClient.ownedPurchases is the purchase list the tests fill, and resetApp
 * clears it.
 */
package com.t4a.guitartuner

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.t4a.guitartuner.ui.dialogs.ProDialogBass
import com.t4a.guitartuner.utils.AccountStatus
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.viewmodel.TunerViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() = resetApp()

    /**
     * Lazy, so the launch happens on first use. Later reads return the same controller without
     * launching again.
     */
    private val main by lazy { launchMain().also { compose.onNodeWithContentDescription("Settings").performClick() } }
    private val prefs get() = GlobalContext.get().get<Prefs>()

    /**
     * Touching main first makes sure Koin and the open drawer exist before Prefs is written. idle
     * runs the click's posted work before ShadowDialog returns the newest dialog.
     */
    private fun openProDialog(accountType: AccountStatus): Dialog {
        main
        prefs.accountType = accountType
        compose.onNodeWithText("Pro version").performScrollTo().performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun proDialogOffersWhatTheAccountCanBuy() {
        // FREE and NO_ADS get different buy labels, both priced N/A here, and EARLY_ADOPTER gets
        // no offer.
        for ((accountType, offer) in listOf(
            AccountStatus.FREE to "Buy Pro Version - N/A",
            AccountStatus.NO_ADS to "Upgrade to Pro Version - N/A",
            AccountStatus.EARLY_ADOPTER to null
        )) {
            val dialog = openProDialog(accountType)
            assertEquals("Banjo Tuner Pro", dialog.findViewById<TextView>(R.id.title).text.toString())
            val message = dialog.findViewById<TextView>(R.id.message)
            val button = dialog.findViewById<TextView>(R.id.buyProButton)
            // The message and the button must both be visible exactly when there is an offer.
            assertEquals(offer != null, message.visibility == View.VISIBLE && button.visibility == View.VISIBLE)
            if (offer != null) {
                assertTrue(message.text.startsWith("Unlock every feature"))
                assertEquals(offer, button.text.toString())
            }
            dialog.dismiss()
            idle()
        }
    }

    @Test
    fun bassProDialogShowsTheTitleAndMessageItIsBuiltWith() {
        val activity = main.get()
        // Built directly rather than from the drawer, so its title and message come from the
        // resources passed in.
        val dialog = ProDialogBass.Builder(activity, activity, prefs = prefs)
            .title(R.string.app_name).message(R.string.about_version).build().apply { show() }
        assertEquals(listOf("Banjo Tuner", "Version 1.10.4"),
            listOf(R.id.title, R.id.message).map { dialog.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun buyingLeavesTheAccountFreeUntilAPurchaseIsOwned() {
        // Starting the purchase flow alone leaves the account FREE.
        openProDialog(AccountStatus.FREE).findViewById<View>(R.id.buyProButton)!!.performClick()
        idle()
        assertEquals(AccountStatus.FREE, prefs.accountType)

        // Once the premium product is owned, pausing and resuming makes the app query purchases
        // again. The answer is posted to the main looper, hence idle.
        BillingClient.ownedPurchases += Purchase(listOf("tuner_banjo_premium_1"), Purchase.PurchaseState.PURCHASED)
        main.pause().resume()
        idle()
        assertEquals(AccountStatus.PREMIUM, prefs.accountType)
        assertTrue(prefs.isAdFree)
        assertEquals(AccountStatus.PREMIUM, main.get().getViewModel<TunerViewModel>().accountStatus.value)

        // Destroying the activity ends the billing connection.
        main.pause().stop().destroy()
        assertFalse(GlobalContext.get().get<BillingClient>().isReady)
    }
}
