/*
 * Serves one fixed file to other apps. Whatever Uri comes in, openFile opens Image_1.jpg in this
 * app's files directory in the requested mode, and getType calls it JPEG. Query, insert, delete
 * and update do nothing.
 */
package app.collage.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Where the camera writes its photo when external storage is not mounted: authorityUri opens
 * getFilesDir()/Image_1.jpg, the file MainActivity then reads.
 */
public class CropImageProvider extends ContentProvider {

	/**
	 * The authority part has to match this provider's manifest entry for the Uri to reach this
	 * class; openFile ignores the path part.
	 */
	public static final Uri authorityUri = Uri.parse("content://com.minebex.filter.toc.cropimage/Image_1.jpg");

	@Override
	public boolean onCreate() {
		// There is nothing to set up; returning true reports that the provider loaded.
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(), "Image_1.jpg");
		// parseMode turns the caller's mode string into flags; "w" includes create and truncate,
		// so a camera write makes or replaces the file. A read-only open of a missing file throws
		// FileNotFoundException.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
