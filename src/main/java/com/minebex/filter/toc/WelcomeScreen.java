/*
 * Entry screen that sends taps on four collage options to their activities, each behind a
 * permission check. The activity is the single click listener for its own buttons and for the two
 * buttons of a ratio dialog that the free-style option opens, so onClick tells them apart by view
 * id. The intent and ratioDialog fields carry state from the dialog's creation to its button taps.
 */
package com.minebex.filter.toc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import app.ads.AdHelper;
import app.photo.collage.ui.permission.PermissionUtil;

import com.minebex.filter.toc.freecollage.Fc_MainActivity;
import com.minebex.filter.toc.strip.collage.StripMainActivity;

public class WelcomeScreen extends Activity implements View.OnClickListener{

    @Override
    public void onBackPressed() {
        AdHelper.finishAfterAd(this);
    }

    public Dialog ratioDialog;
    public ImageButton ratio23Button;
    public ImageButton ratio11Button;
	public Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_screen);
        AdHelper.loadBannerAd(this);
        AdHelper.loadNativeBannerAd(this);
		findViewById(R.id.freestyle).setOnClickListener(this);
		findViewById(R.id.gridstyle).setOnClickListener(this);
		findViewById(R.id.btn_fancy_collage).setOnClickListener(this);
		findViewById(R.id.btn_strip_collage).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.gridstyle:
				// When the check returns false, this tap starts nothing.
				if (PermissionUtil.checkPermissions(this)) {
					intent = new Intent(this, ViewPagerStyleMainActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.freestyle:
				if (PermissionUtil.checkPermissions(this)) {
					ratioDialog = new Dialog(this);
					ratioDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// A transparent window background leaves only the ratio_dialog layout visible,
					// without the default dialog frame.
					ratioDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					ratioDialog.setContentView(R.layout.ratio_dialog);
					ratio11Button = (ImageButton) ratioDialog.findViewById(R.id.btn_ratio_1_1);
					ratio23Button = (ImageButton) ratioDialog.findViewById(R.id.btn_ratio_2_3);

					// Sends the dialog's buttons back into this onClick, where the btn_ratio cases
					// handle them.
					ratio11Button.setOnClickListener(this);
					ratio23Button.setOnClickListener(this);

					ratioDialog.show();
				}
				break;
			// Reached only from the dialog, so ratioDialog is already set; the choice goes to
			// Fc_MainActivity as the Ratio extra, 11 for the 1_1 button and 23 for the 2_3 button,
			// and the dialog closes after the launch.
			case R.id.btn_ratio_1_1:
				if (PermissionUtil.checkPermissions(this)) {
					intent = new Intent(this, Fc_MainActivity.class);
					intent.putExtra("Ratio", 11);
					startActivity(intent);
					ratioDialog.dismiss();
				}
				break;
			case R.id.btn_ratio_2_3:
				intent = new Intent(this, Fc_MainActivity.class);
				intent.putExtra("Ratio", 23);
				startActivity(intent);
				ratioDialog.dismiss();
				break;
			case R.id.btn_fancy_collage:
				if (PermissionUtil.checkPermissions(this)) {
					intent = new Intent(this, MainActivity.class);
					intent.putExtra("GridSelectorCode", 105);
					startActivity(intent);
				}
				break;
			case R.id.btn_strip_collage:
				if (PermissionUtil.checkPermissions(this)) {
					intent = new Intent(this, StripMainActivity.class);
					startActivity(intent);
				}
				break;

			default:
				break;
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // An interstitial is requested on each resume only while none is loaded.
        if(!YourApplication.instance.isInterstitialLoaded())
        {

            YourApplication.instance.loadInterstitialAd();
        }
    }
}
