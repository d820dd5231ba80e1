/*
 * Once a native ad loads, this renders the ad held in AdHelper.nativeAd with the library's default
 * view. It adds the view, filling the activity's llNativeAds layout, and makes that layout
 * visible. Errors are only logged.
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
import com.minebex.filter.toc.R;

public final class HomeNativeAdListener implements NativeAdListener {

	public final Activity activity;

	public HomeNativeAdListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.e("TAG", "onAdLoaded Native");

		// The ad passed to this callback is not used, so AdHelper.nativeAd must already hold the
		// loaded ad before this runs.
		View nativeAdView = NativeAdView.render(activity, AdHelper.nativeAd);

		// The container is kept in the shared static. No views are removed first, so a second load
		// adds a second ad view.
		AdHelper.nativeAdContainer = (LinearLayout) activity
				.findViewById(R.id.llNativeAds);
		AdHelper.nativeAdContainer.addView(nativeAdView,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
		AdHelper.nativeAdContainer.setVisibility(View.VISIBLE);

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
