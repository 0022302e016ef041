/*
 * Shows a dialog that displays a caller-supplied title and message, using the pro_dialog layout.
 * The Builder takes the text as string resource ids and turns it into strings before building. A
 * billing repository instance is fetched when the dialog is created.
 */
package com.t4a.guitartuner.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.t4a.guitartuner.R
import com.t4a.guitartuner.billing.BillingRepository
import com.t4a.guitartuner.utils.Prefs

class ProDialogBass private constructor(context: Context, activity: Activity, title: String?, message: String?, prefs: Prefs) : Dialog(context, R.style.HelpDialogTheme) {
    /**
     * Property initializers run in declaration order before init, so billing, inflater and view
     * all exist by the time init runs.
     */
    private val billing: BillingRepository = BillingRepository.getInstance(activity, prefs)

    private val inflater = LayoutInflater.from(context)

    /**
     * The layout is inflated with no parent, and setContentView attaches it later.
     */
    private val view: View = inflater.inflate(R.layout.pro_dialog, null)

    init {
        // A title or message left null by the builder leaves that TextView empty.
        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<TextView>(R.id.message).text = message
        setContentView(view)
    }

    data class Builder(
        val context: Context,
        val activity: Activity,
        var title: String? = null,
        var message: String? = null,
        var priceNoAds: String? = "N/A",
        var pricePremium: String? = "N/A",
        var priceUpgrade: String? = "N/A",
        val prefs: Prefs
        ) {


        /**
         * Only the resource-id overloads are public, so callers must pass string resources rather
         * than raw text.
         */
        fun title(title: Int) = title(context.getString(title))
        private fun title(title: String) = apply { this.title = title }
        fun message(message: Int) = message(context.getString(message))
        private fun message(message: String) = apply { this.message = message }
        fun priceNoAds(price: String) = apply { this.priceNoAds = price }
        fun pricePremium(price: String) = apply { this.pricePremium = price }
        fun priceUpgrade(price: String) = apply { this.priceUpgrade = price }

        // The three prices stay on the builder: this dialog has no offer to show them on.
        fun build() = ProDialogBass(context, activity, title, message, prefs)
    }
}
