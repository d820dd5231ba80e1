package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.minebex.filter.toc.R;
import com.minebex.filter.toc.YourApplication;

import java.util.ArrayList;
import java.util.List;

public class AdHelper {
	/**
	 * Only the most recent dialog is kept here; the delayed tasks cancel it and drop the reference.
	 */
	public static ProgressDialog loadingDialog;
	public static NativeAd nativeAd;
	public static LinearLayout nativeAdContainer;

	/**
	 * Must run on a thread with a Looper, usually the main thread. The dialog cannot be cancelled
	 * by the user, so only the delayed task closes it, or the next call, which replaces it.
	 */
	public static void showLoadingDialog(final Activity activity) {
		closeLoadingDialog();
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage("Ad Loading...");
		loadingDialog.show();
	}

	/**
	 * Cancels the loading dialog if it is open and drops the reference, so that it does not keep
	 * its activity.
	 */
	public static void closeLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
		loadingDialog = null;
	}

	public static void loadBannerAd(final Activity activity) {
		AdView adView = new AdView(activity,
				"YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

		final LinearLayout container = (LinearLayout) activity
				.findViewById(R.id.banner_container);
		// Clearing first stops repeated calls from stacking banners in the container.
		container.removeAllViews();
		container.addView(adView);

		// Create an ad listener to get notified when the ad is loaded.
		AdListener adListener = new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				Log.e("TAG", "facebook banner onError ===>"
						+ adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				Log.e("TAG", "facebook " + "onAdLoaded Banner");
				// The container is shown only after a successful load and is left as it was on
				// error.
				container.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		};
		adView.setAdListener(adListener);

		// Request an ad
		adView.loadAd();
	}

	/**
	 * The activity layout must contain llNativeViewBanner, and that view must contain
	 * native_banner_ad_container.
	 */
	public static void loadNativeBannerAd(final Activity activity) {

		final NativeBannerAd bannerAd = new NativeBannerAd(activity,
				"YOUR_NATIVE_BANNER_PLACEMENT_ID");

		final LinearLayout container = (LinearLayout) activity
				.findViewById(R.id.llNativeViewBanner);

		NativeAdListener nativeAdListener = new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
				// Native ad finished downloading all assets
				Log.e("TAG", "Native ad finished downloading all assets.");
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// Native ad failed to load
				Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());

			}

			@Override
			public void onAdLoaded(Ad ad) {

				Log.d("TAG", "Native ad is loaded and ready to be displayed!");
				// Drops any earlier registration before the views are registered again below.
				bannerAd.unregisterView();

				// Add the Native Ad View to your ad container
				NativeAdLayout adView = container
						.findViewById(R.id.native_banner_ad_container);
				LayoutInflater inflater = LayoutInflater.from(activity);
				LinearLayout adContainer = (LinearLayout) inflater
						.inflate(R.layout.native_banner_ad_unit, adView, false);
				adView.addView(adContainer);

				// Create native UI using the ad metadata
				RelativeLayout adChoicesContainer = adContainer
						.findViewById(R.id.ad_choices_container);
				AdOptionsView adOptionsView = new AdOptionsView(activity,
						bannerAd, adView);
				adChoicesContainer.removeAllViews();
				// Index 0 puts the options view first in its container.
				adChoicesContainer.addView(adOptionsView, 0);

				// Create native UI using the ad metadata
				TextView nativeAdTitle =
						adContainer.findViewById(R.id.native_ad_title);
				TextView nativeAdSocialContext =
						adContainer.findViewById(R.id.native_ad_social_context);
				TextView sponsoredLabel =
						adContainer.findViewById(R.id.native_ad_sponsored_label);
				AdIconView nativeAdIconView = adContainer.findViewById(R.id.native_icon_view);
				Button nativeAdCallToAction =
						adContainer.findViewById(R.id.native_ad_call_to_action);

				// Set the Text.
				nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
				// INVISIBLE keeps the button's space in the layout when there is no call to
				// action.
				nativeAdCallToAction
						.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE
								: View.INVISIBLE);
				nativeAdTitle.setText(bannerAd.getAdvertiserName());
				nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
				sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

				// Register the Title and CTA button to listen for clicks.
				List<View> clickableViews = new ArrayList<>();
				clickableViews.add(nativeAdTitle);
				clickableViews.add(nativeAdCallToAction);
				bannerAd.registerViewForInteraction(adContainer, nativeAdIconView, clickableViews);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Native ad clicked
				Log.d("TAG", "Native ad clicked!");
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Native ad impression
				Log.d("TAG", "Native ad impression logged!");
			}

		};
		bannerAd.setAdListener(nativeAdListener);

		// load the ad
		bannerAd.loadAd();
	}

	/**
	 * Waits 1500 ms, then closes the loading dialog and either finishes at once or finishes after
	 * the interstitial closes or fails.
	 */
	public static void finishAfterAd(final Activity activity) {
		showLoadingDialog(activity);
		// new Handler() binds to the calling thread's Looper.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				closeLoadingDialog();

				// The listener is set only after showInterstitialAd() has returned true, and it
				// replaces any listener set before.
				if (!YourApplication.instance.showInterstitialAd()) {
					activity.finish();
					return;
				}

				YourApplication.instance.interstitialAd
						.setAdListener(new InterstitialAdListener() {

							@Override
							public void onInterstitialDisplayed(Ad ad) {
								// Interstitial ad displayed callback
							}

							@Override
							public void onInterstitialDismissed(Ad ad) {
								activity.finish();
							}

							@Override
							public void onError(Ad ad, AdError adError) {
								activity.finish();
							}

							@Override
							public void onLoggingImpression(Ad ad) {
								// Ad impression logged callback
							}

							@Override
							public void onAdLoaded(Ad ad) {
								// Interstitial ad is loaded and ready to be
								// displayed
							}

							@Override
							public void onAdClicked(Ad ad) {
								// Ad clicked callback
							}
						});
			}
		}, 1500);
	}

	/**
	 * imageUri goes to the target as the "ImageUri" extra, whether the interstitial is shown or
	 * not.
	 */
	public static void openAfterAd(Activity activity, Class targetClass,
			String imageUri) {
		showLoadingDialog(activity);
		new Handler().postDelayed(new DelayedOpenTask(activity, targetClass,
				imageUri), 1500);
	}
}
