/*
 * Robolectric tests of AdsModule, driven through ExampleActivity. Each test resets AdsModule's
 * static state, starts the activity with a chosen Remote Config file, then requests loads and
 * shows. It drains the main looper so the ad answers posted there run. Checks mostly read the
 * game's count of adFinished calls and its content view's children, and read private AdsModule
 * fields by reflection.
 */
package com.nortarix.monetization.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.crosspromotion.CrossPromotion;
import com.nortarix.monetization.R;
import com.nortarix.monetization.nativeads.NativAdActivity;
import com.nortarix.monetization.nativeads.NativeAdLocation;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AdsModuleTest
{
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();
	private ActivityController<ExampleActivity> mController;
	private ExampleActivity mGame;
	private AdsModule mAds;

	/**
	 * The last-interstitial time, the session-start flag, premium and banner margins live in
	 * static fields, so they are put back here before each test to keep one test's state from
	 * reaching the next.
	 */
	@Before
	public void resetStatics() throws Exception {
		field("mTimeInLastInterstitial").set(null, null);
		field("mHasShownOnSessionStart").set(null, false);
		AdsModule.sIsPremium = false;
		AdsModule.sBannerMarginsON = false;
		CrossPromotion.isCPOpened = false;
	}

	// Starts the game with this remote config file content (null: no file, the fetch fails)
	private void startGame(String remoteConfig) throws Exception {
		// Cleared first so that a second startGame in the same test does not reuse the previous
		// file.
		System.clearProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY);
		if(remoteConfig != null){
			File file = mFolder.newFile();
			Files.writeString(file.toPath(), remoteConfig);
			System.setProperty(FirebaseRemoteConfig.SERVER_FILE_PROPERTY, file.getPath());
		}
		// setup runs create, start and resume, so the module is built and has had its lifecycle
		// calls before the test goes on.
		mController = Robolectric.buildActivity(ExampleActivity.class).setup();
		mGame = mController.get();
		mAds = mGame.mAdsModule;
	}

	private static void idle(){
		// Runs the tasks waiting on the main looper, which is where ad loads answer and where a
		// shown interstitial closes.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * For static fields the target passed to get or set is ignored, which is why the tests pass
	 * null.
	 */
	private static Field field(String name) throws Exception {
		Field field = AdsModule.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private Banner banner() throws Exception {
		return (Banner) field("mBanner").get(mAds);
	}

	/**
	 * idle lets the posted load answer arrive before the show is asked for.
	 */
	private void loadAndShowMainInterstitial(){
		mAds.loadMainInterstitial();
		idle();
		AdsCppManager.showFullScreenAdPopup();
	}

	private void resumeAfterALongPause() throws Exception {
		mController.pause();
		// Backdating the pause by 91 s, just over the 90 s the inactivity test names, makes the
		// next resume count as a long pause.
		field("mTimeThatGoOnPause").set(mAds, new Date(System.currentTimeMillis() - 91000));
		mController.resume();
		idle();
	}

	// Opens the activity the game started for this request code and checks that it shows this ad
	private NativAdActivity openNativeAd(int requestCode, NativeAd nativeAd){
		// The game must have started the native activity for a result; the request code tells
		// which native ad it is meant to show.
		IntentForResult started = shadowOf(mGame).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		// Building from the started intent hands over the extras the activity reads to pick its
		// ad.
		NativAdActivity nativAdActivity = Robolectric.buildActivity(NativAdActivity.class, started.intent).setup().get();
		TextView headline = nativAdActivity.findViewById(R.id.native_ad_headline);
		assertEquals(nativeAd.getHeadline(), headline.getText().toString());
		return nativAdActivity;
	}

	@Test
	public void startBuildsTheAdsAndFetchesTheConfigs() throws Exception {
		startGame("use_pre_interstitial_layer=false");
		assertSame(mAds, AdsCppManager.sAdsModule);
		assertTrue(AdsModule.hasVideoAd());
		assertTrue(mAds.isBannerAdLoaded());
		assertFalse(AdsModule.sShouldUsePreInterstitialLayer);
		loadAndShowMainInterstitial();
		// With the pre-layer turned off by config, the shown interstitial adds no child to the
		// content view, unlike the test where the layer appears.
		assertEquals(0, mGame.mContentView.getChildCount());
	}

	@Test
	public void emptyValueOrFailedFetchLeaveThePreLayerOn() throws Exception {
		startGame("use_pre_interstitial_layer=");
		assertTrue(AdsModule.sShouldUsePreInterstitialLayer);
		// Starting once with false in between shows that the failed fetch puts the flag back to
		// true, rather than only keeping it.
		startGame("use_pre_interstitial_layer=false");
		startGame(null);
		assertTrue(AdsModule.sShouldUsePreInterstitialLayer);
	}

	@Test
	public void bannerShowsInAPopupOfItsHeight() throws Exception {
		startGame(null);
		mAds.showBanner();
		assertTrue(banner().getPopup().isShowing());
		assertTrue(((FrameLayout) banner().getPopup().getContentView()).getChildAt(0) instanceof AdView);
		assertEquals(mAds.getBannerHeight(), banner().getPopup().getHeight());
		mAds.removeBanner();
		assertFalse(banner().getPopup().isShowing());
		// For example, at density 2 the margins add (int) (10 * 2) = 20 pixels to the smart
		// banner's height.
		int smartBannerHeight = AdSize.SMART_BANNER.getHeightInPixels(mGame);
		assertEquals(smartBannerHeight, mAds.getBannerHeight());
		AdsModule.sBannerMarginsON = true;
		assertEquals(smartBannerHeight + (int) (10 * mGame.getResources().getDisplayMetrics().density), mAds.getBannerHeight());
	}

	@Test
	public void loadedNativeBannerTakesTheBannersPlace() throws Exception {
		// Both flags are on and the native banner ad is already loaded after start, so Show uses
		// the native view instead of the AdView.
		startGame("native_banner_on=true\nnative_banner_preferred=true");
		mAds.showBanner();
		FrameLayout bannerLayout = (FrameLayout) banner().getPopup().getContentView();
		TextView headline = bannerLayout.findViewById(R.id.native_ad_headline);
		assertEquals(mAds.getNativeAdsMachine().getBannerNativeAd().getHeadline(), headline.getText().toString());
		// A fresh banner load makes the module refresh the native banner, so the layout then holds
		// a new headline view.
		mAds.getNativeAdsMachine().loadNativeAdForLocation(NativeAdLocation.BANNER, null);
		idle();
		assertNotSame(headline, bannerLayout.findViewById(R.id.native_ad_headline));
	}

	@Test
	public void mainInterstitialShowsOverItsLayerAndTellsTheGameWhenClosed() throws Exception {
		startGame(null);
		loadAndShowMainInterstitial();
		// Right after the show, the pre-layer is the one child and the game has not been told.
		// Once the posted close runs, the layer is gone and adFinished has come once.
		assertEquals(1, mGame.mContentView.getChildCount());
		assertEquals(0, mGame.mAdsFinished);
		idle();
		assertEquals(0, mGame.mContentView.getChildCount());
		assertEquals(1, mGame.mAdsFinished);
	}

	// A shown ad tells the game once more when it closes
	@Test
	public void mainInterstitialIsNotShownWhileCrossPromotionIsOpenNorWithinTheCooldown() throws Exception {
		startGame(null);
		// Count steps: 1, the show is refused while cross promotion is open. 2, the loaded ad
		// shows and closes. 3, a new load and show right after falls in the cooldown and is
		// refused.
		CrossPromotion.isCPOpened = true;
		loadAndShowMainInterstitial();
		idle();
		assertEquals(1, mGame.mAdsFinished);
		CrossPromotion.isCPOpened = false;
		AdsCppManager.showFullScreenAdPopup();
		idle();
		assertEquals(2, mGame.mAdsFinished);
		loadAndShowMainInterstitial();
		idle();
		assertEquals(3, mGame.mAdsFinished);
	}

	@Test
	public void failedMainInterstitialLoadIsRetriedThreeTimes() throws Exception {
		startGame(null);
		// With no active network, every ad load answers with a network error.
		shadowOf(mGame.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		mAds.loadMainInterstitial();
		idle();
		// the failure and each of the three retries tell the game
		assertEquals(4, mGame.mAdsFinished);
	}

	@Test
	public void inactiveInterstitialShowsAfterAPauseOfMoreThan90sButNotToPremium() throws Exception {
		startGame(null);
		// A short pause and resume shows nothing and reports nothing.
		mController.pause().resume();
		idle();
		assertEquals(0, mGame.mAdsFinished);
		resumeAfterALongPause();
		assertEquals(1, mGame.mAdsFinished);
		// within the cooldown it is not shown, and the game hears it is over
		field("mTimeInLastInterstitial").set(null, new Date());
		resumeAfterALongPause();
		assertEquals(2, mGame.mAdsFinished);
		// Premium stops the inactivity interstitial, and then no adFinished arrives either, so the
		// count stays at 2.
		mAds.setIsPremium(true);
		resumeAfterALongPause();
		assertEquals(2, mGame.mAdsFinished);
	}

	@Test
	public void moreGamesShowsItsInterstitialOnceLoaded() throws Exception {
		startGame(null);
		mAds.moreGamesClicked();
		// The click only starts a load, so nothing is on screen yet. After idle the ad has been
		// shown and closed, giving one adFinished.
		assertEquals(0, mGame.mContentView.getChildCount());
		idle();
		assertEquals(1, mGame.mAdsFinished);
	}

	@Test
	public void preferredNativeInterstitialOpensNativAdActivityAndFinishesThroughItsResult() throws Exception {
		startGame("native_interstitial_on=true\nnative_interstitial_preferred=true");
		loadAndShowMainInterstitial();
		NativAdActivity nativAdActivity = openNativeAd(AdsModule.ACTIVITY_NATIVE_INTERSTITIAL_REQUEST_CODE, mAds.getInterstitialNativeAd());
		// Closing only finishes the activity. The game hears adFinished when its onActivityResult
		// passes the request code on, which receiveResult simulates.
		nativAdActivity.findViewById(R.id.native_ad_close).performClick();
		assertTrue(nativAdActivity.isFinishing());
		shadowOf(mGame).receiveResult(nativAdActivity.getIntent(), Activity.RESULT_CANCELED, null);
		assertEquals(1, mGame.mAdsFinished);
	}

	@Test
	public void sessionStartNativeAdIsOfferedOnceAndNotToPremium() throws Exception {
		startGame("native_session_start_on=true\nnative_session_start_preferred=true\nnative_session_start_ban_regular=true");
		assertTrue(AdsModule.shouldShowNativeOnSessionStart(true));
		assertTrue(mAds.shouldBanCpOnSessionStart());
		// Premium hides the session-start offer. Once one native ad has been opened, neither the
		// offer nor the ban on cross promotion holds again.
		mAds.setIsPremium(true);
		assertFalse(AdsModule.shouldShowNativeOnSessionStart(true));
		mAds.setIsPremium(false);
		mAds.showNativeAdOnSessionStart();
		openNativeAd(AdsModule.ACTIVITY_NATIVE_SESSION_AD_REQUEST_CODE, mAds.getSessionStartNativeAd());
		assertFalse(AdsModule.shouldShowNativeOnSessionStart(true));
		assertFalse(mAds.shouldBanCpOnSessionStart());
	}

	@Test
	public void lifecycleReachesTheAds() throws Exception {
		startGame(null);
		mAds.showBanner();
		mGame.onBackPressed();
		// The ads do not take the back press, so the activity finishes. Destroying it dismisses
		// the banner popup.
		assertTrue(mGame.isFinishing());
		mController.pause().stop().destroy();
		assertFalse(banner().getPopup().isShowing());
		assertEquals(UnityAds.getVersion(), AdsModule.getUnityAdsVersion());
	}

	@Test
	public void interstitialImpressionsAndCaughtExceptionsAreReported() throws Exception {
		startGame(null);
		loadAndShowMainInterstitial();
		FireBaseAnalytics.reportAdsExceptionCatch(2);
		// The first Firebase log entry carries the impression event, and the second the exception
		// report with its location.
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("INTERSTITIAL_IMPRESSION"));
		assertEquals("ads_exception_catch location=2", ShadowLog.getLogsForTag("FirebaseAnalytics").get(1).msg);
	}
}
