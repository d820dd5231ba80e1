/*
 * Only the write permission is checked. When it is missing, both storage permissions are requested
 * together under request code 1. The user's answer comes back later through the activity's
 * onRequestPermissionsResult, not from this call.
 */
package app.photo.collage.ui.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Guards the screens that read and save photos on external storage.
 */
public final class PermissionUtil {

	/**
	 * True when storage may be written. Otherwise the permissions are requested and the answer is
	 * false, so the caller starts nothing.
	 */
	public static boolean checkPermissions(Activity activity) {
		if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		activity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
		return false;
	}
}
