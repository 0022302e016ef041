// Stand-in for the Google Mobile Ads SDK's AdMob adapter, named as the key of an ad request's extras.
package com.google.ads.mediation.admob

class AdMobAdapter
