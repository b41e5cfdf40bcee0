// Stand-in for the Google Mobile Ads SDK's com.google.ads.mediation.admob.AdMobAdapter (the SDK is not served here):
// the app names only the class, as the key of its AdMob network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
