// Stand-in for the Google Mobile Ads interstitial: there is no ad server, so every load reports
// failure and no interstitial is ever handed out to be shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Fails synchronously, inside load; the real load calls back later.
        callback.onAdFailedToLoad(new LoadAdError("No ad server: no ad for " + adUnitId));
    }

    public abstract void show(Activity activity);
}
