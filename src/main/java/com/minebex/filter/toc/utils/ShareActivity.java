/*
 * Shows a finished image full screen with banner ads and offers to share it through the system
 * chooser. The "ImageUri" extra is parsed as a URI for display and wrapped as a file path for
 * sharing.
 */
package com.minebex.filter.toc.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ads.AdHelper;

import com.minebex.filter.toc.R;
import com.minebex.filter.toc.YourApplication;

public class ShareActivity extends Activity implements View.OnClickListener {
    public ImageView imageView;
    public String imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_share);
        AdHelper.loadBannerAd(this);
        AdHelper.loadNativeBannerAd(this);

        // Precondition: the launching intent carries extras with "ImageUri"; without extras
        // getExtras returns null.
        Bundle from = getIntent().getExtras();
        imageUri = from.getString("ImageUri");

        imageView = (ImageView) findViewById(R.id.share_imageview);

        imageView.setImageURI(Uri.parse(imageUri));

        findViewById(R.id.btn_other).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_other:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(imageUri)));
                startActivity(Intent.createChooser(i, "Share image using"));
                break;

        }

    }

    /**
     * Back is routed through AdHelper instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        AdHelper.finishAfterAd(ShareActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new interstitial is requested only when none is loaded.
        if(!YourApplication.instance.isInterstitialLoaded()){
            YourApplication.instance.loadInterstitialAd();
        }
    }
}
