/*
 * Builds the free-style collage screen. onCreate sizes a square or 2:3 canvas from the screen
 * width, fills the sticker gallery and wires the add, sticker and save buttons. A picked photo
 * goes to EditActivity, and its result comes back through the static setEditedBitmap; a tapped
 * sticker comes straight in. Both paths end in addItem, which gives the whole item list to
 * PhotoSortrView1 to draw. Save renders canvasLayout into a bitmap, writes it with
 * MainActivity.saveJpeg and opens ShareActivity with the file path.
 */
package com.minebex.filter.toc.freecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import app.ads.AdHelper;
import app.collage.ui.StickerAdapter;
import app.collage.ui.common.touch.PhotoItem;
import app.collage.ui.common.touch.Transformable;

import com.minebex.filter.toc.MainActivity;
import com.minebex.filter.toc.R;
import com.minebex.filter.toc.multitouch.photosortr.freestyle.PhotoSortrView1;
import com.minebex.filter.toc.utils.ShareActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Free-style collage: photos, shaped in EditActivity, and stickers lie on a canvas whose long side
 * is the screen width, of the picked "Ratio" (11 square, 23 portrait 2:3), where they move, scale
 * and turn by touch.
 */
public class Fc_MainActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * The sticker panel. PhotoSortrView1 takes touches only while it is gone.
	 */
	public static RelativeLayout stickerButtonLayout;
	/**
	 * The open collage, which setEditedBitmap adds to.
	 */
	public static Fc_MainActivity instance;

	public RelativeLayout canvasLayout;
	public PhotoSortrView1 photoSorter;
	/**
	 * The same list is passed to photoSorter on every add and only grows.
	 */
	public ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
	public File tempImageFile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fc_main_activity);
		AdHelper.loadBannerAd(this);
		// Has to be set before an editor result comes back, since setEditedBitmap goes through it;
		// a newer collage screen replaces it.
		instance = this;

		Point screenSize = new Point();
		getWindowManager().getDefaultDisplay().getSize(screenSize);
		// On a 1080 px wide screen, Ratio 23 gives 720 by 1080; anything else, including a missing
		// extra, gives 1080 by 1080.
		int width = getIntent().getIntExtra("Ratio", 11) == 23 ? screenSize.x * 2 / 3 : screenSize.x;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, screenSize.x);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		canvasLayout = (RelativeLayout) findViewById(R.id.canvasLayout);
		canvasLayout.setLayoutParams(params);

		photoSorter = (PhotoSortrView1) findViewById(R.id.photoSorter);
		stickerButtonLayout = (RelativeLayout) findViewById(R.id.stickerbtnLayout);
		Gallery stickerGallery = (Gallery) findViewById(R.id.stickerGallery);
		stickerGallery.setAdapter(new StickerAdapter(this));
		stickerGallery.setOnItemClickListener(this);

		findViewById(R.id.btn_add_photo).setOnClickListener(this);
		findViewById(R.id.btn_sticker).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		// Cache path for the picked photo; each pick overwrites the same file.
		tempImageFile = new File(getCacheDir(), "Image_1.jpg");
	}

	/**
	 * Adds the editor's result to the open collage.
	 */
	public static void setEditedBitmap(Bitmap bitmap) {
		instance.addItem(bitmap);
	}

	public final void addItem(Bitmap bitmap) {
		items.add(new Transformable(bitmap));
		// The whole list is reloaded on each add, and invalidate asks for a redraw that includes
		// the new item.
		photoSorter.loadItems(this, items);
		photoSorter.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add_photo:
			startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
			break;
		case R.id.btn_sticker:
			stickerButtonLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_save:
			// The saved picture is the canvas at its on-screen pixel size, with everything
			// canvasLayout draws, its child views included.
			Bitmap bitmap = Bitmap.createBitmap(canvasLayout.getWidth(), canvasLayout.getHeight(),
					Bitmap.Config.ARGB_8888);
			canvasLayout.draw(new Canvas(bitmap));
			File savedFile = MainActivity.saveJpeg(this, bitmap);
			AdHelper.openAfterAd(this, ShareActivity.class, savedFile.getAbsolutePath());
			break;
		}
	}

	/**
	 * A sticker tap adds it and closes the panel.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		addItem(BitmapFactory.decodeResource(getResources(), StickerAdapter.stickerResIds[position]));
		// Hiding the panel also lets PhotoSortrView1 take touches again.
		stickerButtonLayout.setVisibility(View.GONE);
	}

	/**
	 * A picked photo is copied as MainActivity copies it and opened in the editor.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the pick started by btn_add_photo; any other result only goes to
		// super.
		if (resultCode == RESULT_OK && requestCode == 1) {
			try {
				// The copy gives EditActivity a plain file path. Any exception in the copy or the
				// launch is caught, and then nothing opens.
				MainActivity.copyPick(this, data.getData(), tempImageFile);
				startActivity(new Intent(this, EditActivity.class)
						.putExtra("ImageUri", tempImageFile.getPath()));
			} catch (Exception e) {
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back is handed to AdHelper.finishAfterAd instead of the default finish.
		AdHelper.finishAfterAd(this);
	}
}
