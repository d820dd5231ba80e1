/*
 * Sets up ads for the whole process and holds one interstitial at a time. onCreate publishes the
 * instance in a static field, starts both ad SDKs and registers test devices. Activities then use
 * instance to call loadInterstitialAd and isInterstitialLoaded, and showInterstitialAd displays
 * the ad once it has loaded.
 */
package com.minebex.filter.toc;

import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;

public class YourApplication extends MultiDexApplication {

    public static YourApplication instance;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so the static field is ready for any activity, since activities start only
        // after Application.onCreate returns.
        instance = this;
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_3");

        // An empty builder yields a VM policy with no detections or penalties, and it replaces the
        // default for the whole process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this,getResources().getString(R.string.google_apps_id));
    }

    public void loadInterstitialAd() {
        try {
            // Each call replaces the held ad with a new one; any exception is swallowed, leaving
            // the field as far as the assignment got.
            interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_4");
            interstitialAd.loadAd();
            // Log the interstitial callbacks
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("onInterstitialDisplayed","--> onInterstitialDisplayed");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("onInterstitialDismissed","--> onInterstitialDismissed");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("FB interstitialAd","onError --> "+ adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("onAdLoaded","--> onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.e("onAdClicked","--> onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e("onLoggingImpression","--> onLoggingImpression");
                }
            });
        }
        catch (Exception ignored) {}
    }

    public boolean isInterstitialLoaded() {
        try {
            // Before the first load the field is null, so the isAdLoaded call throws and the catch
            // returns false; the result is true only for an ad that was created and has loaded.
            if (interstitialAd.isAdLoaded() && interstitialAd != null) {
                return true;
            }
            else {

                return false;
            }
        } catch (Exception exception) {
            return false;
        }
    }
    public boolean showInterstitialAd() {
        try {
            // Shows the ad only when it has loaded and reports whether it did; a missing, unloaded
            // or failing ad gives false.
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                return true;
            }
            else {
                return false;
            }
        } catch (Exception exception) {
            return false;
        }
    }
}
