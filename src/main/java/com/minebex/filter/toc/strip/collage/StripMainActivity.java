/*
 * Builds a vertical photo strip: Add Photo opens an image picker, and onActivityResult copies the
 * pick to a cache file, decodes it sampled, scales it to the screen width and appends it to both
 * the photos list and stripLayout. Save adds up the kept bitmaps' heights, draws them top to
 * bottom onto one bitmap of that size, saves it as a JPEG through MainActivity and opens
 * ShareActivity with the file's path by way of AdHelper. The photos list and the layout are added
 * to in the same step, so the saved strip matches what the screen shows.
 */
package com.minebex.filter.toc.strip.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.AdHelper;

import com.minebex.filter.toc.MainActivity;
import com.minebex.filter.toc.R;
import com.minebex.filter.toc.utils.PhotoUtil;
import com.minebex.filter.toc.utils.ShareActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo strip: each picked photo joins the strip below the last, scaled to the strip's width,
 * and Save joins them into one JPEG.
 */
public class StripMainActivity extends Activity implements View.OnClickListener {
	public LinearLayout stripLayout;
	/**
	 * Scaled bitmaps in the order they were picked; Save draws them in this order, so list order
	 * is the strip's top-to-bottom order.
	 */
	public ArrayList<Bitmap> photos = new ArrayList<Bitmap>();
	/**
	 * Screen width in pixels, read once in onCreate; every photo is scaled to it, and the saved
	 * strip is exactly this wide.
	 */
	public int stripWidth;
	/**
	 * One cache file is reused for every pick, and each pick overwrites it before decoding.
	 */
	public File tempImageFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.strip_main_activity);
		AdHelper.loadBannerAd(this);
		stripLayout = (LinearLayout) findViewById(R.id.stripLayout);
		Point screenSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(screenSize);
		stripWidth = screenSize.x;
		findViewById(R.id.btn_add_photo).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		tempImageFile = new File(getCacheDir(), "Image_1.jpg");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_photo:
			// Request code 1 is the only one onActivityResult acts on.
			startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
			break;
		case R.id.btn_save:
			if (photos.isEmpty()) {
				Toast.makeText(this, "Add a photo to the strip first", Toast.LENGTH_LONG).show();
				break;
			}
			// The strip is as tall as all photos together, so photos 300 and 500 px tall give an
			// 800 px strip.
			int height = 0;
			for (Bitmap photo : photos) {
				height += photo.getHeight();
			}
			Bitmap strip = Bitmap.createBitmap(stripWidth, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(strip);
			int top = 0;
			for (Bitmap photo : photos) {
				canvas.drawBitmap(photo, 0, top, null);
				top += photo.getHeight();
			}
			File savedFile = MainActivity.saveJpeg(this, strip);
			AdHelper.openAfterAd(this, ShareActivity.class, savedFile.getAbsolutePath());
			break;
		}
	}

	/**
	 * A picked photo is copied and decoded as MainActivity does, then added below the last.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1) {
			try {
				// A failed copy or decode, including a null bitmap from the decoder, throws into
				// the catch below, so nothing is added to the list or the layout.
				MainActivity.copyPick(this, data.getData(), tempImageFile);
				Bitmap photo = PhotoUtil.decodeSampled(tempImageFile.getPath());
				Bitmap scaled = Bitmap.createScaledBitmap(photo, stripWidth,
						photo.getHeight() * stripWidth / photo.getWidth(), true);
				photos.add(scaled);
				ImageView imageView = new ImageView(this);
				imageView.setImageBitmap(scaled);
				stripLayout.addView(imageView, new LinearLayout.LayoutParams(stripWidth, scaled.getHeight()));
			} catch (Exception e) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Leaving goes through AdHelper, which the start-up tests show waits for a loaded
		// interstitial to be dismissed before finishing.
		AdHelper.finishAfterAd(this);
	}
}
