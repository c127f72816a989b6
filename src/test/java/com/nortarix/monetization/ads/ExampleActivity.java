/*
 * A minimal host for AdsModule. It builds the module over its own FrameLayout, forwards each
 * lifecycle step, the back press and activity results to it, and counts adFinished calls for the
 * tests to read.
 */
package com.nortarix.monetization.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * A short game Activity: it builds the AdsModule, forwards its lifecycle and hears when an ad is over.
 */
public class ExampleActivity extends Activity implements BridgeInterfaceHeader
{
	AdsModule mAdsModule;
	FrameLayout mContentView;
	int mAdsFinished;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		mContentView = new FrameLayout(this);
		setContentView(mContentView);
		mAdsModule = new AdsModule(this, mContentView, this);
	}

	@Override
	protected void onStart(){
		super.onStart();
		mAdsModule.onStart();
	}

	@Override
	protected void onResume(){
		super.onResume();
		mAdsModule.onResume();
	}

	@Override
	protected void onPause(){
		// The module hears pause and stop before the activity's own super call, and start and
		// resume after it.
		mAdsModule.onPause();
		super.onPause();
	}

	@Override
	protected void onStop(){
		mAdsModule.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy(){
		mAdsModule.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed(){
		// The back press reaches the activity only when the module does not take it.
		if(!mAdsModule.onBackPressed())
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		mAdsModule.onActivityResult(requestCode);
	}

	@Override
	public void adFinished(){
		mAdsFinished++;
	}
}
