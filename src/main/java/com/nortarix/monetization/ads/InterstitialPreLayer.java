/*
 * Adds one black, full-size view to a given parent while sShouldUsePreInterstitialLayer is set,
 * and removes it again. A non-null mLayer marks the layer as shown, so repeated shows add nothing.
 */
package com.nortarix.monetization.ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * A plain full-size layer over the game while a full-screen ad is up.
 */
class InterstitialPreLayer
{
	private View mLayer;

	void showPreInterstitial(ViewGroup parent){
		if(!AdsModule.sShouldUsePreInterstitialLayer || mLayer != null)
			return;
		mLayer = new View(parent.getContext());
		mLayer.setBackgroundColor(Color.BLACK);
		parent.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	void dismissPreInterstitial(){
		if(mLayer == null)
			return;
		((ViewGroup) mLayer.getParent()).removeView(mLayer);
		mLayer = null;
	}
}
