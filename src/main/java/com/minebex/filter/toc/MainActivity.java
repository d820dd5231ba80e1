/*
 * Runs the grid collage editor. A layout code inflates one of many grid or fancy layouts into
 * gridLayout, and each image slot in it keeps two bitmaps: a working bitmap that picks, rotations
 * and flips replace, and a shown bitmap with a filter applied. The bottom menu sets currentMode
 * and shows one panel, and onItemClick reads that mode to decide whether a gallery tap sets a
 * frame, background, grid, ratio, filter or sticker. Stickers and text become bitmaps in the
 * static overlayItems list drawn by photoSorter, and the save button captures backgroundLayout as
 * a JPEG. A slot tap sets selectedSlot first, and the picker, rotation and filter paths all act on
 * that slot.
 */
package com.minebex.filter.toc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.collage.editor.filter.effects.preview.gallery.FilterAdapter;
import app.collage.editor.ui.BackgroundPatternAdapter;
import app.collage.ui.ColorSwatchAdapter;
import app.collage.ui.CropImageProvider;
import app.collage.ui.FancyAdapter;
import app.collage.ui.GradientAdapter;
import app.collage.ui.GridAdapter;
import app.collage.ui.RatioGalleryAdapter;
import app.collage.ui.StickerAdapter;
import app.collage.ui.ThumbFrameAdapter;
import app.collage.ui.common.touch.PhotoItem;
import app.collage.ui.common.touch.Transformable;
import app.ads.AdHelper;
import app.shake.ShakeDetector;
import app.shake.ShakeListener;

import com.minebex.filter.toc.multitouch.photosortr.PhotoSortrView;
import com.minebex.filter.toc.text.TextActivity;
import com.minebex.filter.toc.utils.PhotoUtil;
import com.minebex.filter.toc.utils.ShareActivity;
import com.minebex.filter.toc.utils.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own listener for seekbar, shake, gallery and click events. Those callbacks
 * therefore share the fields below and branch on currentMode, selectedSlot and view ids instead of
 * using separate listener objects.
 */
public class MainActivity extends Activity implements SeekBar.OnSeekBarChangeListener,ShakeListener,
AdapterView.OnItemClickListener,View.OnClickListener{

	/**
	 * Static and set in onCreate from stickerbtnLayout, so it keeps pointing at the view of
	 * whichever instance ran onCreate last.
	 */
	public static RelativeLayout stickerButtonLayout;
	/**
	 * Container for the inflated grid. setGridLayout empties it and adds the new layout, and
	 * findViewById can reach the new slot and margin views only after that add.
	 */
	public RelativeLayout gridLayout;
	/**
	 * The bgLayout view. The ratio gallery sizes it, frames and backgrounds color it, and the save
	 * button captures it whole, so everything inside it ends up in the saved JPEG.
	 */
	public RelativeLayout backgroundLayout;

	/**
	 * The layout most recently inflated by setGridLayout; an unlisted code leaves it as it was.
	 */
	public View gridLayoutView;

	/**
	 * Slot views. setGridLayout looks each one up and binds it only when the current gridCode has
	 * that slot. A slot the new layout lacks keeps its old reference, or stays null if no layout
	 * has had it yet.
	 */
	public TouchImageView imageView1;
	public TouchImageView imageView2;
	public TouchImageView imageView3;
	public TouchImageView imageView4;
	public TouchImageView imageView5;
	public TouchImageView imageView6;
	public TouchImageView imageView7;

	/**
	 * Last image decoded from the gallery or camera. Each slot receives mutable copies of it, so
	 * edits to a slot never change this bitmap.
	 */
	public Bitmap sourceBitmap = null;
	/**
	 * Acts as slot 1's shown bitmap, the role slotNPreview has for slots 2 to 7. It is the bitmap
	 * that editSelectedSlot and onActivityResult put into imageView1.
	 */
	public Bitmap baseBitmap = null;

	/**
	 * Shown bitmaps for slots 2 to 7. Each is its slot's working bitmap with the chosen filter
	 * applied.
	 */
	public Bitmap slot2Preview = null;
	public Bitmap slot3Preview = null;
	public Bitmap slot4Preview = null;
	public Bitmap slot5Preview = null;
	public Bitmap slot6Preview = null;
	public Bitmap slot7Preview = null;

	/**
	 * Working bitmaps for slots 1 to 7. Rotations and flips are applied to these and build on one
	 * another, while a filter is applied only to the shown copy, so filters never stack.
	 */
	public Bitmap slot1Bitmap = null;
	public Bitmap slot2Bitmap = null;
	public Bitmap slot3Bitmap = null;
	public Bitmap slot4Bitmap = null;
	public Bitmap slot5Bitmap = null;
	public Bitmap slot6Bitmap = null;
	public Bitmap slot7Bitmap = null;

	/**
	 * Display width in pixels. It stays 0 on SDKs below HONEYCOMB_MR1, where getSize is skipped.
	 */
	public int screenWidth;
	/**
	 * Current size of backgroundLayout. onCreate sets it and the ratio gallery changes it.
	 */
	public int frameWidth;
	public int frameHeight;

	public Display display;
	public Point screenSize;

	/**
	 * Galleries wired in onCreate, each with this activity as item listener. onItemClick tells
	 * them apart only by currentMode and never by its parent argument.
	 */
	public Gallery ratioGallery;
	public Gallery fancyGallery;
	public Gallery gridGallery;
	public Gallery frameGallery;
	public Gallery stickerGallery;

	public Gallery backgroundColorGallery;
	public Gallery backgroundGradientGallery;
	public Gallery backgroundPatternGallery;
	/**
	 * Receives both gallery copies and camera output. It lives in the external app folder's temp
	 * directory when storage is mounted and in internal files otherwise, and onDestroy deletes it.
	 */
	public File tempImageFile; 

	/**
	 * Passed to the camera as EXTRA_OUTPUT so the capture lands where onActivityResult decodes it.
	 */
	public Uri cameraOutputUri;

	/**
	 * onCreate assigns this twice, so after onCreate it holds seekBar2, the bar that pads only
	 * ExtraPaddingLayout.
	 */
	public SeekBar frameSizeSeekBar;

	/**
	 * Played when the main and sticker button bars swap places.
	 */
	public Animation slideUpAnimation;
	/**
	 * Static overlay view. addOverlayBitmap uses it together with instance and has no activity
	 * argument, so onCreate must set both before any sticker or text is added.
	 */
	public static PhotoSortrView photoSorter;
	public static MainActivity instance;

	/**
	 * showImageSourceDialog replaces this on each call, and onClick dismisses the latest one when
	 * one of its gallery, camera, filter or rotation buttons is tapped.
	 */
	public Dialog imageSourceDialog;
	public ImageButton fromGalleryButton;
	public ImageButton fromCameraButton;
	public ImageButton filterFxButton;
	public ImageButton rotationButton;

	/**
	 * Default shared preferences that store the Help1, Help2 and Help3 counters.
	 */
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	/**
	 * Each counter rises by one per visit to its screen until it reaches 2, then stays at 2.
	 */
	public int helpCount = 0;
	public int help2Count = 0;
	public int help3Count = 0;

	/**
	 * Decides what a gallery tap means: 1 frame, 2 sticker gallery, 3 color, 4 pattern, 5 sticker
	 * bar shown, 6 grid, 7 ratio, 8 gradient, 13 filter. It is 0 on the main bar. onBackPressed
	 * treats 2 and 5 as sticker screens to step back from.
	 */
	public int currentMode = 0;
	/**
	 * The slot (1 to 7) whose view was tapped last. It stays 0 until the first slot tap, and while
	 * it is 0 editSelectedSlot and onActivityResult change no slot.
	 */
	public int selectedSlot = 0;
	/**
	 * Layout code: 1 to 63 for grids and 101 to 127 for fancy layouts. It also decides which slot
	 * views, margin views and fancy margin backgrounds are touched.
	 */
	public int gridCode = 1;

	/**
	 * Starts true. Outside the sticker modes, onBackPressed flips it on each press, so only every
	 * second press finishes the activity.
	 */
	public boolean backPending = true;
	/**
	 * onCreate sets it when the starting code is above 100. It makes the grid button open the
	 * fancy gallery and turns on margin coloring.
	 */
	public boolean fancyMode = false;

	/**
	 * Indexed both by frame gallery position and by the cases in setFrameColor's switch, so the
	 * two must stay in the same order. onShake draws a random index from its length.
	 */
	public Integer[] frameResIds = {
			R.drawable.frame_1,R.drawable.frame_2,R.drawable.frame_3,
			R.drawable.frame_6,R.drawable.frame_7,R.drawable.frame_9,R.drawable.frame_10,
			R.drawable.frame_11,R.drawable.frame_19,
			R.drawable.frame_37,R.drawable.frame_38,R.drawable.frame_39,R.drawable.frame_40,
			R.drawable.frame_41,R.drawable.frame_42,R.drawable.frame_43,R.drawable.frame_44,
			R.drawable.frame_45};

	/**
	 * The same array StickerAdapter uses, so a sticker gallery position indexes the matching
	 * resource.
	 */
	public Integer[] stickerResIds = StickerAdapter.stickerResIds;

	/**
	 * Indexed by background color gallery position in onItemClick mode 3.
	 */
	public Integer[] colorResIds= {
			R.drawable.color_1,R.drawable.color_2,R.drawable.color_3,R.drawable.color_4,
			R.drawable.color_5, R.drawable.color_6, R.drawable.color_7, R.drawable.color_8, 
			R.drawable.color_9,R.drawable.color_10, R.drawable.color_11, R.drawable.color_12, 
			R.drawable.color_13, R.drawable.color_14, R.drawable.color_14, R.drawable.color_15, 
			R.drawable.color_16,R.drawable.color_17, R.drawable.color_18, R.drawable.color_19, 
			R.drawable.color_20, R.drawable.color_21, R.drawable.color_22, R.drawable.color_23, 
			R.drawable.color_24, R.drawable.color_25, R.drawable.color_26, R.drawable.color_27, 
			R.drawable.color_28, R.drawable.color_29, R.drawable.color_30, R.drawable.color_31, 
			R.drawable.color_32, R.drawable.color_33, R.drawable.color_34, R.drawable.color_35, 
			R.drawable.color_36, R.drawable.color_37, R.drawable.color_38, R.drawable.color_40, 
			R.drawable.color_41,R.drawable.color_42, R.drawable.color_43, R.drawable.color_44, 
			R.drawable.color_45, R.drawable.color_46, R.drawable.color_47, R.drawable.color_48, 
			R.drawable.color_49,R.drawable.color_50, R.drawable.color_51, R.drawable.color_52, 
			R.drawable.color_53, R.drawable.color_54, R.drawable.color_55, R.drawable.color_56, 
			R.drawable.color_57,R.drawable.color_58, R.drawable.color_59, R.drawable.color_60,
			R.drawable.color_61, R.drawable.color_62, R.drawable.color_63, R.drawable.color_64,
	};

	/**
	 * Indexed by gradient gallery position in onItemClick mode 8.
	 */
	public Integer[] gradientResIds = {
			R.drawable.bg_gradient_1,R.drawable.bg_gradient_2,R.drawable.bg_gradient_3,
			R.drawable.bg_gradient_4,R.drawable.bg_gradient_5,R.drawable.bg_gradient_6,
			R.drawable.bg_gradient_7,R.drawable.bg_gradient_8,R.drawable.bg_gradient_9,
			R.drawable.bg_gradient_10,R.drawable.bg_gradient_11,R.drawable.bg_gradient_12,
			R.drawable.bg_gradient_13,R.drawable.bg_gradient_14, R.drawable.bg_gradient_14, 
			R.drawable.bg_gradient_15,R.drawable.bg_gradient_16, R.drawable.bg_gradient_17, 
			R.drawable.bg_gradient_18,R.drawable.bg_gradient_19,R.drawable.bg_gradient_20,
			R.drawable.bg_gradient_21,R.drawable.bg_gradient_22,R.drawable.bg_gradient_23,
			R.drawable.bg_gradient_24,R.drawable.bg_gradient_25,R.drawable.bg_gradient_26,
			R.drawable.bg_gradient_27,R.drawable.bg_gradient_28,R.drawable.bg_gradient_29,
			R.drawable.bg_gradient_30,R.drawable.bg_gradient_31,R.drawable.bg_gradient_32,
			R.drawable.bg_gradient_33,R.drawable.bg_gradient_34,R.drawable.bg_gradient_35,
			R.drawable.bg_gradient_36,R.drawable.bg_gradient_37,
			R.drawable.gradient_1,R.drawable.gradient_2,R.drawable.gradient_3,
			R.drawable.gradient_4,R.drawable.gradient_5,R.drawable.gradient_6,
			R.drawable.gradient_7,R.drawable.gradient_8,R.drawable.gradient_9,
			R.drawable.gradient_10, R.drawable.gradient_11,R.drawable.gradient_12,
			R.drawable.gradient_13,R.drawable.gradient_14, R.drawable.gradient_14, 
			R.drawable.gradient_15,R.drawable.gradient_16, R.drawable.gradient_17, 
			R.drawable.gradient_18,R.drawable.gradient_19,R.drawable.gradient_20,
			R.drawable.gradient_21,R.drawable.gradient_22,R.drawable.gradient_23,
			R.drawable.gradient_24,R.drawable.gradient_25,R.drawable.gradient_26,
			R.drawable.gradient_27,R.drawable.gradient_28,R.drawable.gradient_29,
			R.drawable.gradient_30,R.drawable.gradient_31,R.drawable.gradient_32,
			R.drawable.gradient_33,};


	/**
	 * Indexed by pattern gallery position in onItemClick mode 4.
	 */
	public Integer[] backgroundResIds= {
			R.drawable.background_1,R.drawable.background_2, R.drawable.background_3,
			R.drawable.background_4,R.drawable.background_5,R.drawable.background_6,
			R.drawable.background_7,R.drawable.background_8,R.drawable.background_9,
			R.drawable.background_10,R.drawable.background_11, R.drawable.background_12,
			R.drawable.background_13,R.drawable.background_14,R.drawable.background_15, 
			R.drawable.background_16,R.drawable.background_17, R.drawable.background_18, 
			R.drawable.background_19,R.drawable.background_20,R.drawable.background_21, 
			R.drawable.background_22,R.drawable.background_23,R.drawable.background_24, 
			R.drawable.background_25,R.drawable.background_26,R.drawable.background_27, 
			R.drawable.background_28,R.drawable.background_29,R.drawable.background_30, 
			R.drawable.background_31,R.drawable.background_32,R.drawable.background_33, 
			R.drawable.background_34,R.drawable.background_35,R.drawable.background_36, 
			R.drawable.background_37,R.drawable.background_38, R.drawable.background_39,
			R.drawable.background_40,R.drawable.background_41,R.drawable.background_42, 
			R.drawable.background_43,R.drawable.background_44,R.drawable.background_45, 
			R.drawable.background_46,R.drawable.background_47, R.drawable.background_48,
			R.drawable.background_49,R.drawable.background_50, R.drawable.background_51, 
			R.drawable.background_52,R.drawable.background_53,R.drawable.background_54, 
			R.drawable.background_55,R.drawable.background_56, R.drawable.background_57, 
			R.drawable.background_58,R.drawable.background_59,R.drawable.background_60, 
			R.drawable.background_61,R.drawable.background_62, R.drawable.background_63, 
			R.drawable.background_64,R.drawable.background_65, R.drawable.background_66, 
			R.drawable.background_67,R.drawable.background_68,R.drawable.background_69, 
			R.drawable.background_70,R.drawable.background_71, R.drawable.background_72, 
			R.drawable.background_73,R.drawable.background_74, R.drawable.background_75, 
			R.drawable.background_76,R.drawable.background_77, R.drawable.background_78, 
			R.drawable.background_79,R.drawable.background_80, R.drawable.background_81, 
			R.drawable.background_82,R.drawable.background_83,R.drawable.background_84
			, R.drawable.background_85};


	/**
	 * Result of the last save. Its absolute path is handed to ShareActivity through AdHelper.
	 */
	public File savedFile = null;
	/**
	 * Text returned by TextActivity, which onActivityResult renders into an overlay bitmap.
	 */
	public String overlayText = null;
	/**
	 * Static and shared across activity instances. addOverlayBitmap appends to it and reloads the
	 * whole list into photoSorter, and onDestroy clears it.
	 */
	public static ArrayList<PhotoItem> overlayItems = new ArrayList<PhotoItem>();

	/**
	 * Puts in the layout for selectedIndex, records that code in gridCode, resets margins to 3
	 * pixels, and gives each slot the layout has its working bitmap and a tap handler. The
	 * conditions below give the slot counts: codes 1, 2–3, 4–7, 8–20, 21–45, 46–54 and 55–63 get
	 * one to seven slots, and fancy codes 101–108, 109–117 and 118–127 get two, three and four.
	 * The new layout shows the working bitmaps, so a filter shown before a layout change is no
	 * longer shown.
	 */
	@SuppressLint("ResourceType")
	public final void setGridLayout(int selectedIndex){
		// Codes 1 to 63 map to layouts grid1 to grid63, and code 100+N maps to fancy_N for N from
		// 1 to 27. Any other code skips every branch and re-adds the previous gridLayoutView.
		if(selectedIndex == 1){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid1, null);
		}else if(selectedIndex == 2){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid2, null);
		}else if(selectedIndex == 3){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid3, null);
		}else if(selectedIndex == 4){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid4, null);
		}else if(selectedIndex == 5){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid5, null);
		}else if(selectedIndex == 6){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid6, null);
		}else if(selectedIndex == 7){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid7, null);
		}else if(selectedIndex == 8){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid8, null);
		}else if(selectedIndex == 9){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid9, null);
		}else if(selectedIndex == 10){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid10, null);
		}else if(selectedIndex == 11){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid11, null);
		}else if(selectedIndex == 12){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid12, null);
		}else if(selectedIndex == 13){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid13, null);
		}else if(selectedIndex == 14){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid14, null);
		}else if(selectedIndex == 15){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid15, null);
		}else if(selectedIndex == 16){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid16, null);
		}else if(selectedIndex == 17){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid17, null);
		}else if(selectedIndex == 18){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid18, null);
		}else if(selectedIndex == 19){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid19, null);
		}else if(selectedIndex == 20){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid20, null);
		}else if(selectedIndex == 21){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid21, null);
		}else if(selectedIndex == 22){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid22, null);
		}else if(selectedIndex == 23){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid23, null);
		}else if(selectedIndex == 24){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid24, null);
		}else if(selectedIndex == 25){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid25, null);
		}else if(selectedIndex == 26){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid26, null);
		}else if(selectedIndex == 27){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid27, null);
		}else if(selectedIndex == 28){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid28, null);
		}else if(selectedIndex == 29){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid29, null);
		}else if(selectedIndex == 30){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid30, null);
		}else if(selectedIndex == 31){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid31, null);
		}else if(selectedIndex == 32){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid32, null);
		}else if(selectedIndex == 33){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid33, null);
		}else if(selectedIndex == 34){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid34, null);
		}else if(selectedIndex == 35){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid35, null);
		}else if(selectedIndex == 36){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid36, null);
		}else if(selectedIndex == 37){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid37, null);
		}else if(selectedIndex == 38){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid38, null);
		}else if(selectedIndex == 39){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid39, null);
		}else if(selectedIndex == 40){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid40, null);
		}else if(selectedIndex == 41){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid41, null);
		}else if(selectedIndex == 42){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid42, null);
		}else if(selectedIndex == 43){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid43, null);
		}else if(selectedIndex == 44){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid44, null);
		}else if(selectedIndex == 45){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid45, null);
		}else if(selectedIndex == 46){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid46, null);
		}else if(selectedIndex == 47){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid47, null);
		}else if(selectedIndex == 48){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid48, null);
		}else if(selectedIndex == 49){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid49, null);
		}else if(selectedIndex == 50){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid50, null);
		}else if(selectedIndex == 51){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid51, null);
		}else if(selectedIndex == 52){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid52, null);
		}else if(selectedIndex == 53){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid53, null);
		}else if(selectedIndex == 54){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid54, null);
		}else if(selectedIndex == 55){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid55, null);
		}else if(selectedIndex == 56){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid56, null);
		}else if(selectedIndex == 57){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid57, null);
		}else if(selectedIndex == 58){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid58, null);
		}else if(selectedIndex == 59){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid59, null);
		}else if(selectedIndex == 60){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid60, null);
		}else if(selectedIndex == 61){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid61, null);
		}else if(selectedIndex == 62){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid62, null);
		}else if(selectedIndex == 63){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.grid63, null);
		}else if(selectedIndex == 101){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_1, null);
		}else if(selectedIndex == 102){				
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_2, null);
		}else if(selectedIndex == 103){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_3, null);
		}else if(selectedIndex == 104){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_4, null);
		}else if(selectedIndex == 105){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_5, null);
		}else if(selectedIndex == 106){									
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_6, null);
		}else if(selectedIndex == 107){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_7, null);
		}else if(selectedIndex == 108){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_8, null);
		}else if(selectedIndex == 109){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_9, null);
		}else if(selectedIndex == 110){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_10, null);
		}else if(selectedIndex == 111){									
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_11, null);
		}else if(selectedIndex == 112){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_12, null);
		}else if(selectedIndex == 113){	
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_13, null);
		}else if(selectedIndex == 114){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_14, null);
		}else if(selectedIndex == 115){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_15, null);
		}else if(selectedIndex == 116){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_16, null);
		}else if(selectedIndex == 117){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_17, null);
		}else if(selectedIndex == 118){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_18, null);
		}else if(selectedIndex == 119){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_19, null);
		}else if(selectedIndex == 120){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_20, null);
		}else if(selectedIndex == 121){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_21, null);
		}else if(selectedIndex == 122){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_22, null);
		}else if(selectedIndex == 123){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_23, null);
		}else if(selectedIndex == 124){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_24, null);
		}else if(selectedIndex == 125){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_25, null);
		}else if(selectedIndex == 126){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_26, null);
		}else if(selectedIndex == 127){
			gridLayoutView = LayoutInflater.from(this).inflate(R.layout.fancy_27, null);
		}

		// Removing first keeps a single layout inside gridLayout. The add must come before the
		// lookups below, because findViewById searches the activity's attached views and would not
		// see views that are only inflated.
		gridLayout.removeAllViews();
		gridLayout.addView(gridLayoutView);
		// Recorded before the slot conditions and applyMarginPadding, since both read gridCode and
		// not selectedIndex.
		gridCode = selectedIndex ;

		// Runs after the add because it looks up MarginLayout views that only the new layout
		// supplies. It resets padding to 3 pixels whatever a seekbar set for the old layout.
		applyMarginPadding(3);

		imageView1 = (TouchImageView) findViewById(R.id.image1);
		// The view's id changes from image1 to 1. Later calls still find image1 because each call
		// inflates fresh views that carry their original ids.
		imageView1.setId(1);
		imageView1.setImageBitmap(slot1Bitmap);
		// Each slot's tap records its number before opening the dialog, so the gallery, camera,
		// filter and rotation buttons that follow act on that slot.
		imageView1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedSlot = 1;
				showImageSourceDialog(MainActivity.this);
			}
		});

		// Slot 2 exists for every layout code except 1: grids 2–63 and fancy 101–127, with 128
		// also listed.
		if (gridCode == 2 || gridCode == 3 || gridCode == 4 || gridCode == 5 || gridCode ==  6
				|| gridCode  == 7 || gridCode  == 8|| gridCode  == 9|| gridCode  == 10|| gridCode  ==  11|| gridCode  ==  12
				|| gridCode  ==  13|| gridCode  ==  14|| gridCode  ==  15|| gridCode  ==  16|| gridCode  ==  17|| gridCode  ==  18
				|| gridCode  ==  19|| gridCode  ==  20|| gridCode  ==  21|| gridCode  ==  22|| gridCode  ==  23|| gridCode  ==  24
				|| gridCode  ==  25|| gridCode  ==  26|| gridCode  ==  27|| gridCode  ==  28|| gridCode  ==  29|| gridCode  ==  30
				|| gridCode  ==  31|| gridCode  ==  32|| gridCode  ==  33|| gridCode  ==  34|| gridCode  ==  35|| gridCode  ==  36
				|| gridCode  ==  37|| gridCode  ==  38|| gridCode  ==  39|| gridCode  ==  40|| gridCode  ==  41|| gridCode  ==  42
				|| gridCode  ==  43|| gridCode  ==  44|| gridCode  ==  45|| gridCode  ==  46|| gridCode  ==  47|| gridCode  ==  48
				|| gridCode  ==  49|| gridCode  ==  50|| gridCode  ==  51|| gridCode  ==  52|| gridCode  ==  53|| gridCode  ==  54
				|| gridCode  ==  55|| gridCode  ==  56|| gridCode  ==  57|| gridCode  ==  58|| gridCode  ==  59|| gridCode  ==  60
				|| gridCode  ==  61|| gridCode  ==  62|| gridCode  ==  63||gridCode  ==  101 || gridCode ==102 || gridCode ==  103
				|| gridCode == 104 || gridCode ==105 || gridCode == 106 || gridCode == 107 || gridCode == 108 || gridCode == 109
				|| gridCode == 110 || gridCode == 111 || gridCode== 112 || gridCode ==113 || gridCode ==114 || gridCode ==115
				|| gridCode ==116 || gridCode==117 || gridCode ==118 || gridCode ==119|| gridCode ==120 || gridCode ==121 || gridCode ==122 || gridCode ==123
				|| gridCode ==124 || gridCode ==125 || gridCode ==126 || gridCode ==127 || gridCode == 128){

			imageView2 = (TouchImageView) findViewById(R.id.image2); 
			imageView2.setId(2);
			imageView2.setImageBitmap(slot2Bitmap);
			imageView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 2;
					showImageSourceDialog(MainActivity.this);
				}
			});
		}

		// Slot 3 exists for grids 4–63 and fancy 109–128. For example, code 5 binds slots 1 to 3,
		// while code 105 binds only slots 1 and 2.
		if (gridCode == 4 || gridCode == 5 || gridCode ==  6 || gridCode == 7 || gridCode  == 8
				|| gridCode  == 9|| gridCode  == 10|| gridCode  ==  11|| gridCode == 12 || gridCode  ==13
				|| gridCode  ==  14|| gridCode  ==  15|| gridCode  ==  16|| gridCode  ==  17|| gridCode  ==  18
				|| gridCode  ==  19|| gridCode == 20 || gridCode  ==  21|| gridCode == 22 || gridCode  ==  23
				|| gridCode  ==  24|| gridCode  == 25|| gridCode  == 26|| gridCode  ==  27|| gridCode  ==  28
				|| gridCode  ==  29|| gridCode  == 30|| gridCode  == 31|| gridCode  ==  32|| gridCode  ==  33
				|| gridCode  ==  34|| gridCode  == 35|| gridCode  == 36|| gridCode  ==  37|| gridCode  ==  38
				|| gridCode  ==  39|| gridCode  == 40|| gridCode  == 41|| gridCode  ==  42|| gridCode  ==  43
				|| gridCode  ==  44|| gridCode  == 45|| gridCode  == 46|| gridCode  ==  47|| gridCode  ==  48
				|| gridCode  ==  49|| gridCode  == 50|| gridCode  == 51|| gridCode  ==  52|| gridCode  ==  53
				|| gridCode  ==  54|| gridCode  == 55|| gridCode  == 56|| gridCode  ==  57|| gridCode  ==  58
				|| gridCode  ==  59|| gridCode  == 60|| gridCode  == 61|| gridCode  ==  62|| gridCode  ==  63
				|| gridCode  == 109|| gridCode  == 110|| gridCode  == 111|| gridCode  == 112|| gridCode  == 113
				|| gridCode  == 114|| gridCode  ==  115|| gridCode  == 116|| gridCode  == 117|| gridCode  == 118
				|| gridCode  == 119|| gridCode  == 120|| gridCode  == 121|| gridCode  == 122|| gridCode  == 123
				|| gridCode  == 124|| gridCode  == 125|| gridCode  == 126|| gridCode  == 127||gridCode == 128){

			imageView3 = (TouchImageView) findViewById(R.id.image3); 
			imageView3.setId(3);
			imageView3.setImageBitmap(slot3Bitmap);
			imageView3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 3;
					showImageSourceDialog(MainActivity.this);
				}
			});
		}

		// Slot 4 exists for grids 8–63 and fancy 118–128.
		if (gridCode == 8 || gridCode ==  9 || gridCode == 10 || gridCode == 11 || gridCode  == 12
				|| gridCode  ==13|| gridCode  == 14|| gridCode  ==  15|| gridCode == 16 || gridCode  ==17
				|| gridCode  ==  18|| gridCode  ==  19|| gridCode  ==  20|| gridCode  ==  21|| gridCode  ==  22
				|| gridCode  ==  23|| gridCode == 24 || gridCode  ==  25|| gridCode == 26 || gridCode  ==  27
				|| gridCode  ==  28|| gridCode  == 29|| gridCode  == 30|| gridCode  ==  31|| gridCode  ==  32
				|| gridCode  ==  33|| gridCode  == 34|| gridCode  == 35|| gridCode  ==  36|| gridCode  ==  37
				|| gridCode  ==  38|| gridCode  == 39|| gridCode  == 40|| gridCode  ==  41|| gridCode  ==  42
				|| gridCode  ==  43|| gridCode  == 44|| gridCode  == 45|| gridCode  ==  46|| gridCode  ==  47
				|| gridCode  ==  48|| gridCode  == 49|| gridCode  == 50|| gridCode  ==  51|| gridCode  ==  52
				|| gridCode  ==  53|| gridCode  == 54|| gridCode  == 55|| gridCode  ==  56|| gridCode  ==  57
				|| gridCode  ==  58|| gridCode  == 59|| gridCode  == 60|| gridCode  ==  61|| gridCode  ==  62
				|| gridCode  ==  63|| gridCode  == 118|| gridCode  == 119|| gridCode  == 120|| gridCode  == 121
				|| gridCode  == 122|| gridCode  == 123|| gridCode  ==  124|| gridCode  == 125|| gridCode  == 126
				|| gridCode  == 127||gridCode == 128){
			imageView4 = (TouchImageView) findViewById(R.id.image4); 
			imageView4.setId(4);
			imageView4.setImageBitmap(slot4Bitmap);
			imageView4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 4;
					showImageSourceDialog(MainActivity.this);
				}
			});
		}

		// Slot 5 exists only for grids 21–63; no fancy code has it.
		if (gridCode == 21 || gridCode ==  22 || gridCode == 23 || gridCode == 24 || gridCode  == 25
				|| gridCode  ==26|| gridCode  == 27|| gridCode  ==  28|| gridCode == 29 || gridCode  ==30
				|| gridCode  ==  31|| gridCode  ==  32|| gridCode  ==  33|| gridCode  ==  34|| gridCode  ==  35
				|| gridCode  ==  36|| gridCode == 37 || gridCode  ==  38|| gridCode == 39 || gridCode  ==  40
				|| gridCode  ==  41|| gridCode  == 42|| gridCode  == 43|| gridCode  ==  44|| gridCode  ==  45
				|| gridCode  ==  46|| gridCode  == 47|| gridCode  == 48|| gridCode  ==  49|| gridCode  ==  50
				|| gridCode  ==  51|| gridCode  == 52|| gridCode  == 53|| gridCode  ==  54|| gridCode  ==  55
				|| gridCode  ==  56|| gridCode  == 57|| gridCode  == 58|| gridCode  ==  59|| gridCode  ==  60
				|| gridCode  ==  61|| gridCode  == 62|| gridCode  == 63){

			imageView5 = (TouchImageView) findViewById(R.id.image5); 
			imageView5.setId(5);
			imageView5.setImageBitmap(slot5Bitmap);
			imageView5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 5;
					showImageSourceDialog(MainActivity.this);
				}
			});
		}

		// Slot 6 exists only for grids 46–63.
		if (gridCode == 46 || gridCode ==  47 || gridCode == 48 || gridCode == 49 || gridCode  == 50
				|| gridCode  ==51|| gridCode  == 52|| gridCode  ==  53|| gridCode == 54 || gridCode  ==55
				|| gridCode  ==  56|| gridCode  ==  57|| gridCode  ==  58|| gridCode  ==  59|| gridCode  ==  60
				|| gridCode  ==  61|| gridCode == 62 || gridCode  ==  63
				){
			imageView6 = (TouchImageView) findViewById(R.id.image6); 
			imageView6.setId(6);
			imageView6.setImageBitmap(slot6Bitmap);
			imageView6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 6;
					showImageSourceDialog(MainActivity.this);
				}
			});
		}

		// Slot 7 exists only for grids 55–63. Code 60, for instance, passes all six conditions and
		// binds every image view.
		if (gridCode == 55 || gridCode ==  56 || gridCode == 57 || gridCode == 58 || gridCode  == 59
				|| gridCode  ==60|| gridCode  == 61|| gridCode  ==  62|| gridCode == 63
				){
			imageView7 = (TouchImageView) findViewById(R.id.image7); 
			imageView7.setId(7);
			imageView7.setImageBitmap(slot7Bitmap);
			imageView7.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectedSlot = 7;
					showImageSourceDialog(MainActivity.this);
				}
			});
		}

	}


	/**
	 * Returns the menu to its resting state. It turns off the drawing cache the save path uses,
	 * shows each menu button in its normal drawable, hides every option panel and stops the shake
	 * detector. It does not change currentMode, so each caller sets the mode itself after calling
	 * it.
	 */
	public final void resetMenuButtons(){

		backgroundLayout.setDrawingCacheEnabled(false);
		findViewById(R.id.btn_grid).setBackgroundResource(R.drawable.btn_grid_normal);
		findViewById(R.id.btn_frame).setBackgroundResource(R.drawable.btn_frame_normal);
		findViewById(R.id.btn_frame_size).setBackgroundResource(R.drawable.btn_resize_normal);
		findViewById(R.id.btn_ratio).setBackgroundResource(R.drawable.btn_ratio_normal);
		findViewById(R.id.btn_filter).setBackgroundResource(R.drawable.btn_filter_normal);
		findViewById(R.id.btn_sticker).setBackgroundResource(R.drawable.btn_sticker_normal);
		findViewById(R.id.btn_text).setBackgroundResource(R.drawable.btn_text_normal);

		// All panels are hidden together, so the button tapped next only has to show its own
		// panel.
		findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
		findViewById(R.id.fancyGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.gridGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.ratioGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.stickerGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.frameGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.filterGallery).setVisibility(View.GONE);
		findViewById(R.id.frames_multi_option_layout).setVisibility(View.GONE);
		findViewById(R.id.stickerSeekbarLayout).setVisibility(View.GONE);

		findViewById(R.id.backgroundColorGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.backgroundPatternGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.backgroundGradientGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.rotation_btn_layout).setVisibility(View.GONE);

		findViewById(R.id.btn_background_pattern).setBackgroundResource(R.drawable.btn_bg_pattern_normal);
		findViewById(R.id.btn_background_color).setBackgroundResource(R.drawable.btn_bg_color_normal);
		findViewById(R.id.btn_background_gradient).setBackgroundResource(R.drawable.btn_bg_gradient_normal);


		// Frame mode registers the detector. Leaving frame mode through any other menu button
		// unregisters it here, so shakes stop changing the frame.
		if(ShakeDetector.running)
			ShakeDetector.stop();

	}



	/**
	 * Sets the frame drawable at frameCode and a matching solid color behind the collage. For
	 * example, frameCode 5 uses frameResIds[5], which is frame_9, with the color from case 5. A
	 * code outside the array's range throws at the first lookup, before the switch runs.
	 */
	public final void setFrameColor(int frameCode) {
		findViewById(R.id.frameLayout).setBackgroundResource(frameResIds[frameCode]);
		// A code with no case would keep 0, which is fully transparent. Each index of frameResIds
		// has a case.
		int color=0;
		switch (frameCode) {
		case 0:
			color = Color.parseColor("#ffffff");
			break;
		case 1:
			color = Color.parseColor("#7F7D72");
			break;
		case 2:
			color = Color.parseColor("#E8E7E7");
			break;
		case 3:
			color = Color.parseColor("#71401F");
			break;
		case 4:
			color = Color.parseColor("#633914");
			break;
		case 5:
			color = Color.parseColor("#42784C");
			break;
		case 6:
			color = Color.parseColor("#24D567");
			break;
		case 7:
			color = Color.parseColor("#3D4440");
			break;
		case 8:
			color = Color.parseColor("#707070");
			break;
		case 9:
			color = Color.parseColor("#93ad04");
			break;
		case 10:
			color = Color.parseColor("#9D1A1A");
			break;
		case 11:
			color = Color.parseColor("#91160F");
			break;
		case 12:
			color = Color.parseColor("#A87C20");
			break;
		case 13:
			color = Color.parseColor("#E2A60F");
			break;
		case 14:
			color = Color.parseColor("#DAD7D7");
			break;
		case 15:
			color = Color.parseColor("#8E0101");
			break;
		case 16:
			color = Color.parseColor("#E48798");
			break;
		case 17:
			color = Color.parseColor("#1272B5");
			break;
		}
		backgroundLayout.setBackgroundColor(color);

		// In fancy mode the margin views take the color as well: MarginLayout1 for every fancy
		// code except 121–128, MarginLayout2 for 109–115 and 118–120, and MarginLayout3 for
		// 117–120. onItemClick repeats these same sets for colors, gradients and patterns.
		if(fancyMode){
			if(gridCode != 121 && gridCode != 122  && gridCode != 123 && gridCode != 124 
					&& gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128){
				findViewById(R.id.MarginLayout1).setBackgroundColor(color);
			}

			if(gridCode == 109 || gridCode == 110 || gridCode == 111 ||
					gridCode == 112 || gridCode == 113 || gridCode == 114 || gridCode == 115
					|| gridCode == 118 || gridCode == 119 || gridCode == 120){
				findViewById(R.id.MarginLayout2).setBackgroundColor(color);
			}

			if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120){
				findViewById(R.id.MarginLayout3).setBackgroundColor(color);
			}
		}
	}


	/**
	 * Builds a matrix for a rotation panel button and applies it to the selected slot. Mode 1
	 * rotates by −5 degrees, 2 by +5, 3 by a quarter turn, 4 mirrors left to right and 5 flips
	 * upside down. Any other mode leaves the identity matrix. Filter 0 is passed, so the slot is
	 * shown without the filter it had before.
	 */
	public final void transformImage(int mode) {

		try{
			Matrix matrix = new Matrix();

			// On a fresh matrix, pre and post give the same result, because there is no other
			// transform to order against.
			if (mode == 1) {
				matrix.preRotate(-5.0f);     
			} else if(mode == 2) {
				matrix.postRotate(5.0f);     
			} else if(mode == 3) {
				matrix.postRotate(90);     
			} else if(mode == 4){
				matrix.preScale(-1, 1);     
			} else if(mode == 5){
				matrix.preScale(1, -1);     
			}

			// An exception, for example from a null slot bitmap, is printed here, and the slot
			// keeps its previous bitmaps because the assignment never runs.
			editSelectedSlot(matrix, 0);

		}catch(Exception e){
			e.printStackTrace();
		}


	}

	/**
	 * Turns the selected slot's working bitmap through matrix, so rotations and flips add up, and
	 * shows it through the FilterAdapter filter at that position alone (0 is Original) in the
	 * slot's shown bitmap. The rotation panel and the filter gallery both edit here.
	 */
	public final void editSelectedSlot(Matrix matrix, int filter) {
		// createBitmap maps the whole working bitmap through the matrix, so a rotation enlarges it
		// to the rotated bounds. A 100 by 100 bitmap turned 5 degrees becomes about 108 by 108,
		// that is 100 × (cos 5° + sin 5°), and each further turn grows it again. The true flag
		// smooths the resampling.
		if(selectedSlot == 1){
			slot1Bitmap = Bitmap.createBitmap(slot1Bitmap, 0, 0,slot1Bitmap.getWidth(), slot1Bitmap.getHeight(), matrix, true);
			// Slot 1 shows baseBitmap, since there is no slot1Preview. The branches for slots 2 to
			// 7 repeat this pattern with their own preview fields and views.
			baseBitmap = FilterAdapter.apply(slot1Bitmap, filter);
			imageView1.setImageBitmap(baseBitmap);
		}else if(selectedSlot == 2) {
			slot2Bitmap = Bitmap.createBitmap(slot2Bitmap, 0, 0,slot2Bitmap.getWidth(), slot2Bitmap.getHeight(), matrix, true);
			slot2Preview = FilterAdapter.apply(slot2Bitmap, filter);
			imageView2.setImageBitmap(slot2Preview);
		}else if(selectedSlot == 3) {
			slot3Bitmap = Bitmap.createBitmap(slot3Bitmap, 0, 0,slot3Bitmap.getWidth(), slot3Bitmap.getHeight(), matrix, true);
			slot3Preview = FilterAdapter.apply(slot3Bitmap, filter);
			imageView3.setImageBitmap(slot3Preview);
		}else if(selectedSlot == 4) {
			slot4Bitmap = Bitmap.createBitmap(slot4Bitmap, 0, 0,slot4Bitmap.getWidth(), slot4Bitmap.getHeight(), matrix, true);
			slot4Preview = FilterAdapter.apply(slot4Bitmap, filter);
			imageView4.setImageBitmap(slot4Preview);
		}else if(selectedSlot == 5) {
			slot5Bitmap = Bitmap.createBitmap(slot5Bitmap, 0, 0,slot5Bitmap.getWidth(), slot5Bitmap.getHeight(), matrix, true);
			slot5Preview = FilterAdapter.apply(slot5Bitmap, filter);
			imageView5.setImageBitmap(slot5Preview);
		}else if(selectedSlot == 6) {
			slot6Bitmap = Bitmap.createBitmap(slot6Bitmap, 0, 0,slot6Bitmap.getWidth(), slot6Bitmap.getHeight(), matrix, true);
			slot6Preview = FilterAdapter.apply(slot6Bitmap, filter);
			imageView6.setImageBitmap(slot6Preview);
		}else if(selectedSlot == 7) {
			slot7Bitmap = Bitmap.createBitmap(slot7Bitmap, 0, 0,slot7Bitmap.getWidth(), slot7Bitmap.getHeight(), matrix, true);
			slot7Preview = FilterAdapter.apply(slot7Bitmap, filter);
			imageView7.setImageBitmap(slot7Preview);
		}
	}


	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {

			switch(requestCode) {
			case 4 : 

				// Reads the extras "text", "textTypeface" (an asset path given to createFromAsset)
				// and "textColor".
				overlayText = data.getStringExtra("text");
				int size = overlayText.length();
				Typeface textTypeface = Typeface.createFromAsset(getAssets(),data.getExtras().getString("textTypeface"));  

				Paint mPaint = new Paint();
				float fontSize = 70;  
				mPaint.setTextSize(fontSize);  
				mPaint.setColor(data.getExtras().getInt("textColor"));  
				mPaint.setTextAlign(Paint.Align.LEFT);  
				mPaint.setTypeface(textTypeface);
				// Puts the baseline one ascent below the top, so the tallest glyphs start at y =
				// 0. Adding 0.5 before the int cast rounds: an ascent of −65 gives 65.5, which
				// becomes a baseline of 65.
				float baseline =  (int) (-mPaint.ascent() + 0.5f); // ascent() is negative  
				// The width allows 70 pixels per character, so "Hello" gives 5 × 70 = 350 wide by
				// 150 tall. Glyphs narrower than 70 leave blank space on the right, and anything
				// past the width is clipped. An empty text makes the width 0, which
				// Bitmap.createBitmap rejects with an exception.
				int textWidth  =  (int) fontSize*size;  
				int textHeight = 150; 

				Bitmap image   = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);  
				Canvas canvas  = new Canvas(image);   
				canvas.drawText(overlayText, 0, baseline, mPaint);

				// The rendered text joins overlayItems in the same way a sticker does.
				addOverlayBitmap(image);
				break; 

			case 1 : 

				// Any exception while copying or decoding, including a null decode result hitting
				// copy, falls into the empty catch, and the slot keeps its previous bitmaps.
				try {

					// The picked Uri is copied into tempImageFile first, so decodeSampled can read
					// it from a file path.
					copyPick(this, data.getData(), tempImageFile);

					sourceBitmap = PhotoUtil.decodeSampled(tempImageFile.getPath());

					// Each slot gets two independent mutable copies: a working bitmap for
					// rotations and a shown bitmap for filters. Editing either one never changes
					// sourceBitmap.
					if(selectedSlot == 1){
						baseBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
						slot1Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
						imageView1.setImageBitmap(baseBitmap);
					}else if(selectedSlot == 2){
						slot2Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						slot2Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						imageView2.setImageBitmap(slot2Preview);
					}else if(selectedSlot == 3){
						slot3Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						slot3Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						imageView3.setImageBitmap(slot3Preview);
					}else if(selectedSlot == 4){
						slot4Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						slot4Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						imageView4.setImageBitmap(slot4Preview);
					}else if(selectedSlot == 5){
						slot5Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						slot5Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						imageView5.setImageBitmap(slot5Preview);
					}else if(selectedSlot == 6){
						slot6Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);		
						slot6Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						imageView6.setImageBitmap(slot6Preview);
					}else if(selectedSlot == 7){
						slot7Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
						slot7Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
						imageView7.setImageBitmap(slot7Preview);
					}

				} catch (Exception e) {
				}
				break; 
			case 2: 

				// The camera wrote to the EXTRA_OUTPUT Uri that onClick set, which is
				// tempImageFile when storage is mounted. The image is therefore decoded from that
				// file with no copy step, and then split into slot copies as in case 1.
				sourceBitmap = PhotoUtil.decodeSampled(tempImageFile.getPath());

				if(selectedSlot == 1){
					baseBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
					slot1Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
					imageView1.setImageBitmap(baseBitmap);
				}else if(selectedSlot == 2){
					slot2Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
					slot2Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
					imageView2.setImageBitmap(slot2Preview);
				}else if(selectedSlot == 3){
					slot3Bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
					slot3Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
					imageView3.setImageBitmap(slot3Preview);
				}else if(selectedSlot == 4){
					slot4Bitmap =  sourceBitmap.copy(sourceBitmap.getConfig(), true);		
					slot4Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
					imageView4.setImageBitmap(slot4Preview);
				}else if(selectedSlot == 5){
					slot5Bitmap =  sourceBitmap.copy(sourceBitmap.getConfig(), true);		
					slot5Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);
					imageView5.setImageBitmap(slot5Preview);
				}else if(selectedSlot == 6){
					slot6Bitmap =  sourceBitmap.copy(sourceBitmap.getConfig(), true);		
					slot6Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
					imageView6.setImageBitmap(slot6Preview);
				}else if(selectedSlot == 7){
					slot7Bitmap =  sourceBitmap.copy(sourceBitmap.getConfig(), true);
					slot7Preview = sourceBitmap.copy(sourceBitmap.getConfig(), true);	
					imageView7.setImageBitmap(slot7Preview);
				}
				break;
			}

			// Runs only for RESULT_OK, because it sits inside the result check.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Copies a picked image's content into file, so that it is decoded from a plain path. The
	 * free-style and strip screens copy their picks here too.
	 */
	public static void copyPick(Context context, Uri uri, File file) throws IOException {
		// Try-with-resources closes both streams even if a read or write throws, and the exception
		// still reaches the caller. FileOutputStream truncates the file, so each pick replaces the
		// previous contents of the same temp file.
		try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
				FileOutputStream fileOutputStream = new FileOutputStream(file)) {

			// Copies in 1024-byte chunks. A read that returns −1 marks the end of the stream, and
			// only bytesRead bytes of each chunk are written, since the last read usually fills
			// the buffer only partly.
			byte[] buffer = new byte[1024];

			int bytesRead = 0;

			while (true) {
				bytesRead = inputStream.read(buffer);

				if (bytesRead == -1) {
					break;
				}

				fileOutputStream.write(buffer, 0, bytesRead);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// In modes 2 and 5, back leaves the sticker screens for the main bar instead of leaving
		// the activity. In any other mode, starting from backPending true, the first press only
		// clears the flag. The second press sets it again and finishes the activity through
		// AdHelper.
		if(currentMode == 2 || currentMode == 5){
			resetMenuButtons();
			currentMode =  0;
			findViewById(R.id.mainbtnLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.stickerbtnLayout).setVisibility(View.GONE);
			findViewById(R.id.mainbtnLayout).startAnimation(slideUpAnimation);
		}else{
			if(backPending){
				backPending = false;
				
			}else{
				backPending = true;
				AdHelper.finishAfterAd(MainActivity.this);
			}
		}
	}

	@Override
	public void onClick( View view) {
		// Every menu button and the four image source dialog buttons arrive here. Panel buttons
		// first call resetMenuButtons, then highlight themselves, show their panel and set
		// currentMode so onItemClick knows which gallery a later tap belongs to.
		switch (view.getId()) {
		case R.id.btn_grid: 
			resetMenuButtons();
			currentMode  = 6;
			findViewById(R.id.btn_grid).setBackgroundResource(R.drawable.btn_grid_hover);

			// Fancy mode shows the fancy gallery, whose positions onItemClick turns into codes
			// from 105 up. Otherwise the grid gallery is shown, and its positions become codes
			// from 1 up.
			if(fancyMode){
				findViewById(R.id.fancyGalleryLayout).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.gridGalleryLayout).setVisibility(View.VISIBLE);
			}
			break; 

		case R.id.btn_frame: 
			resetMenuButtons();
			findViewById(R.id.frameGalleryLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_frame).setBackgroundResource(R.drawable.btn_frame_hover);
			currentMode  =  1;
			
			// register the accelerometer-based shake detector
			ShakeDetector.context = this;
			// supported is computed once, with null meaning it has not been checked yet. It
			// becomes true only when the sensor manager lists at least one accelerometer, and
			// false when there is no context.
			if (ShakeDetector.supported == null) {
				Context context = ShakeDetector.context;
				if (context != null) {
					ShakeDetector.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
					ShakeDetector.supported = Boolean.valueOf(ShakeDetector.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0);
				} else {
					ShakeDetector.supported = Boolean.FALSE;
				}
			}
			// The result of registerListener is stored in running, which resetMenuButtons, onStop
			// and onDestroy check before calling stop. Setting the listener to this sends each
			// detected shake to onShake.
			if (ShakeDetector.supported) {
				ShakeDetector.sensorManager = (SensorManager) ShakeDetector.context.getSystemService(Context.SENSOR_SERVICE);
				List<Sensor> sensorList = ShakeDetector.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
				if (sensorList.size() > 0) {
					ShakeDetector.sensor = sensorList.get(0);
					ShakeDetector.running = ShakeDetector.sensorManager.registerListener(ShakeDetector.sensorListener, ShakeDetector.sensor, SensorManager.SENSOR_DELAY_GAME);
					ShakeDetector.listener = this;
				}
			}
	
			// The hint plays shake_fadeout, and a Runnable posted for 1000 ms later sets it to
			// GONE.
			findViewById(R.id.shakeHelp).setVisibility(View.VISIBLE);
			findViewById(R.id.shakeHelp).startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake_fadeout));
			new Handler().postDelayed(new Runnable()
			{       
				@Override
				public void run() 
				{
					findViewById(R.id.shakeHelp).setVisibility(View.GONE);
				}
			}, 1000);

			break; 

		case R.id.btn_frame_size:  
			// Shows the panel holding both padding seekbars. currentMode is left as it was.
			resetMenuButtons();
			findViewById(R.id.seekbarLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_frame_size).setBackgroundResource(R.drawable.btn_resize_hover);

			break; 

		case R.id.btn_ratio: 
			resetMenuButtons();
			currentMode  =  7;	
			findViewById(R.id.btn_ratio).setBackgroundResource(R.drawable.btn_ratio_hover);
			findViewById(R.id.ratioGalleryLayout).setVisibility(View.VISIBLE);

			break; 

		case R.id.btn_filter: 

			resetMenuButtons();
			findViewById(R.id.btn_filter).setBackgroundResource(R.drawable.btn_filter_hover);
			findViewById(R.id.filterGallery).setVisibility(View.VISIBLE);
			currentMode  =  13;

			// Reads the Help2 counter and raises it by one until it reaches 2. commit writes the
			// preference synchronously.
			help2Count = prefs.getInt("Help2", 0);
			if(help2Count < 2){ 
				help2Count++;
				prefsEditor.putInt("Help2", help2Count);
				prefsEditor.commit();
			}

			break; 

		case R.id.btn_sticker: 
			resetMenuButtons();
			findViewById(R.id.stickerGalleryLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_sticker).setBackgroundResource(R.drawable.btn_sticker_hover);
			currentMode  =  2;

			// Same counting as Help2, stored under Help3.
			help3Count = prefs.getInt("Help3", 0);

			if(help3Count < 2){
				help3Count++;
				prefsEditor.putInt("Help3", help3Count);
				prefsEditor.commit();
			}

			break; 
		case R.id.btn_text: 
			resetMenuButtons();
			findViewById(R.id.btn_text).setBackgroundResource(R.drawable.btn_text_hover);

			// Request code 4 tells onActivityResult to render the returned text into an overlay.
			Intent intent = new Intent( MainActivity.this, TextActivity.class);
			startActivityForResult(intent, 4);
			break; 
		case R.id.btn_background_color:
			resetMenuButtons();
			currentMode = 3;
			findViewById(R.id.btn_background_color).setBackgroundResource(R.drawable.btn_bg_color_hover);
			findViewById(R.id.backgroundColorGalleryLayout).setVisibility(View.VISIBLE);		

			break;
		case R.id.btn_background_pattern:
			resetMenuButtons();
			currentMode = 4;
			findViewById(R.id.btn_background_pattern).setBackgroundResource(R.drawable.btn_bg_pattern_hover);
			findViewById(R.id.backgroundPatternGalleryLayout).setVisibility(View.VISIBLE);		

			break;
		case R.id.btn_background_gradient:
			resetMenuButtons();
			currentMode = 8;
			findViewById(R.id.btn_background_gradient).setBackgroundResource(R.drawable.btn_bg_gradient_hover);
			findViewById(R.id.backgroundGradientGalleryLayout).setVisibility(View.VISIBLE);

			break;

		case R.id.btn_sticker_layout: 
			// Mode 5 is set before the bars swap, so a back press in this state returns to the
			// main bar and does not finish the activity.
			currentMode = 5;
			resetMenuButtons();
			findViewById(R.id.mainbtnLayout).setVisibility(View.GONE);
			findViewById(R.id.stickerbtnLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.stickerbtnLayout).startAnimation(slideUpAnimation);
			break;
		case R.id.btn_back_from_sticker_layout:
			resetMenuButtons();
			currentMode =  0;
			findViewById(R.id.stickerbtnLayout).setVisibility(View.GONE);
			findViewById(R.id.mainbtnLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.mainbtnLayout).startAnimation(slideUpAnimation);
			break;
		// The rotation buttons act on the slot tapped last. If no slot has been tapped,
		// selectedSlot is 0 and nothing changes.
		case R.id.btn_rotate_neg_5:
			transformImage(1);
			break;
		case R.id.btn_rotate_pos_5:
			transformImage(2);
			break;
		case R.id.btn_rotate_90:
			transformImage(3);
			break;			
		case R.id.btn_flip_left:
			transformImage(4);
			break;
		case R.id.btn_flip_right:
			transformImage(5);
			break;
		case R.id.frame_gallery_btn: 
			// Shows the extra frame options layout on top of the frame gallery; resetMenuButtons
			// hides it again.
			findViewById(R.id.frames_multi_option_layout).setVisibility(View.VISIBLE);
			break; 

		case R.id.fromgallery:

			// The dialog is closed before the picker starts. Request code 1 makes onActivityResult
			// copy and decode the chosen Uri.
			imageSourceDialog.dismiss();

			Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK);
			choosePhotoIntent.setType("image/*");
			startActivityForResult(choosePhotoIntent,1);

			break;

		case R.id.fromcamera:

			// The output goes to tempImageFile when external storage is mounted, and to
			// CropImageProvider's authority Uri otherwise. The request code is 2. If no app
			// handles the capture intent, the ActivityNotFoundException is swallowed and only the
			// dialog closes.
			Intent takePhotIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			try {
				cameraOutputUri = null;

				if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
					cameraOutputUri = Uri.fromFile(tempImageFile);

				} else {

					cameraOutputUri = CropImageProvider.authorityUri;
				}

				takePhotIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
				takePhotIntent.putExtra("return-data", true);
				startActivityForResult(takePhotIntent, 2);

			}
			catch (ActivityNotFoundException e) {}

			imageSourceDialog.dismiss();

			break;
		case R.id.filterFx:

			// Opens the filter gallery for the slot that opened the dialog. Mode 13 makes gallery
			// taps go to editSelectedSlot with the tapped position as the filter.
			imageSourceDialog.dismiss();
			resetMenuButtons();
			findViewById(R.id.btn_filter).setBackgroundResource(R.drawable.btn_filter_hover);
			findViewById(R.id.filterGallery).setVisibility(View.VISIBLE);
			currentMode = 13;

			break;

		case R.id.btn_rotation:

			// Shows the rotation panel, whose buttons reach transformImage for the slot that
			// opened the dialog.
			resetMenuButtons();
			findViewById(R.id.rotation_btn_layout).setVisibility(View.VISIBLE);
			imageSourceDialog.dismiss();


			break;

		case R.id.btn_save:

			// Enabling the cache and laying the view out at its measured size lets getDrawingCache
			// render backgroundLayout. The JPEG is written while the cache is still enabled, and
			// only then is it turned off. The share screen then opens with the saved file's path,
			// after an ad.
			backgroundLayout.setDrawingCacheEnabled(true);
			backgroundLayout.layout(0, 0, backgroundLayout.getMeasuredWidth(), backgroundLayout.getMeasuredHeight());

			final Bitmap bitmap = backgroundLayout.getDrawingCache(true);
			savedFile = saveJpeg(this, bitmap);

			backgroundLayout.setDrawingCacheEnabled(false);

			AdHelper.openAfterAd(MainActivity.this,ShareActivity.class, savedFile.getAbsolutePath());
			break;
		}
	}

	/**
	 * Writes the picture as a JPEG under external storage's app folder (internal files without
	 * it), says where in a toast and adds it to the media store. The free-style and strip screens
	 * save here too.
	 */
	public static File saveJpeg(Activity activity, Bitmap bitmap) {
		File savedFile;
		String fileExtension = ".jpg";
		// Names are stamped to the second, so two saves within the same second produce the same
		// name, and the second save overwrites the first.
		String timeStamp = new SimpleDateFormat("HH_mm_ss_dd_MM_yyyy").format(new Date());
		String fileName = "PEraser" + timeStamp + fileExtension;

		String root = Environment.getExternalStorageDirectory().toString();
		// Creates the app folder before checking the storage state. mkdir just returns false when
		// the folder exists or cannot be created.
		new File(root + "/" + activity.getString(R.string.app_name)).mkdir(); 

		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			String filePath =root + "/" + activity.getString(R.string.app_name) + "/" + fileName;
			savedFile = new File(filePath);

		} else {
			// The internal fallback uses one fixed name, so each save there replaces the previous
			// one.
			savedFile = new File(activity.getFilesDir(),"collage_maker_grid_");
		}


		// Compresses at quality 90 of 100. An IOException is printed, and the File is returned
		// either way.
		try (FileOutputStream outputStream = new FileOutputStream(savedFile)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The toast path is always built from the external root, the app folder and fileName.
		Toast.makeText(activity, String.format("Image save at %s/%s.", root + "/" + activity.getString(R.string.app_name), fileName), Toast.LENGTH_LONG).show();

		try{
			// Asks the media scanner to index the new file, and the completion callback does
			// nothing. Any exception from the call is logged and ignored.
			MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{ savedFile.getAbsolutePath()}, null,  new MediaScannerConnection.OnScanCompletedListener(){

				@Override
				public void onScanCompleted(String path, Uri uri){

				} });
		}catch( Exception e){

			Log.i("inCathc Block", "Hello welcome in catch blocke");
			System.out.println("error is=="+e);
		}
		return savedFile;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets up the screen in a fixed order: content view and views, click, seekbar and gallery
		// listeners, the initial frame size, the temp file, the Help1 counter and the default
		// bitmaps, and finally setGridLayout. That last call needs gridLayout and every slot
		// bitmap to exist first.
		super.onCreate(savedInstanceState);

		// GridSelectorCode picks the starting layout, defaulting to 1. Fancy codes (101 and up)
		// turn on fancy mode, which makes the grid button open the fancy gallery and enables fancy
		// margin coloring.
		gridCode = getIntent().getIntExtra("GridSelectorCode", 1);
		if(gridCode > 100){
			fancyMode = true;
		}
		
		
		setContentView(R.layout.grid_main_activity);
		// Loads the banner ad through AdHelper once the layout is set.
		AdHelper.loadBannerAd(MainActivity.this);
		gridLayout = (RelativeLayout)findViewById(R.id.gridLayout);
		photoSorter =(PhotoSortrView)this.findViewById(R.id.photoSorter);
		photoSorter.setVisibility(View.VISIBLE);
		stickerButtonLayout = (RelativeLayout)findViewById(R.id.stickerbtnLayout);
		findViewById(R.id.frameLayout).setEnabled(false);

		slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup_animation);
		// Must be set before any overlay is added, because addOverlayBitmap passes instance to
		// photoSorter.
		instance = MainActivity.this;

		findViewById(R.id.btn_frame).setOnClickListener(this);
		findViewById(R.id.btn_grid).setOnClickListener(this);
		findViewById(R.id.btn_background_color).setOnClickListener(this);
		findViewById(R.id.btn_background_gradient).setOnClickListener(this);
		findViewById(R.id.btn_background_pattern).setOnClickListener(this);
		findViewById(R.id.btn_ratio).setOnClickListener(this);
		findViewById(R.id.btn_frame_size).setOnClickListener(this);
		findViewById(R.id.btn_filter).setOnClickListener(this);
		findViewById(R.id.btn_sticker).setOnClickListener(this);
		findViewById(R.id.btn_text).setOnClickListener(this);
		findViewById(R.id.frame_gallery_btn).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_sticker_layout).setOnClickListener(this);
		findViewById(R.id.btn_back_from_sticker_layout).setOnClickListener(this);
		findViewById(R.id.btn_rotate_neg_5).setOnClickListener(this);
		findViewById(R.id.btn_rotate_pos_5).setOnClickListener(this);
		findViewById(R.id.btn_rotate_90).setOnClickListener(this);
		findViewById(R.id.btn_flip_left).setOnClickListener(this);
		findViewById(R.id.btn_flip_right).setOnClickListener(this);

		// seekBar1 routes through onProgressChanged, which pads every margin view of the current
		// layout. seekBar2, set just below, pads only ExtraPaddingLayout. Because this field is
		// assigned twice, it keeps seekBar2.
		frameSizeSeekBar = (SeekBar) findViewById(R.id.seekBar1); // make seekbar object
		frameSizeSeekBar.setOnSeekBarChangeListener(this); // set seekbar listener.

		frameSizeSeekBar = (SeekBar) findViewById(R.id.seekBar2); // make seekbar object
		frameSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() { 
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) { }   
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) { }              
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {

				// The progress value is used as pixels on all four sides of ExtraPaddingLayout.
				findViewById(R.id.ExtraPaddingLayout).setPadding(progress, progress, progress, progress);
			}
		});

		
		backgroundLayout = (RelativeLayout)findViewById(R.id.bgLayout);

		ratioGallery = (Gallery)findViewById(R.id.ratioGallery);
		ratioGallery.setAdapter(new RatioGalleryAdapter(this));
		ratioGallery.setOnItemClickListener(this);

		fancyGallery = (Gallery)findViewById(R.id.fancyGallery);
		fancyGallery.setAdapter(new FancyAdapter(this));
		fancyGallery.setOnItemClickListener(this);

		gridGallery = (Gallery)findViewById(R.id.gridGallery);
		gridGallery.setAdapter(new GridAdapter(this));
		gridGallery.setOnItemClickListener(this);

		frameGallery = (Gallery)findViewById(R.id.frameGallery);
		frameGallery.setAdapter(new ThumbFrameAdapter(this));
		frameGallery.setOnItemClickListener(this);

		stickerGallery = (Gallery)findViewById(R.id.stickerGallery);
		stickerGallery.setAdapter(new StickerAdapter(this));
		stickerGallery.setOnItemClickListener(this);


		backgroundColorGallery = (Gallery)findViewById(R.id.backgroundColorGallery);
		backgroundColorGallery.setAdapter(new ColorSwatchAdapter(this));
		backgroundColorGallery.setOnItemClickListener(this);

		backgroundGradientGallery = (Gallery)findViewById(R.id.backgroundGradientGallery);
		backgroundGradientGallery.setAdapter(new GradientAdapter(this));
		backgroundGradientGallery.setOnItemClickListener(this);


		backgroundPatternGallery = (Gallery)findViewById(R.id.backgroundPatternGallery);
		backgroundPatternGallery.setAdapter(new BackgroundPatternAdapter(this));
		backgroundPatternGallery.setOnItemClickListener(this);

		// Kept local. Its item positions are the filter indices that editSelectedSlot passes to
		// FilterAdapter.apply.
		Gallery filterGallery = (Gallery)findViewById(R.id.filterGallery);
		filterGallery.setAdapter(new FilterAdapter(this));   
		filterGallery.setOnItemClickListener(this);

		display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		screenSize = new Point();   
		// getSize needs API 13. On older versions screenSize stays at 0,0, and the frame below is
		// sized 0 by 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
			display.getSize(screenSize);   
		}

		// The collage starts square at the screen width: a 1080-pixel-wide screen gives a 1080 by
		// 1080 backgroundLayout centered in its parent.
		screenWidth = screenSize.x;
		frameWidth = screenWidth;
		frameHeight = screenWidth;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		backgroundLayout.setLayoutParams(params);

		// The temp directory is created whatever the storage state; mkdirs returns false when it
		// already exists.
		String root = Environment.getExternalStorageDirectory().toString();
		File dir = new File(root + "/" + getString(R.string.app_name) + "/temp");
		dir.mkdirs();

		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
			tempImageFile = new File(root + "/" + getString(R.string.app_name) + "/temp/", "Image_1.jpg");
		} else {
			tempImageFile = new File(getFilesDir(), "Image_1.jpg");
		}


		sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		prefsEditor = prefs.edit();
		// The Help1 counter rises by one per launch until it reaches 2.
		helpCount = prefs.getInt("Help1", 0);
		if(helpCount< 2){
			helpCount++;
			prefsEditor.putInt("Help1", helpCount);
			prefsEditor.commit();
		}

		// Every slot starts from its own mutable copy of default_image, so each slot can be
		// rotated and filtered independently.
		baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		slot2Preview = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot3Preview = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot4Preview = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot5Preview = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot6Preview = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot7Preview = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot1Bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot2Bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot3Bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot4Bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot5Bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot6Bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
		slot7Bitmap = baseBitmap.copy(baseBitmap.getConfig(), true);

		// Must come last, because it binds slot views to the slot bitmaps created just above.
		setGridLayout(gridCode );
	}

	@Override
	public void onDestroy() {

		// Deletes the temp file, stops the shake detector and clears the static overlay list, so
		// the next editor instance starts with no overlays. All three steps share one try, so an
		// exception in one skips the steps after it and is ignored.
		try{
			if (tempImageFile.exists()) {
				tempImageFile.delete();
			}
			if(ShakeDetector.running)
				ShakeDetector.stop();

			overlayItems.clear();

		}catch(Exception e){ }

		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Every gallery shares this handler, so only currentMode says what position means. In mode
		// 1, for example, it is a frame index for setFrameColor.
		if(currentMode == 1){

			setFrameColor(position);

		}else if(currentMode == 2){
			// Decodes the full-size sticker resource at this position and adds it as a new
			// overlay, so tapping the same sticker twice adds two overlays.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerResIds[position]);
			addOverlayBitmap(bitmap);

		}else if(currentMode == 3){

			backgroundLayout.setBackgroundResource(colorResIds[position]);

			// Uses the same fancy margin sets as setFrameColor, applying the drawable where
			// setFrameColor applies a color. The gradient and pattern branches below repeat them.
			if(fancyMode){ 
				if(gridCode != 121 && gridCode != 122  && gridCode != 123 && gridCode != 124 
						&& gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128){
					findViewById(R.id.MarginLayout1).setBackgroundResource(colorResIds[position]);
				}

				if(gridCode == 109 || gridCode == 110 || gridCode == 111 ||
						gridCode == 112 || gridCode == 113 || gridCode == 114 || gridCode == 115
						|| gridCode == 118 || gridCode == 119 || gridCode == 120){
					findViewById(R.id.MarginLayout2).setBackgroundResource(colorResIds[position]);
				}

				if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120){
					findViewById(R.id.MarginLayout3).setBackgroundResource(colorResIds[position]);
				}
			}

		}else if(currentMode == 8){ 

			backgroundLayout.setBackgroundResource(gradientResIds[position]);

			if(fancyMode){ 
				if(gridCode != 121 && gridCode != 122  && gridCode != 123 && gridCode != 124 
						&& gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128){
					findViewById(R.id.MarginLayout1).setBackgroundResource(gradientResIds[position]);
				}

				if(gridCode == 109 || gridCode == 110 || gridCode == 111 ||
						gridCode == 112 || gridCode == 113 || gridCode == 114 || gridCode == 115
						|| gridCode == 118 || gridCode == 119 || gridCode == 120){
					findViewById(R.id.MarginLayout2).setBackgroundResource(gradientResIds[position]);
				}

				if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120){
					findViewById(R.id.MarginLayout3).setBackgroundResource(gradientResIds[position]);
				}
			}

		}else if(currentMode == 4){

			backgroundLayout.setBackgroundResource(backgroundResIds[position]);

			if(fancyMode){ 
				if(gridCode != 121 && gridCode != 122  && gridCode != 123 && gridCode != 124 
						&& gridCode != 125 && gridCode != 126 && gridCode != 127 && gridCode != 128){
					findViewById(R.id.MarginLayout1).setBackgroundResource(backgroundResIds[position]);
				}

				if(gridCode == 109 || gridCode == 110 || gridCode == 111 ||
						gridCode == 112 || gridCode == 113 || gridCode == 114 || gridCode == 115
						|| gridCode == 118 || gridCode == 119 || gridCode == 120){
					findViewById(R.id.MarginLayout2).setBackgroundResource(backgroundResIds[position]);
				}

				if(gridCode == 117 || gridCode == 118 || gridCode == 119 || gridCode == 120){
					findViewById(R.id.MarginLayout3).setBackgroundResource(backgroundResIds[position]);
				}
			}


		}else if(currentMode == 6){  

			// Fancy gallery position 0 opens code 105 and position 22 opens code 127. Grid gallery
			// position 0 opens code 1 and position 62 opens code 63.
			if(fancyMode){
				setGridLayout(position+105);
			}else{

				setGridLayout(position+1);
			}

		}else if(currentMode == 13){  
			// The identity matrix keeps the working bitmap's geometry, so only the filter at
			// position changes. Each filter is applied to the unfiltered working bitmap, so a new
			// filter replaces the old one instead of stacking on it.
			editSelectedSlot(new Matrix(), position);
		}else if(currentMode == 7){  

			// Positions 1 to 5 narrow the width and positions 6 to 10 shorten the height by the
			// same fractions; 0 and 11 are square. Multiplication comes before integer division:
			// on a 1080-pixel-wide screen, position 1 gives 810 by 1080, position 5 gives 1080 × 9
			// / 16 = 607 by 1080, and position 10 gives 1080 by 607. Positions above 11 keep the
			// previous size.
			if(position == 0){
				frameWidth = screenWidth;
				frameHeight = screenWidth;
			}else if(position == 1){
				frameWidth = (screenWidth*3/4);
				frameHeight = screenWidth;

			}else if(position == 2){
				frameWidth = (screenWidth*5/7);
				frameHeight = screenWidth;

			}else if(position == 3){
				frameWidth = (screenWidth*2/3);
				frameHeight = screenWidth;

			}else if(position == 4){
				frameWidth = (screenWidth*3/5);
				frameHeight = screenWidth;

			}else if(position == 5){
				frameWidth = (screenWidth*9/16);
				frameHeight = screenWidth;

			}else if(position == 6){
				frameWidth = screenWidth;
				frameHeight = (screenWidth*3/4);

			}else if(position == 7){
				frameWidth = screenWidth;
				frameHeight = (screenWidth*5/7);

			}else if(position == 8){
				frameWidth = screenWidth;
				frameHeight = (screenWidth*2/3);

			}else if(position == 9){
				frameWidth = screenWidth;
				frameHeight = (screenWidth*3/5);

			}else if(position == 10){
				frameWidth = screenWidth;
				frameHeight = (screenWidth*9/16);

			}else if(position == 11){
				frameWidth = screenWidth;
				frameHeight = screenWidth;
			}

			// New params are built each time, with the same centering rule as in onCreate.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameWidth, frameHeight);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			backgroundLayout.setLayoutParams(params);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// D-pad center is passed to photoSorter.cycleMode and consumed; all other keys go to the
		// default handling.
		switch(keyCode){
		case KeyEvent.KEYCODE_DPAD_CENTER:
			photoSorter.cycleMode();
			return true;			
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only seekBar1 uses this listener, so its progress becomes the padding of every margin
		// view of the current layout.
		applyMarginPadding(progress);
	}

	/**
	 * Pads each margin view of the current layout by progress pixels on every side. MarginLayout1
	 * and ExtraPaddingLayout are always padded, and MarginLayout2 to 7 only for codes listed
	 * below. The code sets must match the views the layouts contain, since findViewById finds only
	 * views that are attached.
	 */
	public final void applyMarginPadding(int progress) {
		findViewById(R.id.MarginLayout1).setPadding(progress, progress, progress, progress);
		findViewById(R.id.ExtraPaddingLayout).setPadding(progress, progress, progress, progress);

		// MarginLayout2 is padded for grids 2–63 and for fancy 104–107 and 109–128; fancy 101–103
		// and 108 are skipped.
		if (gridCode == 2 || gridCode == 3 || gridCode == 4 || gridCode == 5 || gridCode ==  6
				|| gridCode  == 7 || gridCode  == 8|| gridCode  == 9|| gridCode  == 10|| gridCode  ==  11|| gridCode  ==  12
				|| gridCode  ==  13|| gridCode  ==  14|| gridCode  ==  15|| gridCode  ==  16|| gridCode  ==  17|| gridCode  ==  18
				|| gridCode  ==  19|| gridCode  ==  20|| gridCode  ==  21|| gridCode  ==  22|| gridCode  ==  23|| gridCode  ==  24
				|| gridCode  ==  25|| gridCode  ==  26|| gridCode  ==  27|| gridCode  ==  28|| gridCode  ==  29|| gridCode  ==  30
				|| gridCode  ==  31|| gridCode  ==  32|| gridCode  ==  33|| gridCode  ==  34|| gridCode  ==  35|| gridCode  ==  36
				|| gridCode  ==  37|| gridCode  ==  38|| gridCode  ==  39|| gridCode  ==  40|| gridCode  ==  41|| gridCode  ==  42
				|| gridCode  ==  43|| gridCode  ==  44|| gridCode  ==  45|| gridCode  ==  46|| gridCode  ==  47|| gridCode  ==  48
				|| gridCode  ==  49|| gridCode  ==  50|| gridCode  ==  51|| gridCode  ==  52|| gridCode  ==  53|| gridCode  ==  54
				|| gridCode  ==  55|| gridCode  ==  56|| gridCode  ==  57|| gridCode  ==  58|| gridCode  ==  59|| gridCode  ==  60
				|| gridCode  ==  61|| gridCode  ==  62|| gridCode  ==  63
				|| gridCode == 104 || gridCode == 105 || gridCode == 106 || gridCode == 107||gridCode == 109
				|| gridCode == 110 || gridCode == 111 || gridCode==112 || gridCode ==113 || gridCode ==114 || gridCode ==115
				|| gridCode ==116 || gridCode==117 || gridCode ==118 || gridCode ==119|| gridCode ==120 || gridCode ==121 || gridCode ==122 || gridCode ==123
				|| gridCode ==124 || gridCode ==125 || gridCode ==126 || gridCode ==127 || gridCode == 128){

			findViewById(R.id.MarginLayout2).setPadding(progress, progress, progress, progress);
		}

		// MarginLayout3 is padded for grids 4–63 and fancy 114–128.
		if (gridCode == 4 || gridCode == 5 || gridCode ==  6 || gridCode == 7 || gridCode  == 8
				|| gridCode  == 9|| gridCode  == 10|| gridCode  ==  11|| gridCode == 12 || gridCode  ==13
				|| gridCode  ==  14|| gridCode  ==  15|| gridCode  ==  16|| gridCode  ==  17|| gridCode  ==  18
				|| gridCode  ==  19|| gridCode == 20 || gridCode  ==  21|| gridCode == 22 || gridCode  ==  23
				|| gridCode  ==  24|| gridCode  == 25|| gridCode  == 26|| gridCode  ==  27|| gridCode  ==  28
				|| gridCode  ==  29|| gridCode  == 30|| gridCode  == 31|| gridCode  ==  32|| gridCode  ==  33
				|| gridCode  ==  34|| gridCode  == 35|| gridCode  == 36|| gridCode  ==  37|| gridCode  ==  38
				|| gridCode  ==  39|| gridCode  == 40|| gridCode  == 41|| gridCode  ==  42|| gridCode  ==  43
				|| gridCode  ==  44|| gridCode  == 45|| gridCode  == 46|| gridCode  ==  47|| gridCode  ==  48
				|| gridCode  ==  49|| gridCode  == 50|| gridCode  == 51|| gridCode  ==  52|| gridCode  ==  53
				|| gridCode  ==  54|| gridCode  == 55|| gridCode  == 56|| gridCode  ==  57|| gridCode  ==  58
				|| gridCode  ==  59|| gridCode  == 60|| gridCode  == 61|| gridCode  ==  62|| gridCode  ==  63
				|| gridCode  == 114
				|| gridCode  ==  115|| gridCode  == 116|| gridCode  == 117|| gridCode  == 118
				|| gridCode  == 119|| gridCode  == 120|| gridCode  == 121|| gridCode  == 122|| gridCode  == 123
				|| gridCode  == 124|| gridCode  == 125|| gridCode  == 126|| gridCode  == 127||gridCode == 128){

			findViewById(R.id.MarginLayout3).setPadding(progress, progress, progress, progress);
		}


		// MarginLayout4 is padded for grids 8–63 and fancy 121–128.
		if (gridCode == 8 || gridCode ==  9 || gridCode == 10 || gridCode == 11 || gridCode  == 12
				|| gridCode  ==13|| gridCode  == 14|| gridCode  ==  15|| gridCode == 16 || gridCode  ==17
				|| gridCode  ==  18|| gridCode  ==  19|| gridCode  ==  20|| gridCode  ==  21|| gridCode  ==  22
				|| gridCode  ==  23|| gridCode == 24 || gridCode  ==  25|| gridCode == 26 || gridCode  ==  27
				|| gridCode  ==  28|| gridCode  == 29|| gridCode  == 30|| gridCode  ==  31|| gridCode  ==  32
				|| gridCode  ==  33|| gridCode  == 34|| gridCode  == 35|| gridCode  ==  36|| gridCode  ==  37
				|| gridCode  ==  38|| gridCode  == 39|| gridCode  == 40|| gridCode  ==  41|| gridCode  ==  42
				|| gridCode  ==  43|| gridCode  == 44|| gridCode  == 45|| gridCode  ==  46|| gridCode  ==  47
				|| gridCode  ==  48|| gridCode  == 49|| gridCode  == 50|| gridCode  ==  51|| gridCode  ==  52
				|| gridCode  ==  53|| gridCode  == 54|| gridCode  == 55|| gridCode  ==  56|| gridCode  ==  57
				|| gridCode  ==  58|| gridCode  == 59|| gridCode  == 60|| gridCode  ==  61|| gridCode  ==  62
				|| gridCode  ==  63
				|| gridCode  == 121|| gridCode  == 122|| gridCode  == 123||gridCode  ==  124|| gridCode  == 125
				|| gridCode  == 126|| gridCode  == 127||gridCode == 128){

			findViewById(R.id.MarginLayout4).setPadding(progress, progress, progress, progress);
		}

		// MarginLayout5 is padded only for grids 21–63. For example, code 30 pads MarginLayout1 to
		// 5 and ExtraPaddingLayout, and skips 6 and 7.
		if (gridCode == 21 || gridCode ==  22 || gridCode == 23 || gridCode == 24 || gridCode  == 25
				|| gridCode  ==26|| gridCode  == 27|| gridCode  ==  28|| gridCode == 29 || gridCode  ==30
				|| gridCode  ==  31|| gridCode  ==  32|| gridCode  ==  33|| gridCode  ==  34|| gridCode  ==  35
				|| gridCode  ==  36|| gridCode == 37 || gridCode  ==  38|| gridCode == 39 || gridCode  ==  40
				|| gridCode  ==  41|| gridCode  == 42|| gridCode  == 43|| gridCode  ==  44|| gridCode  ==  45
				|| gridCode  ==  46|| gridCode  == 47|| gridCode  == 48|| gridCode  ==  49|| gridCode  ==  50
				|| gridCode  ==  51|| gridCode  == 52|| gridCode  == 53|| gridCode  ==  54|| gridCode  ==  55
				|| gridCode  ==  56|| gridCode  == 57|| gridCode  == 58|| gridCode  ==  59|| gridCode  ==  60
				|| gridCode  ==  61|| gridCode  == 62|| gridCode  == 63){

			findViewById(R.id.MarginLayout5).setPadding(progress, progress, progress, progress);
		}

		// MarginLayout6 is padded only for grids 46–63.
		if (gridCode == 46 || gridCode ==  47 || gridCode == 48 || gridCode == 49 || gridCode  == 50
				|| gridCode  ==51|| gridCode  == 52|| gridCode  ==  53|| gridCode == 54 || gridCode  ==55
				|| gridCode  ==  56|| gridCode  ==  57|| gridCode  ==  58|| gridCode  ==  59|| gridCode  ==  60
				|| gridCode  ==  61|| gridCode == 62 || gridCode  ==  63
				){

			findViewById(R.id.MarginLayout6).setPadding(progress, progress, progress, progress);
		}


		// MarginLayout7 is padded only for grids 55–63.
		if (gridCode == 55 || gridCode ==  56 || gridCode == 57 || gridCode == 58 || gridCode  == 59
				|| gridCode  ==60|| gridCode  == 61|| gridCode  ==  62|| gridCode == 63
				){

			findViewById(R.id.MarginLayout7).setPadding(progress, progress, progress, progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStop() {
		// Unregisters the shake detector whenever the activity stops. onResume does not register
		// it again, so shakes work only after the frame button is tapped again. Exceptions are
		// ignored.
		super.onStop();
		try{
			if(ShakeDetector.running)
				ShakeDetector.stop();
		}catch(Exception e){ }
	}

	@Override
	public void onResume() {
		// On every resume, asks the application to load an interstitial if none is loaded yet.
		super.onResume();
		if (!YourApplication.instance.isInterstitialLoaded()) {
			YourApplication.instance.loadInterstitialAd();
		}
	}


	/**
	 * Static, so it works through photoSorter and instance from the latest onCreate. It wraps the
	 * bitmap in a Transformable, appends it, and reloads the whole list so earlier overlays stay
	 * in place; invalidate then redraws the view.
	 */
	public static void addOverlayBitmap(Bitmap bitmap) {
		overlayItems.add(new Transformable(bitmap));
		photoSorter.loadItems(instance, overlayItems);
		photoSorter.invalidate();
	}

	@Override
	public final void onShake() {
		// Shakes arrive only while frame mode has the detector registered. Each shake picks a
		// random frame and color through setFrameColor.
		Random r = new Random();
		// Any of the frames 0..17.
		int frameCode = r.nextInt(frameResIds.length);
		setFrameColor(frameCode);
		((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(100);
	}

	/**
	 * Builds a new dialog on each call and stores it and its buttons on the activity, so onClick's
	 * dismiss closes the dialog currently shown. The activity listens to all four buttons, so
	 * their ids arrive in onClick.
	 */
	public static void showImageSourceDialog(MainActivity mainActivity) {
		mainActivity.imageSourceDialog = new Dialog(mainActivity);
		mainActivity.imageSourceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mainActivity.imageSourceDialog.setContentView(R.layout.grid_image_source);

		mainActivity.fromGalleryButton = (ImageButton) mainActivity.imageSourceDialog.findViewById(R.id.fromgallery);
		mainActivity.fromCameraButton = (ImageButton) mainActivity.imageSourceDialog.findViewById(R.id.fromcamera);
		mainActivity.filterFxButton = (ImageButton) mainActivity.imageSourceDialog.findViewById(R.id.filterFx);
		mainActivity.rotationButton = (ImageButton) mainActivity.imageSourceDialog.findViewById(R.id.btn_rotation);

		mainActivity.fromCameraButton.setOnClickListener(mainActivity);
		mainActivity.fromGalleryButton.setOnClickListener(mainActivity);
		mainActivity.filterFxButton.setOnClickListener(mainActivity);
		mainActivity.rotationButton.setOnClickListener(mainActivity);

		mainActivity.imageSourceDialog.show();
	}
}
