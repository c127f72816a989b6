/*
 * Builds one AdView, which starts loading at construction and records its latest load result in
 * mIsLoaded. It also builds a popup window of the module's banner height around a FrameLayout.
 * Show puts either a native ad view or the AdView into that layout and asks the module to show the
 * popup. Remove dismisses the popup, and Destroy also destroys the AdView. The popup is anchored
 * on the activity's decor view.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nortarix.monetization.nativeads.NativAdActivity;
import com.nortarix.monetization.nativeads.NativeAdLocation;
import com.nortarix.monetization.nativeads.NativeAdsMachine;

/**
 * The banner at the bottom of the game: an AdMob smart banner, or the native banner ad in its place,
 * held in a popup window.
 */
public class Banner
{
	private final Activity mActivity;
	private final AdsModule mAdsModule;
	private final AdView mAdView;
	private final FrameLayout mBannerLayout;
	private final PopupWindow mPopup;
	private boolean mIsShowing;
	private boolean mIsLoaded;

	public Banner(Activity activity, AdsModule adsModule){
		mActivity = activity;
		mAdsModule = adsModule;
		mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(AdsUnitProvider.getAdUnit(activity, AdsUnitProvider.BANNER));
		mAdView.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded(){
				mIsLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode){
				// A failed load clears the flag, so isLoaded reflects only the most recent answer.
				mIsLoaded = false;
			}
		});
		mBannerLayout = new FrameLayout(activity);
		// The height is read once, here. A later change to the module's banner height, such as
		// turning margins on, does not resize this popup.
		mPopup = new PopupWindow(mBannerLayout, ViewGroup.LayoutParams.MATCH_PARENT, adsModule.getBannerHeight());
		mAdView.loadAd(new AdRequest.Builder().build());
	}

	// Shows the native banner ad when the native ads machine says so, else the AdView
	public void Show(){
		NativeAdsMachine nativeAdsMachine = mAdsModule.getNativeAdsMachine();
		View banner = mAdView;
		if(nativeAdsMachine.shouldShowNativeAdOnLocation(NativeAdLocation.BANNER, true))
			banner = NativAdActivity.inflateNativeAdView(mActivity, nativeAdsMachine.getBannerNativeAd());
		// Clearing first keeps exactly one banner view in the layout, since Show can run more than
		// once.
		mBannerLayout.removeAllViews();
		mBannerLayout.addView(banner);
		mIsShowing = true;
		mAdsModule.showBannerPopUp();
	}

	public void Remove(){
		mPopup.dismiss();
		mIsShowing = false;
	}

	public void Destroy(){
		Remove();
		mAdView.destroy();
	}

	public boolean isShowing(){
		return mIsShowing;
	}

	public boolean isLoaded(){
		return mIsLoaded;
	}

	public PopupWindow getPopup(){
		return mPopup;
	}

	// The popup's anchor
	public View getMainLayout(){
		return mActivity.getWindow().getDecorView();
	}
}
