/*
 * Works like the home listener but uses a layout the caller supplies. Once the ad loads,
 * AdHelper.nativeAd is rendered with the library's default view and added to fill the layout, and
 * the layout is shown. Errors are only logged.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public final class NativeAdLayoutListener implements NativeAdListener {
	public final Activity activity;
	public final LinearLayout layout;

	public NativeAdLayoutListener(Activity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.e("TAG", "onAdLoaded Native");

		// The loaded ad argument is ignored, so the shared static must be set before loading.
		View nativeAdView = NativeAdView.render(activity, AdHelper.nativeAd);

		// Existing children stay, so repeated loads stack further ad views in the layout.
		layout.addView(nativeAdView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		Log.e("TAG", "error ===>" + adError.getErrorMessage());
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
	}

}
