/*
 * Home screen that loads native and banner ads, wires its four image buttons to their click
 * listeners and asks before leaving. Pressing back opens an exit dialog that loads a second native
 * ad into its own slot. onResume asks the application for an interstitial whenever none is loaded.
 * Both onCreate and showExitDialog store a new ad in the shared static AdHelper.nativeAd, so the
 * later one replaces the earlier.
 */
package com.minebex.filter.toc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;
import app.ads.HomeNativeAdListener;
import app.ads.NativeAdLayoutListener;
import app.collage.ui.MoreAppsListener;
import app.collage.ui.RateListener;
import app.collage.ui.ShareClickListener;
import app.collage.ui.StartClickListener;

import com.facebook.ads.NativeAd;

public class StartActivity extends AppCompatActivity {

    public void showExitDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps can't close it, so only the two buttons end the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        LinearLayout llNativeAds = dialog.findViewById(R.id.llNativeAds);

        // Replaces the ad that onCreate stored in the shared field; its listener fills llNativeAds
        // when the ad loads.
        AdHelper.nativeAd = new NativeAd(activity, "YOUR_NATIVE_PLACEMENT_ID");

        AdHelper.nativeAd.setAdListener(new NativeAdLayoutListener(activity, llNativeAds));
        AdHelper.nativeAd.loadAd();

        TextView btnNo = dialog.findViewById(R.id.btnNo);
        TextView btnYes = dialog.findViewById(R.id.btnYes);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closes the dialog before finishing the given activity, which onBackPressed
                // passes as this screen.
                activity.finish();
            }
        });

        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Replaces the default finish with the confirm dialog, so leaving happens only through its
        // Yes button.
        showExitDialog(StartActivity.this);
    }

    // start button
    public ImageView startButton;
    // more button
    public ImageView moreButton;
    // share button
    public ImageView shareButton;
    // rate button
    public ImageView rateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        AdHelper.nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");

        AdHelper.nativeAd.setAdListener(new HomeNativeAdListener(StartActivity.this));
        AdHelper.nativeAd.loadAd();

        AdHelper.loadBannerAd(this);
        // Find the buttons
        startButton = (ImageView) findViewById(R.id.btnStart);
        moreButton = (ImageView) findViewById(R.id.btnMore);
        shareButton = (ImageView) findViewById(R.id.btnShare);
        rateButton = (ImageView) findViewById(R.id.btnRate);

        // assign click listener
        startButton.setOnClickListener(new StartClickListener(StartActivity.this));
        // assign click listener for more button
        moreButton.setOnClickListener(new MoreAppsListener(StartActivity.this));
        // assign click listener for share button
        shareButton.setOnClickListener(new ShareClickListener(this));
        // assign click listener for rate button
        rateButton.setOnClickListener(new RateListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so an interstitial is requested whenever none is
        // loaded, and a loaded one is kept rather than replaced.
        if(!YourApplication.instance.isInterstitialLoaded())
        {
            YourApplication.instance.loadInterstitialAd();
        }
    }

}
