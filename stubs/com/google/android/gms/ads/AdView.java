// Stand-in for AdMob's AdView (not served here): a loaded banner is a plain grey area.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener mAdListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {}
	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(getContext(), mAdListener, new Runnable() {
			@Override
			public void run() {
				setBackgroundColor(Color.DKGRAY);
			}
		});
	}

	public void destroy() {}
}
