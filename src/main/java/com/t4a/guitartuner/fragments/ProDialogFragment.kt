/*
 * Wraps ProDialog in a DialogFragment. Each time the dialog is created, it is built from the
 * injected Prefs and given the three localized prices stored there: no ads, premium and upgrade.
 */
package com.t4a.guitartuner.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.t4a.guitartuner.ui.dialogs.ProDialog
import com.t4a.guitartuner.utils.Prefs
import org.koin.android.ext.android.inject

class ProDialogFragment : DialogFragment() {

    val prefs: Prefs by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ProDialog.Builder(requireContext(), requireActivity(), prefs = prefs)
            .priceNoAds(prefs.priceLocalizedNoAds)
            .pricePremium(prefs.priceLocalizedPremium)
            .priceUpgrade(prefs.priceLocalizedUpgrade)
            .build()
    }
}
