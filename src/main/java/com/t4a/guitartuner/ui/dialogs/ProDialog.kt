/*
 * Builds the purchase dialog for the Pro version. The Builder collects prices and creates the
 * dialog. Its init block inflates the view binding, writes the title and a bulleted list of
 * benefits, and connects the buy button to the billing repository. The account type read from
 * prefs sets the button label and product id, and for early adopters it hides the offer
 * completely. Window size, position and animation are set last, after the content view.
 */
package com.t4a.guitartuner.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.t4a.guitartuner.R
import com.t4a.guitartuner.billing.BillingRepository
import com.t4a.guitartuner.databinding.ProDialogBinding
import com.t4a.guitartuner.utils.AccountStatus
import com.t4a.guitartuner.utils.FLAVOR_WITH_LOCKED_FEATURES
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.utils.getAppName
import com.t4a.guitartuner.utils.toPx

/**
 * The constructor is private, so only Builder.build creates this dialog; a price left at its "N/A"
 * default shows up as that text in the button label.
 */
class ProDialog private constructor(
    context: Context,
    activity: Activity,
    pricePremium: String? = "N/A",
    priceUpgrade: String? = "N/A",
    prefs: Prefs,
) : Dialog(context, R.style.HelpDialogTheme) {


    private val billing: BillingRepository
    private val binding: ProDialogBinding

    init {
        // Buy clicks go through this repository instance, which is fetched with the activity and
        // prefs.
        billing = BillingRepository.getInstance(activity, prefs)

        binding = ProDialogBinding.inflate(LayoutInflater.from(context))

        binding.title.text = getAppName(context) + " Pro"

        binding.message.text = SpannableStringBuilder().apply {
            append("Unlock every feature with a one-time payment\n")
            append("♫")
            // Each bullet symbol gets its own spans over just that one character (length - 1 to
            // length): a 12-unit margin converted by toPx and 1.3x text size. EXCLUSIVE_EXCLUSIVE
            // keeps the text appended next from taking on the spans.
            setSpan(LeadingMarginSpan.Standard(12.toPx()), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(1.3f), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" No more ads\n")
            append("♫")
            setSpan(LeadingMarginSpan.Standard(12.toPx()), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(1.3f), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" Get access to every tuning\n")
            append("♫")
            setSpan(LeadingMarginSpan.Standard(12.toPx()), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(1.3f), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(" Unlocks chromatic mode\n")
        }

        val accountType = prefs.accountType

        // The default label and product id, used by every account type that the block below does
        // not replace.
        binding.buyProButton.apply {
            text = "Buy Pro Version - $pricePremium"
            setOnClickListener { billing.buySku("tuner_banjo_premium_1") }
        }

        // This runs after the default setup, so it replaces both the label and the click listener
        // with the upgrade price and upgrade product id.
        if (accountType == AccountStatus.NO_ADS) {
            binding.buyProButton.apply {
                text = "Upgrade to Pro Version - $priceUpgrade"
                setOnClickListener { billing.buySku("tuner_banjo_upgrade_1") }
            }
        }

        when (prefs.accountType) {
            // Early adopters see only the title, because the message and the button are removed
            // from the layout.
            AccountStatus.EARLY_ADOPTER -> {
                listOf(
                binding.message,
                binding.buyProButton
                ).forEach { it.visibility = View.GONE }
            }
            else -> {}
        }

        FLAVOR_WITH_LOCKED_FEATURES.contains("banjo")

        // The window calls come after setContentView so they apply to the inflated content: full
        // width, height that wraps the content, centred.
        setContentView(binding.root)
        setCancelable(true)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    data class Builder(val context: Context,
                  val activity: Activity,
                  var title: String? = null,
                  var message: String? = null,
                  var priceNoAds: String? = "N/A",
                  var pricePremium: String? = "N/A",
                  var priceUpgrade: String? = "N/A",
                  val prefs: Prefs) {
        /**
         * The Int overloads turn string resources into text through the context before storing it;
         * each setter returns the builder so calls can be chained.
         */
        fun title(title: Int) = title(context.getString(title))
        private fun title(title: String) = apply { this.title = title }
        fun message(message: Int) = message(context.getString(message))
        private fun message(message: String) = apply { this.message = message }
        fun priceNoAds(price: String) = apply { this.priceNoAds = price }
        fun pricePremium(price: String) = apply { this.pricePremium = price }
        fun priceUpgrade(price: String) = apply { this.priceUpgrade = price }
        fun build() = ProDialog(context, activity, pricePremium, priceUpgrade, prefs)
    }
}
