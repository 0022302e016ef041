package com.t4a.guitartuner.utils

/**
 * Kind of account, stored in Prefs by name. UNKNOWN is an install from before account types
 * existed; PREMIUM is what a pro purchase gives.
 */
enum class AccountStatus {
    UNKNOWN, FREE, EARLY_BUYER, EARLY_ADOPTER, NO_ADS, PREMIUM;

    /**
     * Only free accounts see ads.
     */
    fun shouldShowAds() = this == FREE
}
