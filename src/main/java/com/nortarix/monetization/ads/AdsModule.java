/*
 * Sets up, loads and shows the app's banner, interstitial, native and more-games ads from one
 * Activity, and reports when each full-screen ad flow is over. The constructor stores the activity
 * and bridge in static fields, starts several ad SDKs, builds the native ad machine, the banner,
 * the main interstitial and (if enabled) the inactive interstitial, then fetches a Remote Config
 * flag for the pre-interstitial layer. The host must forward lifecycle and activity-result events,
 * so the SDKs pause and resume and the pause/resume timer runs. Full-screen requests pass a shared
 * cooldown kept in static mTimeInLastInterstitial, and outcomes reach
 * AdsCppManager.callBackAdFinished either directly or from ad listeners and onActivityResult.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.monetization.Logger;
import com.nortarix.monetization.R;
import com.nortarix.monetization.nativeads.NativAdActivity;
import com.nortarix.monetization.nativeads.NativeAdLocation;
import com.nortarix.monetization.nativeads.NativeAdType;
import com.nortarix.monetization.nativeads.NativeAdsMachine;
import com.nortarix.monetization.nativeads.NativeAdsRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.millennialmedia.AppInfo;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.unity3d.ads.UnityAds;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * This class initiates, loads and shows all the potential advertisements
 *
 */
public class AdsModule
{
	/**
	 * Request codes passed to startActivityForResult for the native ad activity; onActivityResult
	 * reacts only to these two values.
	 */
	public static final int ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE = 562;
	public static final int ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE = 5466;
	private static final String TAG = "AdsModule";
	/**
	 * Remote Config key read in fetchShowPreInterstitialLayerConfig; its local default is the
	 * string "true".
	 */
	private static final String USE_PRE_INTERSTITIAL_LAYER = "use_pre_interstitial_layer";
	
	// Native ads machine
	private static  NativeAdsMachine mNativeAdsMachine;
	
	// The duration (in seconds) that need to pass since last interstitial ad shown before showing another one
	private static long sInActiveThresholdTime = 90;
	/**
	 * Read through isInactiveInterstitialEnabled to decide whether the inactive interstitial is
	 * created and whether onPause/onResume track the pause time.
	 */
	private static boolean sIsInactiveInterstitialEnabled = true;
	/**
	 * When true, the post-resume inactive interstitial is skipped and
	 * shouldShowNativeOnSessionStart returns false; setIsPremium writes it.
	 */
	public static boolean sIsPremium = false;
	/**
	 * Set by the constructor, so a later AdsModule instance replaces the bridge and activity that
	 * static code sees.
	 */
	public static BridgeInterfaceHeader sBridge;
	public static Activity _activity = null;
	/**
	 * Time of the last full-screen ad; null means none yet, so the cooldown check passes. Written
	 * in showFullScreenAdPopup and when the native ad activity returns.
	 */
	private static Date mTimeInLastInterstitial;
	/**
	 * Static, so once a session-start native ad has been launched, no further one is offered while
	 * this class stays loaded.
	 */
	private static boolean mHasShownOnSessionStart = false;
	/**
	 * When true, getBannerHeight adds a 10 dp top margin.
	 */
	public static boolean sBannerMarginsON;
	
	private Banner mBanner;
	private InterstitialAd mInterstitialInactive;
	private boolean isMoreGamesOpened;
	/**
	 * Seconds the Remote Config fetch may take before it fails.
	 */
	public static final long PRE_INTERSTITIAL_CONFIG_FETCH_TIME_OUT = 10;
	/**
	 * Set to "3.0.0" by the constructor and replaced by the SDK's value whenever
	 * getUnityAdsVersion runs.
	 */
	private static String sUnityAdsVersion;
	
	// main interstitial ad
	private InterstitialAd mBaseInterstitial;
	private boolean mPopUpIsShowing;
	
	private boolean showInactive = true;
	/**
	 * Seconds the app must stay paused before resume loads the inactive interstitial; a pause of
	 * 120 s qualifies, one of exactly 90 s does not.
	 */
	private int inActiveThresholdTime = 90;
	/**
	 * Stays null until the first onPause with the inactive interstitial enabled, which blocks the
	 * post-resume load.
	 */
	private Date mTimeThatGoOnPause = null;
	private final ViewGroup mActivityContentView;
	/**
	 * Extra load attempts after failures: with 3, a run of failures gives the first load plus
	 * three retries, after which loading stops until loadMainInterstitial is called again.
	 */
	private int numberOfLoadingAttempts = 3;
	private int loadOnFailCounter = 0;
	private String showingInterstitialMsg = "Showing regular interstitial ad. AdapterClass name is ";
	private InterstitialPreLayer mPreInterstitialLayer;
	private AdListener baseInterAdListener;
	/**
	 * Remains true until the Remote Config fetch succeeds with a non-empty value other than
	 * "true".
	 */
	public static boolean sShouldUsePreInterstitialLayer = true;

	
	/**
	 * The static fields are set first because every init helper below reads _activity; SDKs are
	 * started before createAds so the ad objects are built on initialised SDKs.
	 */
	public AdsModule(Activity _activity , ViewGroup _ActivityContentView, BridgeInterfaceHeader _sBridge) {
		AdsModule._activity = _activity;
		AdsModule.sUnityAdsVersion = "3.0.0";
		AdsModule.sBridge = _sBridge;
		// Registers this instance so AdsCppManager can reach it.
		AdsCppManager.sAdsModule = this;
		mActivityContentView = _ActivityContentView;

		Logger.logmsg(TAG, "Contructor");
		
		Reskinner_MoPub();
		Reskinner_Fyber();
		MobileAds.initialize(_activity, _activity.getResources().getString(R.string.ad_mob_app_id));
		Reskinner_AOL();

		// The instance is not kept; hasVideoAd checks availability through the static
		// VideoAds.canShow.
		new VideoAds();
		createAds();
		
		// The IronSource integration check runs only when logging is enabled.
		if(Logger.isLoggingEnabled())
			IntegrationHelper.validateIntegration(_activity);
		
		
		fetchShowPreInterstitialLayerConfig();
		
	}
	
	/**
	 * Delegates to VideoAds.canShow.
	 */
	public static boolean hasVideoAd() {
		return VideoAds.canShow();
	}
	
	private void Reskinner_MoPub() {
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID").build();
		MoPub.initializeSdk(_activity, sdkConfiguration, null);
	}
	
	private void Reskinner_Fyber() {
		InneractiveAdManager.initialize(_activity, "YOUR_FYBER_APP_ID");
	}
	
	/**
	 * Native ads are set up first; the inactive interstitial is created only when the feature flag
	 * is on.
	 */
	private void createAds(){
		createNativeAds();
		createBannerAd();
		createInterstitialAd();
		if(isInactiveInterstitialEnabled())
			createInactiveInterstitial();
	}
	
	/**
	 * Recording the pause time here is what lets onResume decide whether enough time has passed.
	 */
	public void onPause(){
		IronSource.onPause(_activity);
		
		if (isInactiveInterstitialEnabled()) 
			mTimeThatGoOnPause = new Date();
		Chartboost.onPause(_activity);
	}

	/**
	 * May load the inactive interstitial, which then shows itself once loaded.
	 */
	public void onResume(){
		
		IronSource.onResume(_activity);
		
		if (isInactiveInterstitialEnabled()) 
			loadPostResumeInactiveInterstitialIfNeeded();
		Chartboost.onResume(_activity);
	}

	/**
	 * Relies on the constructor having built the banner and the static native ads machine.
	 */
	public void onDestroy(){
		destroyBanner();
		mNativeAdsMachine.onDestroy();
		Chartboost.onDestroy(_activity);
	}
	
	public void onStart()
	{
		Chartboost.onStart(_activity);
	}
		
	public void onStop()
	{
		Chartboost.onStop(_activity);
	}

	/**
	 * Returns Chartboost's answer; true means it handled the back press.
	 */
	public boolean onBackPressed(){
		return Chartboost.onBackPressed();
	}

	/**
	 * The site id is set before initialize; an MMException is printed and swallowed so the
	 * constructor continues with the other SDKs.
	 */
	public void Reskinner_AOL(){
		AppInfo appInfo = new AppInfo();
		appInfo.setSiteId("YOUR_AOL_SITE_ID");
        try {
            MMSDK.setAppInfo(appInfo);
            MMSDK.initialize(_activity.getApplication());
        } catch (MMException e) {
            e.printStackTrace();
        }
	}
	
	
			/******************************************
			 * Banner Methods
			 *
			 ******************************************/
	
	private void createBannerAd(){
		Logger.logmsg("AdMobAds" , "Creating mBanner ad");
		mBanner = new Banner(_activity, this);
	}
	
	private void destroyBanner(){
		mBanner.Destroy();
	}
	
	// ********* inner Banner methods

	int getBannerHeight(){
		// With margins on and a density of 2.0, 10 dp becomes 20 px, added to the smart banner's
		// pixel height.
		int topMargin = sBannerMarginsON ? (int) (10 *  _activity.getResources().getDisplayMetrics().density)  : 0 ;
		return AdSize.SMART_BANNER.getHeightInPixels(_activity) + topMargin;
	}
	
	public void removeBanner(){
		mBanner.Remove();
	}
	
	public void showBanner(){
		mBanner.Show();
	}
	
	public void showBannerPopUp(){
		// The popup is anchored at the bottom of the banner's main layout, and update applies its
		// current state.
		mBanner.getPopup().showAtLocation(mBanner.getMainLayout(), Gravity.BOTTOM , 0, 0);
		mBanner.getPopup().update();
	}
	
	private boolean isBannerShowing(){
		return mBanner.isShowing();
	}


			/******************************************
			 * InActive interstitial methods
			 *
			 ******************************************/
			
	private boolean isInactiveInterstitialEnabled(){
		return sIsInactiveInterstitialEnabled;
	}
	
	/**
	 * Uses the same ad unit resource as more-games. Its listener shows the ad as soon as it loads,
	 * so loading it is a request to show it; closing or failing dismisses the pre-layer and
	 * reports the flow as finished.
	 */
	private void createInactiveInterstitial(){
		Logger.logmsg(TAG , "Creating inActive interstitial ad");
		mInterstitialInactive = new InterstitialAd(_activity);
		mInterstitialInactive.setAdUnitId(_activity.getResources().getString(R.string.interstitial_ad_unit_id));
		
		mInterstitialInactive.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				showInActiveInterstitial();
			}

			@Override
			public void onAdOpened()
			{
				super.onAdOpened();
				showInactive = false;
			}
			
			
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				showInactive = false;
				getPreInterstitialPreLayer().dismissPreInterstitial();
				AdsCppManager.callBackAdFinished();
			}
			
			
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);

				showInactive = false;
				getPreInterstitialPreLayer().dismissPreInterstitial();
				AdsCppManager.callBackAdFinished();
			}
		});
	}
    
	
    // After resuming from a long enough pause, load the inactive interstitial (it is shown once loaded)
	private void loadPostResumeInactiveInterstitialIfNeeded(){
		// Runs on the UI thread, where the ad is loaded; premium users, a missing pause time or a
		// missing ad object all stop it.
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{		
				//If is premium, do nothing
				if(sIsPremium)
					return;
						
				// If wasn't paused yet, do nothing
				if(mTimeThatGoOnPause == null)
					return;

				if(mInterstitialInactive == null)
					return;

				// toSeconds truncates, so 90,999 ms gives 90 seconds, which does not exceed the
				// 90-second threshold.
				long diff = new Date().getTime() - mTimeThatGoOnPause.getTime();
				long waitTime = TimeUnit.MILLISECONDS.toSeconds(diff);

				// If it TIME to load...
				if(waitTime > inActiveThresholdTime){
					mInterstitialInactive.loadAd(new AdRequest.Builder().build());
				}
			}
		});

	}
	
	private void showInActiveInterstitial(){

		// Cooldown is checked here in addition to the time-since-pause check that led to this
		// load: within it nothing is shown and the finish callback fires.
		if (!isPassTimeSinceInterstitial()) {
			AdsCppManager.callBackAdFinished();
			return;
		}
		
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {


				// Checked again on the UI thread; if show throws, the exception is reported to
				// analytics with code 1 and the finish callback still fires.
				if (mInterstitialInactive != null && mInterstitialInactive.isLoaded()) {
					try {
						mInterstitialInactive.show();
						
						CrossPromotion.nativeOpened();
						
						// The pre-layer is placed over the content view after show is requested.
						getPreInterstitialPreLayer().showPreInterstitial(mActivityContentView);
					} catch (Exception e){
						e.printStackTrace();
						FireBaseAnalytics.reportAdsExceptionCatch(1);

						AdsCppManager.callBackAdFinished();

					}
				}else{
					getPreInterstitialPreLayer().dismissPreInterstitial();
					AdsCppManager.callBackAdFinished();
				}
			}
		});
	}
	
	
	
	
	
	
	
	
	
	
	
	
	
	// ****************************** Main interstitial method *****************************************
	
		private InterstitialPreLayer getPreInterstitialPreLayer(){
			
			// Created lazily and kept, so every interstitial path shows and dismisses the same
			// layer instance.
			if(mPreInterstitialLayer == null)
				mPreInterstitialLayer = new InterstitialPreLayer();
			
			return mPreInterstitialLayer;
		}
		
		private void createInterstitialAd(){
				
				mBaseInterstitial = new InterstitialAd(_activity);
				mBaseInterstitial.setAdListener(getInterstitialAdListener());
				// Unlike the inactive and more-games ads, the main interstitial takes its ad unit
				// from AdsUnitProvider.
				mBaseInterstitial.setAdUnitId(AdsUnitProvider.getAdUnit(_activity, AdsUnitProvider.INTERSTITIAL));
				Logger.logmsg(TAG , "created main interstitial with ad unit id " + mBaseInterstitial.getAdUnitId());
		}
	    
	    @NonNull
		private AdListener getInterstitialAdListener()
		{
			return new AdListener()  {
				
				@Override
				public void onAdClosed() {
					super.onAdClosed();

					// Closing the ad removes the pre-layer and tells AdsCppManager the ad flow is
					// over.
					getPreInterstitialPreLayer().dismissPreInterstitial();
					AdsCppManager.callBackAdFinished();
					Logger.logmsg(TAG , "Main interstitial ad closed");
				}

				@Override
				public void onAdFailedToLoad(int errorCode){
					super.onAdFailedToLoad(errorCode);

					getPreInterstitialPreLayer().dismissPreInterstitial();
					AdsCppManager.callBackAdFinished();
					Logger.logmsg(TAG, "Main interstitial ad failed to load details: " + AdMobMetaDataManager.ErrorCode.getErrorMessage(errorCode));
					// Retries stop once loadOnFailCounter reaches numberOfLoadingAttempts;
					// onAdLoaded resets it.
					if(loadOnFailCounter<numberOfLoadingAttempts){
						loadOnFailCounter++;
						loadMainInterstitial();
					}
				}
				
				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();

					// Leaving the app from the ad is counted as an interstitial tap in Firebase
					// analytics.
					FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.INTERSTITIAL, AdEvents.INTERSTITIAL_TAP);

					Logger.logmsg(TAG , "Main interstitial ad left application");
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();

					// The pre-layer appears when the SDK reports the ad open, not when show is
					// called.
					getPreInterstitialPreLayer().showPreInterstitial(mActivityContentView);
					Logger.logmsg(TAG , "Main interstitial ad opened");
				}
				
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					// Resetting the counter gives each later run of failures the full number of
					// retries.
					loadOnFailCounter=0;
					
		    		Logger.logmsg(TAG , "Main interstitial ad loaded adapter class name is"+ getMainInterstitialAdapterName() +", ad unit id is " + mBaseInterstitial.getAdUnitId());

				}
				
				@Override
				public void onAdClicked() {
					super.onAdClicked();
					Logger.logmsg(TAG , "Main interstitial ad clicked");
				}
				
				@Override
				public void onAdImpression() {
					super.onAdImpression();
				}
			};
		}
		
		
		
		private boolean isMainInterstitialValid(){
			return mBaseInterstitial != null && mBaseInterstitial.isLoaded();
		}
		
		private String getMainInterstitialAdapterName() {
			return mBaseInterstitial.getMediationAdapterClassName();
		}
		
		/**
		 * Posted to the UI thread and skipped when an ad is already loaded, so a ready ad is not
		 * replaced; the constructor does not call it, so the first load must come from outside.
		 */
		public void loadMainInterstitial() {
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mBaseInterstitial != null && !mBaseInterstitial.isLoaded()) {
						Logger.logmsg("AdMobAds" , "Loading interstitial ad with unit id " + mBaseInterstitial.getAdUnitId());
						
						mBaseInterstitial.loadAd(buildAdRequestWithTestDevices());
					}
				}
			});
		}
		
		    
		/**
		 * Builds a default request with no extra settings.
		 */
		private AdRequest buildAdRequestWithTestDevices() {
			return new AdRequest.Builder().build();
		}
		
		/**
		 * Builds a new interstitial on each call that shows itself once loaded, unless a
		 * more-games ad is already open.
		 */
		public void moreGamesClicked() {
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final InterstitialAd moreGames = new InterstitialAd(_activity);
					moreGames.setAdUnitId(_activity.getResources().getString(R.string.interstitial_ad_unit_id));
					moreGames.setAdListener(new AdListener()
					{

						@Override
						public void onAdOpened()
						{
							isMoreGamesOpened = true;
							
							getPreInterstitialPreLayer().showPreInterstitial(mActivityContentView);
						}
						
						@Override
						public void onAdClosed()
						{
							super.onAdClosed();
							isMoreGamesOpened = false;
							getPreInterstitialPreLayer().dismissPreInterstitial();
							AdsCppManager.callBackAdFinished();
						}
						
						
						@Override
						public void onAdFailedToLoad(int errorCode)
						{
							super.onAdFailedToLoad(errorCode);
							
							isMoreGamesOpened = false;
							getPreInterstitialPreLayer().dismissPreInterstitial();
							AdsCppManager.callBackAdFinished();
						}
						
						@Override
						public void onAdLeftApplication()
						{
							super.onAdLeftApplication();
							isMoreGamesOpened = false;
						}

						@Override
						public void onAdLoaded()
						{
							_activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// isMoreGamesOpened is set in onAdOpened and cleared on close,
									// failure or leaving the app, so two loaded ads cannot be
									// shown on top of each other.
									if (moreGames != null && moreGames.isLoaded() && !isMoreGamesOpened) {
										try {
											moreGames.show();
											
											CrossPromotion.nativeOpened();
											
											getPreInterstitialPreLayer().showPreInterstitial(mActivityContentView);
										} catch (Exception e){
											e.printStackTrace();
											// A failed show is reported with code 2 and the flow
											// is closed so the caller is not left waiting.
											FireBaseAnalytics.reportAdsExceptionCatch(2);

											AdsCppManager.callBackAdFinished();
										}
									} 
								}
							});
						}
					});
					
					moreGames.loadAd(new AdRequest.Builder().build());
				}
			});
		}
		
		// *************** Native Ads ****************************************
		
		// Fetch the native ads remote config and load native ads
		// for every enabled location
		private void initNativeAds(){
			
			// Native ads load only after a successful fetch, and only for locations the config
			// turns on; a failed fetch loads none.
			NativeAdsRemoteConfig.fetchRemoteConfigParams(new NativeAdsRemoteConfig.OnRemoteConfigFetchListener(){

				@Override
				public void onRemoteConfigFetchCompleted(boolean succeeded) {
					
					if(succeeded){
						if(NativeAdsRemoteConfig.isNativeBannerOn()){
							mNativeAdsMachine.loadNativeAdForLocation(NativeAdLocation.BANNER, null);
						}
						
						if(NativeAdsRemoteConfig.isNativeInterstitialOn())
							mNativeAdsMachine.loadNativeAdForLocation(NativeAdLocation.INTERSTITIAL, null);
						
						if(NativeAdsRemoteConfig.isNativeSessionStartOn())
							mNativeAdsMachine.loadNativeAdForLocation(NativeAdLocation.SESSION_START, null);
					}

				}		            	
			});
		}
		
		private void createNativeAds(){
			mNativeAdsMachine = new NativeAdsMachine(this);
			initNativeAds();
		}
	
		/**
		 * Delegates to the native ads machine; isPreferred separates the preferred check from the
		 * fallback check used in showFullScreenAdPopup.
		 */
		public boolean shouldShowNativeAdOnLocation(NativeAdLocation adLoc, boolean isPreferred){
			return mNativeAdsMachine.shouldShowNativeAdOnLocation(adLoc, isPreferred);
		}
	
		private void showNativeAdForInterstitial(){
			launchNativeAdActivity(ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE);
		}
		
		private void launchNativeAdActivity(int requestCode){
			// launch fullscreen native activity
			Intent intent = new Intent(_activity, NativAdActivity.class);
			// The decor view size is passed so the native activity can size itself; its result
			// comes back through onActivityResult.
			View contentView = _activity.getWindow().getDecorView();
			intent.putExtra("screenHeight", contentView.getHeight());
			intent.putExtra("screenWidth", contentView.getWidth());
			intent.putExtra("requestCode", requestCode);
			_activity.startActivityForResult(intent, requestCode);
			CrossPromotion.nativeOpened();
		}
		
		public void showNativeAdOnSessionStart(){
			launchNativeAdActivity(ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE);
			// The flag is set at launch, so a second session-start native is refused even before
			// the first one returns.
			mHasShownOnSessionStart = true;
		}
		
		public boolean shouldBanCpOnSessionStart(){
			
			// Regular session-start ads are held back only while the machine bans them and no
			// session-start native has been shown yet.
			return mNativeAdsMachine.shouldBanRegularAdType(NativeAdLocation.SESSION_START) && !mHasShownOnSessionStart;
		}
		
		public static boolean shouldShowNativeOnSessionStart(boolean preferred){
			
			 // All four checks must hold: not premium, cooldown passed, none shown this session
			 // and the machine allows the preferred placement.
			 return !sIsPremium && isPassTimeSinceInterstitial() && 
					 !mHasShownOnSessionStart && 
					 mNativeAdsMachine.shouldShowNativeAdOnLocation(NativeAdLocation.SESSION_START, preferred);
		}
		
		
		public NativeAdsMachine getNativeAdsMachine() {
			return mNativeAdsMachine;
		}
		
		public NativeAd getInterstitialNativeAd() {
			
			NativeAd nativeAd = null;
			// App-install ads take priority over content ads; null is returned when the machine
			// holds neither.
			if(mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.INTERSTITIAL, NativeAdType.APP_INSTALL)){
				nativeAd = mNativeAdsMachine.getInterstitialAppInstall();
			} else if(mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.INTERSTITIAL, NativeAdType.CONTENT_AD)){
				nativeAd = mNativeAdsMachine.getInterstitialContentAd();
			}
				
			return nativeAd;
		}
		
		public NativeAd getSessionStartNativeAd(){
			
			NativeAd nativeAd = null;
			if(mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.SESSION_START, NativeAdType.APP_INSTALL)){
				nativeAd = mNativeAdsMachine.getSessionStartAppInstall();
			} else if (mNativeAdsMachine.hasAdForPlacementAndType(NativeAdLocation.SESSION_START, NativeAdType.CONTENT_AD)){
				nativeAd = mNativeAdsMachine.getSessionStartContentAd();
			}
			
			return nativeAd;
		}

	    public void onActivityResult(int requestCode)
	    {
	    	// Both native request codes restart the cooldown and report the ad flow as finished;
	    	// other codes are ignored.
	    	boolean partOfIntResultCodes = ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE == requestCode
	    			|| ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE == requestCode;
	        
	        if(partOfIntResultCodes){
	        	
	        	mTimeInLastInterstitial = new Date();
				AdsCppManager.callBackAdFinished();
	        }
	    }
	    
	    void showFullScreenAdPopup() {
	    	
	    	// Within the cooldown nothing is shown and the finish callback fires.
	    	if (!isPassTimeSinceInterstitial())
			{
				AdsCppManager.callBackAdFinished();
				return;
			}
	    	
			_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// A cross-promotion screen already open aborts the ad and reports it finished.
					if(CrossPromotion.isCPOpened){
						Logger.logmsg(TAG , "Trying to show interstitial but CP is open...ABORTING");
						AdsCppManager.callBackAdFinished();
						return;
					}
					
					// The timestamp is set before a format is chosen, so the cooldown restarts
					// even when the final branch shows nothing.
					mTimeInLastInterstitial = new Date();
					
					// Order of choice: preferred native, then a loaded main interstitial, then
					// native as fallback, else nothing.
					if(shouldShowNativeAdOnLocation(NativeAdLocation.INTERSTITIAL, true)) { // Preferred native placement
						// show native full screen popup
						showNativeAdForInterstitial();
					}else if(isMainInterstitialValid()) {
						try {

							mBaseInterstitial.show();
							Logger.logmsg("AdMobAds" , showingInterstitialMsg + mBaseInterstitial.getMediationAdapterClassName());
							CrossPromotion.nativeOpened();
							
							FireBaseAnalytics.reportFireBaseRegularAdEvent(AdType.INTERSTITIAL, AdEvents.INTERSTITIAL_IMPRESSION);
							
						} catch (Exception e){
							e.printStackTrace();
							// A throwing show is reported with code 0 and the flow is closed at
							// once, since no close callback will follow.
							FireBaseAnalytics.reportAdsExceptionCatch(0);
							AdsCppManager.callBackAdFinished();
						}


					}else if(shouldShowNativeAdOnLocation(NativeAdLocation.INTERSTITIAL, false)){ // Fallback when the main interstitial isn't loaded
						// show native full screen popup
						showNativeAdForInterstitial();
					}else {
						
						getPreInterstitialPreLayer().dismissPreInterstitial();
						AdsCppManager.callBackAdFinished();
					}
					
					
				}
			});
		}
	    
	    /**
	     * Uses the static 90-second threshold: an ad shown 91 seconds ago passes, one shown 90.5
	     * seconds ago does not, because toSeconds truncates to 90.
	     */
	    private static boolean isPassTimeSinceInterstitial(){
	    	boolean shouldShowSessionInt = false;
	    	
	    	Date currentTime = new Date();
	    	
	    	if(mTimeInLastInterstitial == null){
	    		shouldShowSessionInt = true;
	    	}else {

				long diff = currentTime.getTime() - mTimeInLastInterstitial.getTime();
				long waitTime = TimeUnit.MILLISECONDS.toSeconds(diff);
				
				if(waitTime > AdsModule.sInActiveThresholdTime)
					shouldShowSessionInt = true;
			}
	    	return shouldShowSessionInt;
	    }
	    
	    
	    /**
	     * Calls showBanner again only while the banner is showing.
	     */
	    public void refreshNativeBanner(){
	    	if(isBannerShowing()){
	    		showBanner();
	    	}
	    }
	    
	    
	    public boolean isBannerAdLoaded(){
	    	return mBanner.isLoaded();
	    }
	    
	    
	    public void setIsPremium(boolean _sIsPremium){
	    	sIsPremium = _sIsPremium;
	    }
	    
		private void fetchShowPreInterstitialLayerConfig(){
			
			final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
			
			// 10 seconds with logging on, otherwise 43,200 seconds (12 hours) between Remote
			// Config fetches.
			long minimumFetchInterval = Logger.isLoggingEnabled() ? 10 : (60*60*12);
			
			FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
		    .setFetchTimeoutInSeconds(PRE_INTERSTITIAL_CONFIG_FETCH_TIME_OUT)
		    .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
		    .build();
			// The settings are applied asynchronously; the defaults make the key read as "true"
			// until a fetched value is active.
			config.setConfigSettingsAsync(configSettings);
			
			Map<String, Object> defaults = new HashMap<>();
			defaults.put(USE_PRE_INTERSTITIAL_LAYER, "true");
			config.setDefaults(defaults);
			
			
			config.fetchAndActivate()
			.addOnSuccessListener(new OnSuccessListener<Boolean>() {
		
				@Override
				public void onSuccess(Boolean hasRefetched) {
					Logger.logmsg("preInterstitialConfig" , "Has refetched " + hasRefetched);
					String preLayerValue = config.getString(USE_PRE_INTERSTITIAL_LAYER);
					
					// An empty value keeps the layer on, the same as a failed fetch.
					if(TextUtils.isEmpty(preLayerValue)){
						
						sShouldUsePreInterstitialLayer = true;
						Logger.logmsg("preInterstitialConfig" , "Fetched successfully firebase config but value is empty, setting show preLayer to " + sShouldUsePreInterstitialLayer );

					}else{
						// Matching is case-insensitive: "TRUE" turns the layer on, while "yes" or
						// "1" turns it off.
						sShouldUsePreInterstitialLayer = preLayerValue.toLowerCase().contentEquals("true");
						Logger.logmsg("preInterstitialConfig" , "Fetched successfully firebase config value is " + preLayerValue + ", setting show preLayer to " + sShouldUsePreInterstitialLayer );
					}

				}
		    })
		    .addOnFailureListener(new OnFailureListener() {

				@Override
				public void onFailure(@NonNull Exception e) {
					
					sShouldUsePreInterstitialLayer = true;
					Logger.logmsg("preInterstitialConfig" , "Fetched faild, setting show preLayer to " + sShouldUsePreInterstitialLayer );
					
				}	
			});
		}

	    
	    // Reads the version from the Unity Ads SDK and caches it in sUnityAdsVersion
	    public static String getUnityAdsVersion(){
	    	// Each call asks the Unity Ads SDK again and overwrites the cached value.
	    	sUnityAdsVersion = UnityAds.getVersion();
	    	
	    	return sUnityAdsVersion;
	    }


}
