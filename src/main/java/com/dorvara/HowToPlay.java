/*
 * Shows the how-to-play screen: InitUI renders the instructions string resource into txt_contant
 * and makes the back image close the screen, then DisplayAds adds a banner ad to the lnv_ads
 * container.
 */
package com.dorvara;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenravio.wordspeed.game.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HowToPlay extends Activity {
	ImageView img_back_game;
	TextView txt_title, txt_howtoplay, txt_contant;
	AdView adView;
	LinearLayout lnv_adview;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.howtoplay);
		InitUI();
		DisplayAds();
	}
	private void DisplayAds() {

		lnv_adview = (LinearLayout) findViewById(R.id.lnv_ads);
		adView = new AdView(HowToPlay.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.admob_id));
		Log.i("ads", "display call");
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		// loadAd only starts the request; the view is added to the container at once and shows the
		// ad when it arrives.
		adView.loadAd(adRequest);
		lnv_adview.addView(adView);
	}
	public void InitUI() {
		img_back_game = (ImageView) findViewById(R.id.img_back_game);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_contant = (TextView) findViewById(R.id.txt_contant);
		// Html.fromHtml turns the markup in the string resource into styled text, so the tags are
		// not shown literally.
		txt_contant.setText(Html
				.fromHtml(getString(R.string.howtoplay)));

		img_back_game.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
