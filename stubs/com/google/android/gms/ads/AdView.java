// Stand-in for the mobile-ads library's banner view: a plain, empty view. The ad service is not
// rebuilt here, so no ad unit is reached and nothing is loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored here, while the library's view keeps the size and ad unit.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	// With no ad to show it takes no room, rather than all that its parent offers.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
