// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.LoadAdError (the SDK is not served here).
// The stand-in fails a load only for an empty ad unit id, with code 1 (the SDK's ERROR_CODE_INVALID_REQUEST).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
