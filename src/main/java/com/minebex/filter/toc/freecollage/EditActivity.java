/*
 * Runs an editor for a single photo: it decodes the picture named by the launching intent, shows
 * it, and lets the user pick one framing effect at a time from a row of buttons, a shape gallery
 * or a rounding slider. Every effect is rebuilt from the untouched originalBitmap, so effects
 * replace one another instead of stacking. After each effect the displayed bitmap is copied into
 * resultBitmap, which the done button hands to Fc_MainActivity before closing. resetButtons runs
 * before each effect to hide the shape gallery and slider and to return every toolbar button to
 * its normal look.
 */
package com.minebex.filter.toc.freecollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import app.ads.AdHelper;
import app.collage.filter.FilterGalleryAdapter;
import app.collage.gallery.ShapeThumbAdapter;

import com.minebex.filter.toc.R;
import com.minebex.filter.toc.utils.PhotoUtil;

public class EditActivity extends Activity implements OnClickListener {

	public String imageUri;
	public ImageView mainImageView ;
 	public Bitmap resultBitmap;
 	/**
 	 * originalBitmap is the fixed base for every effect and is never redrawn; sourceBitmap is only
 	 * the first image shown.
 	 */
 	public Bitmap sourceBitmap,originalBitmap;
 	public Gallery shapeGallery;
 	public int selectedShape;
 	public  int roundness;
 	/**
 	 * Indexed directly by the shape gallery's click position, so this array's order must line up
 	 * with the items the gallery shows.
 	 */
 	public int[] shapeResIds = {
 			
 	        R.drawable.style_shape_81,
 	        R.drawable.style_shape_82,
 	        R.drawable.style_shape_83,
 	        R.drawable.style_shape_1,
 	        R.drawable.style_shape_2,
 	        R.drawable.style_shape_3,
 	        R.drawable.style_shape_4,
 	        R.drawable.style_shape_5,
 	        R.drawable.style_shape_6,
 	        R.drawable.style_shape_7,
 	        R.drawable.style_shape_8,
 	        R.drawable.style_shape_9,
 	        R.drawable.style_shape_10,
 	        R.drawable.style_shape_11,
 	        R.drawable.style_shape_15,
 	        R.drawable.style_shape_16,
 	        R.drawable.style_shape_17,
 	        R.drawable.style_shape_18,
 	        R.drawable.style_shape_19,
 	        R.drawable.style_shape_20,
 	        R.drawable.style_shape_21,
 	        R.drawable.style_shape_22,
 	        R.drawable.style_shape_23,
 	        R.drawable.style_shape_24,
 	        R.drawable.style_shape_25,
 	        R.drawable.style_shape_26,
 	        R.drawable.style_shape_27,
 	        R.drawable.style_shape_28,
 	        R.drawable.style_shape_29,
 	        R.drawable.style_shape_30,
 	        R.drawable.style_shape_31,
 	        R.drawable.style_shape_32,
 	        R.drawable.style_shape_33,
 	        R.drawable.style_shape_34,
 	        R.drawable.style_shape_35,
 	        R.drawable.style_shape_36,
 	        R.drawable.style_shape_37,
 	        R.drawable.style_shape_38,
 	        R.drawable.style_shape_39,
 	        R.drawable.style_shape_40,
 	        R.drawable.style_shape_41,
 	        R.drawable.style_shape_42,
 	        R.drawable.style_shape_43,
 	        R.drawable.style_shape_44,
 	        R.drawable.style_shape_45,
 	        R.drawable.style_shape_46,
 	        R.drawable.style_shape_47,
 	        R.drawable.style_shape_48,
 	        R.drawable.style_shape_49,
 	        R.drawable.style_shape_50,
 	        R.drawable.style_shape_51,
 	        R.drawable.style_shape_52,
 	        R.drawable.style_shape_53,
 	        R.drawable.style_shape_54,
 	        R.drawable.style_shape_55,
 	        R.drawable.style_shape_56,
 	        R.drawable.style_shape_57,
 	        R.drawable.style_shape_58,
 	        R.drawable.style_shape_59,
 	        R.drawable.style_shape_60,
 	        R.drawable.style_shape_61,
 	        R.drawable.style_shape_62,
 	        R.drawable.style_shape_63,
 	        R.drawable.style_shape_64,
 	        R.drawable.style_shape_65,
 	        R.drawable.style_shape_66,
 	        R.drawable.style_shape_67,
 	       R.drawable.style_shape_69,
 	        R.drawable.style_shape_70,
 	        R.drawable.style_shape_71,
 	        R.drawable.style_shape_72,
 	        R.drawable.style_shape_73,
 	        R.drawable.style_shape_74,
 	        R.drawable.style_shape_76,
 	        R.drawable.style_shape_77,
 	        R.drawable.thumb_style_shape_78,
 	        R.drawable.thumb_style_shape_79,
 	        R.drawable.thumb_style_shape_80,
 			
 	        
 	};
 	/**
 	 * Masks a square crop of the photo with the tapped shape and shows the result.
 	 */
 	public OnItemClickListener shapeClickListener = 	new AdapterView.OnItemClickListener() {
 		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
 		{
 			
 			Bitmap shapeBitmap = BitmapFactory.decodeResource(getResources(), shapeResIds[position]);
 			// Both the mask and the photo are cut to the same screenWidth square, so the two draws
 			// below line up pixel for pixel from the origin.
 			shapeBitmap=ThumbnailUtils.extractThumbnail(shapeBitmap, screenWidth, screenWidth);
			selectedShape = position;
			Bitmap scaledSrcBmp = ThumbnailUtils.extractThumbnail(originalBitmap, screenWidth, screenWidth); 
			
			Bitmap dest = Bitmap.createBitmap(shapeBitmap.getWidth(), shapeBitmap
					.getHeight(), Config.ARGB_8888);

			Canvas cs = new Canvas(dest);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			// DST_IN keeps the photo already on the canvas only where the shape bitmap drawn next
			// is opaque, scaled by the shape's alpha; fully transparent parts of the shape become
			// transparent in the result.
			paint.setXfermode(new PorterDuffXfermode(Mode.DST_IN));

			cs.drawBitmap(scaledSrcBmp, 0, 0, null);

			cs.drawBitmap(shapeBitmap, 0, 0, paint);
			paint.setXfermode(null);
			
			mainImageView.setImageBitmap(dest);	
			// A mutable copy is kept as the result, so the done button returns this masked square,
			// sized screenWidth by screenWidth.
			resultBitmap=dest.copy(dest.getConfig(), true);
			
 		}
 		
 	};
 	/**
	 * Width of the screen, used as the size of the shape thumbnails
	 */
	public int  screenWidth;
	public Point screenSize;
	public Display display;
 	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fc_edit_activity);
		AdHelper.loadBannerAd(this);
		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenSize = new Point();
		display.getSize(screenSize);
		// Only the width is kept; it sets both sides of the square that shapes and photo are
		// scaled to.
		screenWidth = screenSize.x ;
		
		
		// The launching intent must carry extras with an "ImageUri" string, otherwise getExtras()
		// yields null and this line throws.
		imageUri = getIntent().getExtras().getString("ImageUri");
		
		sourceBitmap = PhotoUtil.decodeSampled(imageUri);
	    
		mainImageView = (ImageView)findViewById(R.id.mainImageView);
		mainImageView.setImageBitmap(sourceBitmap);
		// Two separate copies are taken, so later effects can read originalBitmap while
		// resultBitmap starts as an unedited copy for the done button.
		originalBitmap=  sourceBitmap.copy(sourceBitmap.getConfig(), true);
		resultBitmap= sourceBitmap.copy(sourceBitmap.getConfig(), true);
		
		final SeekBar rounderSeekBar = (SeekBar)findViewById(R.id.seekbarRound);
		
		
		findViewById(R.id.Color).setOnClickListener(this);
		findViewById(R.id.Orignal).setOnClickListener(this);
		findViewById(R.id.orginawithborder).setOnClickListener(this);
		findViewById(R.id.squre).setOnClickListener(this);
		findViewById(R.id.circule).setOnClickListener(this);
		findViewById(R.id.shape).setOnClickListener(this);
		findViewById(R.id.Ovel).setOnClickListener(this);
		findViewById(R.id.Crop).setOnClickListener(this);
		
		findViewById(R.id.btn_done).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		
		
		shapeGallery = (Gallery)findViewById(R.id.shapeGallery);
		shapeGallery.setAdapter(new ShapeThumbAdapter(this));
		shapeGallery.setOnItemClickListener(shapeClickListener);
		
		Gallery filterGallery = (Gallery)findViewById(R.id.filterGallery);
		filterGallery.setAdapter(new FilterGalleryAdapter(this));

		
		// Rebuilds the rounded-corner image on every progress change, always starting again from
		// originalBitmap.
		rounderSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				roundness = progress;
				
				int width = originalBitmap.getWidth();
				int height = originalBitmap.getHeight();
				// The corner radius in pixels is twice the slider value, for example progress 50
				// gives a 100 px radius on both axes.
				float roundPx = (roundness*2);
				Bitmap output = Bitmap.createBitmap(width, height,
						Config.ARGB_8888);
				Canvas canvas = new Canvas(output);

				final int color = 0xff000000;
				final Paint paint = new Paint();
				final Rect rect = new Rect(0, 0, width, height);
				final RectF rectF = new RectF(rect);

				paint.setAntiAlias(true);
				// The canvas is cleared to fully transparent, so pixels outside the rounded
				// rectangle stay see-through.
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(color);
				canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
				// With SRC_IN the photo is drawn only where the opaque black rounded rectangle
				// already is, which cuts the corners off.
				paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
				canvas.drawBitmap(originalBitmap, rect, rect, paint);				
				mainImageView.setImageBitmap(output);
				resultBitmap=output.copy(output.getConfig(), true);

				
			}
		});
			
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			onBackPressed();
			break;
		case R.id.btn_done:
			// Hands over whatever the last chosen effect produced, or an untouched copy of the
			// photo if none was chosen, and closes the editor.
			Fc_MainActivity.setEditedBitmap(resultBitmap);
			finish();
			break;
		case R.id.Orignal:
				
			resetButtons();
			findViewById(R.id.Orignal).setBackgroundResource(R.drawable.btn_original_hover);
			mainImageView.setImageBitmap(originalBitmap);			
			// Choosing the original stores a fresh copy, so later edits to resultBitmap cannot
			// touch originalBitmap.
			resultBitmap=originalBitmap.copy(originalBitmap.getConfig(), true);
			break;
		case R.id.circule:
			resetButtons();
			findViewById(R.id.circule).setBackgroundResource(R.drawable.btn_circle_hover);
			
			Paint paint = null;

			int borderSize = 5;
			// The diameter is the shorter side, so the circle always fits inside the photo.
			final int diameter = (originalBitmap.getHeight() > originalBitmap
					.getWidth()) ? originalBitmap.getWidth() : originalBitmap
					.getHeight();
			int width = originalBitmap.getWidth();
			int height = originalBitmap.getHeight();
			// Works out to half the shorter side; for an 800x600 photo the diameter is 600 and the
			// radius 300.
			int radius = (diameter <= width) ? (diameter / 2)
					: (width > height) ? height / 2 : width / 2;
			// Adds 8 pixels of margin on every side so the border stroke has room; an 800x600
			// photo gives an 816x616 canvas.
			Bitmap output = Bitmap.createBitmap(width + 16, height + 16,
					Bitmap.Config.ARGB_8888);
			paint = new Paint();

			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setDither(true);
			Canvas canvas = new Canvas(output);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setStyle(Style.FILL);
			// The filled circle is centred in the padded canvas, at (408, 308) for the 800x600
			// example, and acts as the mask for the next draw.
			canvas.drawCircle((width / 2) + 8, (height / 2) + 8, radius, paint);
			paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
			// The photo is offset by the same 8 pixels so its centre meets the circle's centre,
			// and SRC_IN keeps only the part inside the circle.
			canvas.drawBitmap(originalBitmap, 8, 8, paint);
			paint.setXfermode(null);
			// The transfer mode is cleared first so the border ring is drawn over the cut-out
			// photo instead of being masked by it.
			paint.setStyle(Style.STROKE);
			paint.setColor(borderColor);
			paint.setStrokeWidth(borderSize);
			canvas.drawCircle((width / 2) + 8, (height / 2) + 8, radius, paint);

			
			
			mainImageView.setImageBitmap(output);
			resultBitmap=output.copy(output.getConfig(), true);
			break;
		case R.id.orginawithborder:
			resetButtons();
			findViewById(R.id.orginawithborder).setBackgroundResource(R.drawable.btn_border_hover);
			// The border is added to originalBitmap, so choosing this effect discards any effect
			// shown before.
			Bitmap bitmap = PhotoUtil.addBorder(originalBitmap, borderColor);
			mainImageView.setImageBitmap(bitmap);
			resultBitmap=bitmap.copy(bitmap.getConfig(), true);
			break;
			
		case R.id.squre:
			resetButtons();
			findViewById(R.id.squre).setBackgroundResource(R.drawable.btn_square_hover);
			// extractThumbnail centre-crops and scales to a fixed 500x500 square whatever the
			// photo's size, and that square is then given a border in borderColor.
			Bitmap thumbImage = ThumbnailUtils.extractThumbnail( originalBitmap, 500, 500);
			Bitmap bmp=PhotoUtil.addBorder(thumbImage,borderColor);
			mainImageView.setImageBitmap(bmp);
			
			resultBitmap=bmp.copy(bmp.getConfig(), true);
			break;
		case R.id.shape:
			resetButtons();
			findViewById(R.id.shape).setBackgroundResource(R.drawable.btn_shape_hover);
			// This only shows the gallery; no image changes until a shape is tapped in
			// shapeClickListener.
			findViewById(R.id.shapeGallery).setVisibility(View.VISIBLE);
			break;
			
		case R.id.Ovel:
			resetButtons();
			findViewById(R.id.Ovel).setBackgroundResource(R.drawable.btn_oval_hover);
			// This only shows the slider; the image changes once its progress moves.
			findViewById(R.id.seekbarRound).setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Returns the toolbar to its idle look so that only the button set right after this call
	 * appears selected.
	 */
	public final void resetButtons()
	{
		findViewById(R.id.seekbarRound).setVisibility(View.GONE);
		findViewById(R.id.shapeGallery).setVisibility(View.GONE);
		
		findViewById(R.id.Color).setBackgroundResource(R.drawable.btn_border_color_normal);
		findViewById(R.id.Orignal).setBackgroundResource(R.drawable.btn_original_normal);
		findViewById(R.id.orginawithborder).setBackgroundResource(R.drawable.btn_border_normal);
		findViewById(R.id.circule).setBackgroundResource(R.drawable.btn_circle_normal);
		findViewById(R.id.squre).setBackgroundResource(R.drawable.btn_square_normal);
		findViewById(R.id.Ovel).setBackgroundResource(R.drawable.btn_oval_normal);
		findViewById(R.id.shape).setBackgroundResource(R.drawable.btn_shape_normal);
	}

	/**
	 * Used for the circle stroke and both PhotoUtil.addBorder calls; nothing in this class assigns
	 * it, so those borders are always white.
	 */
	public int borderColor = Color.WHITE;

}
